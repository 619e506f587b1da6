/*
 * Holds one drawn stroke's paint, path, labels and size.
 */
package app.ui.brush.listeners;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class BrushStroke {
    public Paint paint;
    public Path path;
    public ArrayList<String> labels;
    public int size;

    public BrushStroke(Path path, Paint paint, ArrayList<String> labels,int size) {
        // The Paint and Path copy constructors give the stroke its own copies, so later edits to
        // the caller's objects do not change it; labels is kept by reference.
        this.paint = new Paint(paint);
        this.path = new Path(path);
        this.labels=labels;
        this.size=size;
    }
}
