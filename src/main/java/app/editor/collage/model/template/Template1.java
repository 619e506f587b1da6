package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * One photo, repeated in the cells of styles 1-5: 0 the whole square, 1 two rows, 2 two columns, 3
 * a 2 x 2 grid, 4 three rows, 5 three columns.
 */
public class Template1 extends TemplateItem {

    public Template1(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                break;
            case 1:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                break;
            case 2:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                break;
            case 3:
                cutAreaEqualPart(0, 1, 1);
                break;
            case 4:
                cutAreaEqualPart(0, 3, Line.Direction.HORIZONTAL);
                break;
            default:
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                break;
        }
    }
}
