package app.editor.collage.model.layout;

import com.xiaopo.flying.puzzle.Line;

/**
 * One photo, shown twice on either side of a slanted line: styles 0-3 (across or down, and where
 * the line runs).
 */
public class LayoutOne extends LayoutItem {

    public LayoutOne(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 1:
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 2:
                addLine(0, Line.Direction.HORIZONTAL, 0.7f, 0.5f);
                break;
            default:
                addLine(0, Line.Direction.VERTICAL, 0.5f, 0.3f);
                break;
        }
    }
}
