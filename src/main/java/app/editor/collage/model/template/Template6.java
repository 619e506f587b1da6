/*
 * Builds a six-cell layout for the style in value by chaining cuts. Each call's area index refers
 * to the areas that the preceding calls left, so the steps within a case cannot be reordered.
 */
package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Six photos: styles 0 a 3 x 2 grid, 1 a 2 x 3 grid, 2 six rows, 3 six columns, 4-6 the halves cut
 * unevenly, 7-8 a cross with two quarters split, 9 a spiral with its centre split, 10 three rows of
 * two, 11 three columns of two.
 */
public class Template6 extends TemplateItem {

    public Template6(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                // With row and column arguments the numbers count lines, not cells. Two horizontal
                // lines and one vertical line give 3 x 2 = 6 cells.
                cutAreaEqualPart(0, 2, 1);
                break;
            case 1:
                cutAreaEqualPart(0, 1, 2);
                break;
            case 2:
                cutAreaEqualPart(0, 6, Line.Direction.HORIZONTAL);
                break;
            case 3:
                cutAreaEqualPart(0, 6, Line.Direction.VERTICAL);
                break;
            case 4:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 2, Line.Direction.VERTICAL);
                // After the half line and the two-way cut of area 0 there are three areas. Area 2
                // is the last of them, and cutting it into four makes 2 + 4 = 6.
                cutAreaEqualPart(2, 4, Line.Direction.VERTICAL);
                break;
            case 5:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 4, Line.Direction.VERTICAL);
                cutAreaEqualPart(4, 2, Line.Direction.VERTICAL);
                break;
            case 6:
                cutAreaEqualPart(0, 2, Line.Direction.VERTICAL);
                cutAreaEqualPart(1, 4, Line.Direction.HORIZONTAL);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                break;
            case 7:
                addCross(0, 0.5f);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                // The cross gives four areas and the first line makes five. Index 4 only exists
                // after that line, so the second line must come second.
                addLine(4, Line.Direction.VERTICAL, 0.5f);
                break;
            case 8:
                addCross(0, 0.5f);
                addLine(1, Line.Direction.HORIZONTAL, 0.5f);
                addLine(3, Line.Direction.HORIZONTAL, 0.5f);
                break;
            case 9:
                cutSpiral(0);
                addLine(3, Line.Direction.HORIZONTAL, 0.5f);
                break;
            case 10:
                cutAreaEqualPart(0, 3, Line.Direction.HORIZONTAL);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                // After three rows and a half line on area 0 there are four areas. Areas 3 and 2
                // are then split at two thirds and one third of their own widths, making six cells
                // with their lines at different places.
                addLine(3, Line.Direction.VERTICAL, 2f / 3);
                addLine(2, Line.Direction.VERTICAL, 1f / 3);
                break;
            default:
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                addLine(1, Line.Direction.HORIZONTAL, 1f / 3);
                addLine(2, Line.Direction.HORIZONTAL, 2f / 3);
                break;
        }
    }
}
