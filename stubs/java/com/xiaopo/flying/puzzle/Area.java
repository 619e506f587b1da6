// Stand-in for PuzzleView's Area (com.xiaopo.flying.puzzle, not served here): one rectangle of the
// view, in view pixels, before the view's piece padding.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

public class Area {
    private final RectF rect;

    Area(RectF rect) {
        this.rect = rect;
    }

    public RectF getAreaRect() {
        return rect;
    }
}
