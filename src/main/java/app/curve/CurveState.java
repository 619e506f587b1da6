/*
 * Holds one undo snapshot of a curve: its control points, its 256 sampled values, and the mode
 * they belong to.
 */
package app.curve;

import android.graphics.PointF;

import java.util.ArrayList;

public class CurveState {
    public ArrayList<PointF> points = new ArrayList<PointF>();
    public float values[] = new float[256];
    public int mode;

    public CurveState(ArrayList<PointF> _points, float []_values, int _mode)
    {
        points = _points;
        values = _values;
        mode = _mode;
    }
}
