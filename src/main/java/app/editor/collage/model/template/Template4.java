package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Four photos: styles 0 a 2 x 2 grid, 1 four rows, 2 four columns, 3-4 a cross off centre, 5-7 one
 * half whole and three cells in the other (top, bottom, left whole).
 */
public class Template4 extends TemplateItem {

    public Template4(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                cutAreaEqualPart(0, 1, 1);
                break;
            case 1:
                cutAreaEqualPart(0, 4, Line.Direction.HORIZONTAL);
                break;
            case 2:
                cutAreaEqualPart(0, 4, Line.Direction.VERTICAL);
                break;
            case 3:
                addCross(0, 1f / 3);
                break;
            case 4:
                addCross(0, 2f / 3);
                break;
            case 5:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(1, 3, Line.Direction.VERTICAL);
                break;
            case 6:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                break;
            default:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                cutAreaEqualPart(1, 3, Line.Direction.HORIZONTAL);
                break;
        }
    }
}
