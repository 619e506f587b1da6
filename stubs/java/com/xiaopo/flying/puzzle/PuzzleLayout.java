// Stand-in for PuzzleView's PuzzleLayout (com.xiaopo.flying.puzzle, a fork not served here): the view
// gives it its bounds as one area, then layout() cuts that into areas (rectangles), kept sorted by
// top, then left; piece i goes into area i.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {
    private final List<Area> areas = new ArrayList<>();

    public void setOuterBounds(RectF bounds) {
        areas.clear();
        areas.add(new Area(new RectF(bounds)));
    }

    public abstract void layout();

    public int getAreaCount() {
        return areas.size();
    }

    public Area getArea(int position) {
        return areas.get(position);
    }

    /** Replaces the area at position by parts of it, each {left, top, right, bottom} as fractions of it. */
    protected void splitArea(int position, float[]... parts) {
        RectF r = areas.remove(position).getAreaRect();
        for (float[] p : parts) {
            areas.add(new Area(new RectF(r.left + r.width() * p[0], r.top + r.height() * p[1],
                    r.left + r.width() * p[2], r.top + r.height() * p[3])));
        }
        areas.sort((a, b) -> a.getAreaRect().top != b.getAreaRect().top
                ? Float.compare(a.getAreaRect().top, b.getAreaRect().top)
                : Float.compare(a.getAreaRect().left, b.getAreaRect().left));
    }

    /** The two parts of a cut at ratio: top and bottom for HORIZONTAL, left and right for VERTICAL. */
    protected static float[][] halves(Line.Direction direction, float ratio) {
        return direction == Line.Direction.HORIZONTAL
                ? new float[][]{{0, 0, 1, ratio}, {0, ratio, 1, 1}}
                : new float[][]{{0, 0, ratio, 1}, {ratio, 0, 1, 1}};
    }
}
