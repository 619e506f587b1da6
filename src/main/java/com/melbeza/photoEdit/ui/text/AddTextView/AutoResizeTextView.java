package com.melbeza.photoEdit.ui.text.AddTextView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can draw an outline (stroke) of outlineSize pixels in outlineColor around its
 * glyphs, under the filled text. With autoResize set, refitText shrinks the text size until the
 * text fits the view's size.
 */
public class AutoResizeTextView extends AppCompatTextView {
    public boolean autoResize;
    private int outlineSize;
    private int outlineColor;
    /** Set while onDraw swaps the text colour, so that swap does not ask for another draw. */
    private boolean drawingOutline;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutlineSize(int size) {
        outlineSize = size;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    /** Draws the view again with the current outline size and colour. */
    public void refreshOutline() {
        requestLayout();
        invalidate();
    }

    /** Shrinks the text size, a pixel at a time, until the laid-out text fits the view's height. */
    public void refitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (!autoResize || width <= 0 || height <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        while (size > 1) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), paint, width).build();
            if (layout.getHeight() <= height) {
                break;
            }
            size--;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineSize > 0) {
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            drawingOutline = true;
            setTextColor(outlineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(outlineSize);
            super.onDraw(canvas);
            setTextColor(textColors);
            paint.setStyle(Paint.Style.FILL);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }
}
