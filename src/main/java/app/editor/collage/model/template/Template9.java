package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Nine photos: styles 0 a 3 x 3 grid, 1 nine rows, 2 nine columns, 3 four and five cells on the two
 * halves, 4 four and five rows on the two halves, 5 a cross with a quarter in four and one in
 * three, 6 three cells on the top half and a 2 x 3 grid on the bottom one, 7 a spiral with its
 * centre in four and a corner in two.
 */
public class Template9 extends TemplateItem {

    public Template9(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                cutAreaEqualPart(0, 2, 2);
                break;
            case 1:
                cutAreaEqualPart(0, 9, Line.Direction.HORIZONTAL);
                break;
            case 2:
                cutAreaEqualPart(0, 9, Line.Direction.VERTICAL);
                break;
            case 3:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 4, Line.Direction.VERTICAL);
                cutAreaEqualPart(4, 5, Line.Direction.VERTICAL);
                break;
            case 4:
                cutAreaEqualPart(0, 2, Line.Direction.VERTICAL);
                cutAreaEqualPart(0, 4, Line.Direction.HORIZONTAL);
                cutAreaEqualPart(1, 5, Line.Direction.HORIZONTAL);
                break;
            case 5:
                addCross(0, 0.5f);
                cutAreaEqualPart(0, 1, 1);
                cutAreaEqualPart(6, 3, Line.Direction.VERTICAL);
                break;
            case 6:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                cutAreaEqualPart(3, 1, 2);
                break;
            default:
                cutSpiral(0);
                cutAreaEqualPart(3, 1, 1);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                break;
        }
    }
}
