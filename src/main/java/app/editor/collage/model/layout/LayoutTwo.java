package app.editor.collage.model.layout;

import com.xiaopo.flying.puzzle.Line;

/**
 * Two photos on either side of a slanted line: style 0 one above the other, 1 side by side.
 */
public class LayoutTwo extends LayoutItem {

    public LayoutTwo(int style) {
        super(style);
    }

    @Override
    public void layout() {
        if (value == 0) {
            addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
        } else {
            addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
        }
    }
}
