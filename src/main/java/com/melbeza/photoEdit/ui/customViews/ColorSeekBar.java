/*
 * Draws a horizontal bar that blends evenly through black, six hues and white, with a round thumb
 * filled with the colour at its position. The thumb position (0..1) is the shared state: touches
 * set it from the finger's x, setColor sets it from a colour, and onDraw reads it. colorAt
 * interpolates between the same evenly spaced stops the bar's gradient uses, so the reported
 * colour follows what is drawn.
 */
package com.melbeza.photoEdit.ui.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar (black, the hues, white) with a thumb. Dragging the thumb reports the
 * colour under it, and to the position listener also the thumb's x in pixels.
 */
public class ColorSeekBar extends View {
    /**
     * Eight stops make seven segments, each covering a seventh of the bar.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public interface OnColorChangeWithPositionListener {
        void onColorChanged(int color, float sliderX);
    }

    private OnColorChangeListener colorChangeListener;
    private OnColorChangeWithPositionListener positionListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Thumb position along the bar, 0..1. */
    private float position;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        colorChangeListener = listener;
    }

    public void setOnColorChangeWithPositionListener(OnColorChangeWithPositionListener listener) {
        positionListener = listener;
    }

    /** Moves the thumb to where the bar shows the colour nearest to color; reports nothing. */
    public void setColor(int color) {
        float best = 0;
        int bestDistance = Integer.MAX_VALUE;
        // Tries 256 evenly spaced positions and keeps the one with the smallest squared RGB
        // distance. On a tie the earlier position wins, because the comparison is strict.
        for (int i = 0; i <= 255; i++) {
            int c = colorAt(i / 255f);
            int dr = Color.red(c) - Color.red(color), dg = Color.green(c) - Color.green(color), db = Color.blue(c) - Color.blue(color);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i / 255f;
            }
        }
        position = best;
        invalidate();
    }

    /** The bar's colour at p (0..1), interpolated between its stops. */
    private static int colorAt(float p) {
        // Example: p = 0.5 gives scaled 3.5, so i = 3 and t = 0.5, halfway between green and cyan,
        // which yields rgb(0, 255, 128).
        float scaled = p * (COLORS.length - 1);
        // At p = 1, scaled is 7, and i is clamped to 6 with t = 1, so the result is white rather
        // than an index past the array.
        int i = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - i;
        int from = COLORS[i], to = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    /** Wrapped, the bar is 24dp high (a plain View would take all the height it is offered). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(24 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change because the gradient spans the full width. With null
        // positions its stops are spread evenly, as in colorAt.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // The bar fills the middle third of the height, and the thumb's radius is half the height.
        canvas.drawRect(0, h / 3, getWidth(), 2 * h / 3, barPaint);
        thumbPaint.setColor(colorAt(position));
        canvas.drawCircle(position * getWidth(), h / 2, h / 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as a cancel, are consumed without moving the thumb or reporting.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        // Clamps the touch to the bar, so a drag past either end reports the end colour.
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        // Guards against dividing by zero before the view has been laid out.
        position = getWidth() > 0 ? x / getWidth() : 0;
        invalidate();
        int color = colorAt(position);
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(color);
        }
        if (positionListener != null) {
            // Reports x in pixels, already clamped to 0..width.
            positionListener.onColorChanged(color, x);
        }
        return true;
    }
}
