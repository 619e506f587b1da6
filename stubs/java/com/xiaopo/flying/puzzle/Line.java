// Stand-in for PuzzleView's Line (com.xiaopo.flying.puzzle, not served here): only the direction of
// a cut; a HORIZONTAL line splits an area into top and bottom, a VERTICAL one into left and right.
package com.xiaopo.flying.puzzle;

public interface Line {
    enum Direction {
        HORIZONTAL, VERTICAL
    }
}
