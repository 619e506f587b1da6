package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Eight photos: styles 0 a 4 x 2 grid, 1 a 2 x 4 grid, 2 eight rows, 3 eight columns, 4-5 three and
 * five cells on the two halves, 6-7 a third in two or whole and a 2 x 3 grid, 8 a cross with a
 * quarter in four and one in two, 9 three and five rows on the two halves, 10 a spiral with its
 * centre in four.
 */
public class Template8 extends TemplateItem {

    public Template8(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                cutAreaEqualPart(0, 3, 1);
                break;
            case 1:
                cutAreaEqualPart(0, 1, 3);
                break;
            case 2:
                cutAreaEqualPart(0, 8, Line.Direction.HORIZONTAL);
                break;
            case 3:
                cutAreaEqualPart(0, 8, Line.Direction.VERTICAL);
                break;
            case 4:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                cutAreaEqualPart(3, 5, Line.Direction.VERTICAL);
                break;
            case 5:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 5, Line.Direction.VERTICAL);
                cutAreaEqualPart(5, 3, Line.Direction.VERTICAL);
                break;
            case 6:
                addLine(0, Line.Direction.HORIZONTAL, 1f / 3);
                cutAreaEqualPart(0, 2, Line.Direction.VERTICAL);
                cutAreaEqualPart(2, 1, 2);
                break;
            case 7:
                addLine(0, Line.Direction.HORIZONTAL, 2f / 3);
                cutAreaEqualPart(0, 1, 2);
                cutAreaEqualPart(6, 2, Line.Direction.VERTICAL);
                break;
            case 8:
                addCross(0, 0.5f);
                cutAreaEqualPart(0, 1, 1);
                addLine(6, Line.Direction.VERTICAL, 0.5f);
                break;
            case 9:
                cutAreaEqualPart(0, 2, Line.Direction.VERTICAL);
                cutAreaEqualPart(0, 3, Line.Direction.HORIZONTAL);
                cutAreaEqualPart(1, 5, Line.Direction.HORIZONTAL);
                break;
            default:
                cutSpiral(0);
                cutAreaEqualPart(3, 1, 1);
                break;
        }
    }
}
