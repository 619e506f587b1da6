package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/**
 * A collage layout with straight lines, offered in the collage list; value is its style. The
 * presenter draws the photos with the layout of their count and this style.
 */
public abstract class TemplateItem extends StraightPuzzleLayout {
    public int value;

    public TemplateItem(int style) {
        value = style;
    }
}
