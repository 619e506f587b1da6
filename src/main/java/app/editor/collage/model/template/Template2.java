/*
 * Gives the two-photo collage one straight line whose direction and position depend on the style
 * in value. Each case splits area 0 once, at a fraction of its length.
 */
package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Two photos: styles 0-1 halves (rows, columns), 2-5 a third and two thirds (rows, then columns,
 * each way round).
 */
public class Template2 extends TemplateItem {

    public Template2(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                break;
            case 1:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                break;
            case 2:
                // The 1f makes this a float division. Integer 1 / 3 is 0, which would put the line
                // on the edge.
                addLine(0, Line.Direction.HORIZONTAL, 1f / 3);
                break;
            case 3:
                addLine(0, Line.Direction.HORIZONTAL, 2f / 3);
                break;
            case 4:
                addLine(0, Line.Direction.VERTICAL, 1f / 3);
                break;
            // Every value other than 0-4, negatives included, lands here and gets the two-thirds
            // column.
            default:
                addLine(0, Line.Direction.VERTICAL, 2f / 3);
                break;
        }
    }
}
