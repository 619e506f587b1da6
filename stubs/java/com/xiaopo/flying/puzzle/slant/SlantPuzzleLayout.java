// Stand-in for PuzzleView's SlantPuzzleLayout (see com.xiaopo.flying.puzzle.PuzzleLayout). Areas
// here are rectangles, so a slanted line is cut straight, at the mean of its two ratios.
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.Line;
import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class SlantPuzzleLayout extends PuzzleLayout {

    protected void addLine(int position, Line.Direction direction, float startRatio, float endRatio) {
        splitArea(position, halves(direction, (startRatio + endRatio) / 2));
    }
}
