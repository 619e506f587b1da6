/*
 * Builds three-photo slanted layouts by cutting the whole area once, then cutting one of the two
 * pieces again, as the style chooses.
 */
package app.editor.collage.model.layout;

import com.xiaopo.flying.puzzle.Line;

/**
 * Three photos cut by two slanted lines: styles 0-3 one photo across a side and two sharing the
 * other (bottom, top, right, left pair), 4 three rows, 5 three columns.
 */
public class LayoutThree extends LayoutItem {

    public LayoutThree(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            // Each addLine cuts the piece at the given index, and the two ratios set where the
            // line meets either edge, so 0.56 and 0.44 tilt it. Cutting piece 1 splits the second
            // piece; case 1 cuts piece 0 twice.
            case 0:
                addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                addLine(1, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 1:
                addLine(0, Line.Direction.HORIZONTAL, 0.44f, 0.56f);
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 2:
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                addLine(1, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 3:
                addLine(0, Line.Direction.VERTICAL, 0.44f, 0.56f);
                addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            // The first cut lies near a third (0.4 and 0.27 average about 0.34), and halving the
            // rest leaves three bands of about a third each.
            case 4:
                addLine(0, Line.Direction.HORIZONTAL, 0.4f, 0.27f);
                addLine(1, Line.Direction.HORIZONTAL, 0.55f, 0.45f);
                break;
            // Any style other than 0 to 4 lands here.
            default:
                addLine(0, Line.Direction.VERTICAL, 0.4f, 0.27f);
                addLine(1, Line.Direction.VERTICAL, 0.55f, 0.45f);
                break;
        }
    }
}
