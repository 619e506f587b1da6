package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Seven photos: styles 0 seven rows, 1 seven columns, 2-3 three and four cells on the two halves, 4
 * a 2 x 2 grid with three quarters split, 5 a cross with a quarter in four, 6-7 a third whole and a
 * 2 x 3 grid, 8 a spiral with two parts split.
 */
public class Template7 extends TemplateItem {

    public Template7(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                cutAreaEqualPart(0, 7, Line.Direction.HORIZONTAL);
                break;
            case 1:
                cutAreaEqualPart(0, 7, Line.Direction.VERTICAL);
                break;
            case 2:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                cutAreaEqualPart(3, 4, Line.Direction.VERTICAL);
                break;
            case 3:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 4, Line.Direction.VERTICAL);
                cutAreaEqualPart(4, 3, Line.Direction.VERTICAL);
                break;
            case 4:
                cutAreaEqualPart(0, 1, 1);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                addLine(2, Line.Direction.VERTICAL, 0.5f);
                addLine(4, Line.Direction.VERTICAL, 0.5f);
                break;
            case 5:
                addCross(0, 0.5f);
                cutAreaEqualPart(3, 4, Line.Direction.VERTICAL);
                break;
            case 6:
                addLine(0, Line.Direction.HORIZONTAL, 1f / 3);
                cutAreaEqualPart(1, 1, 2);
                break;
            case 7:
                addLine(0, Line.Direction.HORIZONTAL, 2f / 3);
                cutAreaEqualPart(0, 1, 2);
                break;
            default:
                cutSpiral(0);
                addLine(3, Line.Direction.HORIZONTAL, 0.5f);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                break;
        }
    }
}
