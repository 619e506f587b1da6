package app.editor.collage.model.layout;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

/**
 * A collage layout with slanted lines, offered in the collage list for one to three photos; value
 * is its style. The presenter draws the photos with the slanted layout of their count and this
 * style.
 */
public abstract class LayoutItem extends SlantPuzzleLayout {
    public int value;

    public LayoutItem(int style) {
        value = style;
    }
}
