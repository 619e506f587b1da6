/*
 * Builds a five-cell layout for the style in value. It combines equal cuts, half or third lines, a
 * cross and a spiral, and later calls split areas that earlier calls made. Each call's first
 * argument is an index into the areas existing at that moment, so reordering the calls changes
 * which cell gets cut.
 */
package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Five photos: styles 0 a spiral, 1 five rows, 2 five columns, 3-6 two and three cells on the two
 * halves, 7-10 one half whole and a 2 x 2 grid in the other, 11-14 a third whole and four cells in
 * the rest, 15-16 a cross with one quarter split.
 */
public class Template5 extends TemplateItem {

    public Template5(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                cutSpiral(0);
                break;
            case 1:
                cutAreaEqualPart(0, 5, Line.Direction.HORIZONTAL);
                break;
            case 2:
                cutAreaEqualPart(0, 5, Line.Direction.VERTICAL);
                break;
            case 3:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                // The two half lines leave three areas. Splitting area 2 into three gives 2 + 3 =
                // 5 cells.
                cutAreaEqualPart(2, 3, Line.Direction.VERTICAL);
                break;
            case 4:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                // Area 3 exists only after the three-way cut above, which takes the count from two
                // areas to four. Before that cut this index would not exist.
                addLine(3, Line.Direction.VERTICAL, 0.5f);
                break;
            case 5:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(1, 3, Line.Direction.HORIZONTAL);
                break;
            case 6:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                cutAreaEqualPart(0, 3, Line.Direction.HORIZONTAL);
                addLine(1, Line.Direction.HORIZONTAL, 0.5f);
                break;
            case 7:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                // The two counts are lines, one each way, so the half becomes a 2 x 2 grid: 1 + 4
                // = 5 cells.
                cutAreaEqualPart(1, 1, 1);
                break;
            case 8:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                cutAreaEqualPart(0, 1, 1);
                break;
            case 9:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                cutAreaEqualPart(1, 1, 1);
                break;
            case 10:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                cutAreaEqualPart(0, 1, 1);
                break;
            case 11:
                addLine(0, Line.Direction.HORIZONTAL, 1f / 3);
                // The third line leaves two areas, and area 1 is split into four: 1 + 4 = 5.
                cutAreaEqualPart(1, 4, Line.Direction.VERTICAL);
                break;
            case 12:
                addLine(0, Line.Direction.HORIZONTAL, 2f / 3);
                cutAreaEqualPart(0, 4, Line.Direction.VERTICAL);
                break;
            case 13:
                addLine(0, Line.Direction.VERTICAL, 1f / 3);
                cutAreaEqualPart(1, 4, Line.Direction.HORIZONTAL);
                break;
            case 14:
                addLine(0, Line.Direction.VERTICAL, 2f / 3);
                cutAreaEqualPart(0, 4, Line.Direction.HORIZONTAL);
                break;
            case 15:
                addCross(0, 0.5f);
                // The cross makes four areas, and area 3 is split in two, giving 5. The default
                // case splits area 0 instead.
                addLine(3, Line.Direction.VERTICAL, 0.5f);
                break;
            // Values from 16 up, and negative ones, end here.
            default:
                addCross(0, 0.5f);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                break;
        }
    }
}
