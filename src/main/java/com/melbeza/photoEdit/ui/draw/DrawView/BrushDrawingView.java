/*
 * Lets the user paint freehand strokes by touch: each gesture builds a smoothed Path that onDraw
 * shows live, and on lift the path is drawn onto an offscreen bitmap canvas and pushed onto
 * drawnPaths. The setters store size, type, opacity and feather in fields, and refresh rebuilds
 * strokePaint from them through setupPathAndPaint. refresh also replaces currentPath, so calling
 * one of those setters mid-gesture drops the unfinished path. Starting a new stroke clears
 * redoPaths, and a centered circle can preview the brush size.
 */
package com.melbeza.photoEdit.ui.draw.DrawView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.draw.listeners.DrawViewCallbackListener;
import app.ui.brush.listeners.BrushStroke;

import java.util.ArrayList;
import java.util.Stack;

public class BrushDrawingView extends View {
    /**
     * Minimum movement in pixels on either axis before a move event adds a curve segment.
     */
    private static final float TOUCH_TOLERANCE = 4;
    public final Stack<BrushStroke> drawnPaths = new Stack<>();
    public final Stack<BrushStroke> redoPaths = new Stack<>();
    public final Paint strokePaint = new Paint();
    public float brushSize = 20;
    public Path currentPath;
    public float lastX;
    public float lastY;
    public OnChangeListener changeListener;
    public Canvas bitmapCanvas;
    public int opacity = 255;
    public int feather = 0;
    /**
     * Text record of the current gesture: "x/y" for the start and end points, and "x1/y1/x2/y2"
     * for each curve segment.
     */
    public ArrayList<String> pathPoints = new ArrayList<>();
    public boolean eraserMode = false;
    public int brushType = 0;
    public Paint circlePaint = new Paint();

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Only this second call stays in effect, so the view renders in software, where
        // BlurMaskFilter for feathering is applied.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        strokePaint.setColor(Color.BLACK);
        circlePaint.setColor(Color.TRANSPARENT);
        setupPathAndPaint(brushType);
    }

    private void setupPathAndPaint(int type) {
        currentPath = new Path();

        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        if (type == 0) {
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
        } else if (type == 1) {
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        } else if (type == 2) {
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
        }
        // The size is truncated before scaling, so a brushSize of 20.6 gives a width of 20 × 1.7 =
        // 34.
        strokePaint.setStrokeWidth((((int) brushSize) * 1.7f));
        strokePaint.setAlpha(opacity);
        if (eraserMode) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }
        // A feather of 0 or 1 removes any blur; 2 and above use it as the blur radius.
        if (feather > 1) {
            strokePaint.setMaskFilter(new BlurMaskFilter(feather, BlurMaskFilter.Blur.NORMAL));
        } else {
            strokePaint.setMaskFilter(null);
        }
    }

    public void refresh() {
        setVisibility(VISIBLE);

        setupPathAndPaint(brushType);
    }

    public void setBrushSize(float size, boolean circlewhite) {
        brushSize = size;

        refresh();

        // The circle is transparent unless circlewhite is true, so by default onDraw's size
        // preview is invisible.
        circlePaint.setStyle(Paint.Style.FILL);
        if (circlewhite) {
            circlePaint.setColor(Color.WHITE);
        } else {
            circlePaint.setColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    public Stack<BrushStroke> getmDrawnPaths() {
        return drawnPaths;
    }

    public Stack<BrushStroke> getmRedoPaths() {
        return redoPaths;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Committed strokes are drawn first, then the in-progress path over them, then the preview
        // circle on top.
        for (BrushStroke brushStroke : drawnPaths) {
            canvas.drawPath(brushStroke.path, brushStroke.paint);
        }

        canvas.drawPath(currentPath, strokePaint);
        // Radius equals brushSize, while the stroke is 1.7 times that wide, so the circle shows a
        // different size from the drawn line.
        canvas.drawCircle((float) getWidth() / 2, (float) getHeight() / 2, brushSize, circlePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The canvas gets a fresh ARGB bitmap at the new size; ACTION_UP draws into it, so a
        // stroke can be finished only after the view has been sized.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(b);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                redoPaths.clear();
                currentPath.reset();
                pathPoints.add(x + "/" + y);
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Small jitters are skipped. From (10,10), a move to (12,13) adds nothing, while a
                // move to (15,10) adds a curve with control point (10,10) ending at the midpoint
                // (12.5,10).
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    pathPoints.add(lastX + "/" + lastY + "/" + (lastX + x) / 2 + "/" + (lastY + y) / 2);
                    // Ending each curve at the midpoint between the last and current touch points
                    // keeps joins smooth; the raw point becomes the next control point.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                pathPoints.add(lastX + "/" + lastY);
                // Closes the path at the last accepted point, so movement inside the tolerance
                // after the final segment is not drawn.
                currentPath.lineTo(lastX, lastY);
                bitmapCanvas.drawPath(currentPath, strokePaint);
                drawnPaths.push(new BrushStroke(currentPath, strokePaint, pathPoints, feather));
                // A new list and Path are created instead of being reset, so the pushed stroke
                // keeps its own point list and path.
                pathPoints = new ArrayList<>();
                currentPath = new Path();
                // Tell the host that a stroke has been completed
                ((DrawViewCallbackListener) changeListener).activity.updateUndoRedo();

                break;
        }
        invalidate();
        return true;
    }

    public void setBrushType(int type) {
        brushType = type;

        refresh();
    }

    /**
     * Unlike the other setters, this changes only the transfer mode and leaves currentPath as it
     * is; setupPathAndPaint also reads eraserMode, so later refreshes keep the choice.
     */
    public void setEraserMode(boolean eraser) {
        eraserMode = eraser;
        if (eraserMode)
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        else
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    }

    public void setFeather(int f) {
        feather = f;

        refresh();
    }

    public void setOnChange(OnChangeListener listener) {
        changeListener = listener;
    }

    public void setOpacity(int o) {
        opacity = o;

        refresh();
    }

    public interface OnChangeListener {
    }
}
