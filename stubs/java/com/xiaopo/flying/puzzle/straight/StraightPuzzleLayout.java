// Stand-in for PuzzleView's StraightPuzzleLayout (see com.xiaopo.flying.puzzle.PuzzleLayout): the
// cuts a subclass's layout() makes, each on the area at position.
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.Line;
import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class StraightPuzzleLayout extends PuzzleLayout {

    /** One cut at ratio of the area's height (HORIZONTAL) or width (VERTICAL). */
    protected void addLine(int position, Line.Direction direction, float ratio) {
        splitArea(position, halves(direction, ratio));
    }

    /** Cuts the area into part equal slices, stacked (HORIZONTAL) or side by side (VERTICAL). */
    protected void cutAreaEqualPart(int position, int part, Line.Direction direction) {
        float[][] parts = new float[part][];
        for (int i = 0; i < part; i++) {
            float a = (float) i / part;
            float b = (float) (i + 1) / part;
            parts[i] = direction == Line.Direction.HORIZONTAL ? new float[]{0, a, 1, b} : new float[]{a, 0, b, 1};
        }
        splitArea(position, parts);
    }

    /** Cuts the area into a grid of hSize + 1 rows and vSize + 1 columns. */
    protected void cutAreaEqualPart(int position, int hSize, int vSize) {
        int rows = hSize + 1;
        int columns = vSize + 1;
        float[][] parts = new float[rows * columns][];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                parts[r * columns + c] = new float[]{(float) c / columns, (float) r / rows,
                        (float) (c + 1) / columns, (float) (r + 1) / rows};
            }
        }
        splitArea(position, parts);
    }

    /** Cuts the area into four by a horizontal and a vertical line, both at ratio. */
    protected void addCross(int position, float ratio) {
        splitArea(position, new float[]{0, 0, ratio, ratio}, new float[]{ratio, 0, 1, ratio},
                new float[]{0, ratio, ratio, 1}, new float[]{ratio, ratio, 1, 1});
    }

    /** Cuts the area into four rectangles turning around a centre one, on thirds of the area. */
    protected void cutSpiral(int position) {
        float a = 1f / 3;
        float b = 2f / 3;
        splitArea(position, new float[]{0, 0, b, a}, new float[]{b, 0, 1, b}, new float[]{0, a, a, 1},
                new float[]{a, a, b, b}, new float[]{a, b, 1, 1});
    }
}
