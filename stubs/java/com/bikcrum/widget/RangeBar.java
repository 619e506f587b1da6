// Stand-in for RangeBar (com.bikcrum.widget, not served here): a bar from 0 to max with a start
// and an end thumb. Dragging moves the nearer thumb; every change of start or end, from the user
// or from the setters, goes to the listener.
package com.bikcrum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ui.range.listener.RangeChangeListener;

public class RangeBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int start = 0;
    private int end = 100;
    private boolean draggingStart;
    private RangeChangeListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        start = Math.min(start, this.max);
        end = Math.min(end, this.max);
        changed(false);
    }

    public void setProgressStart(int progress) {
        start = Math.max(0, Math.min(progress, end));
        changed(false);
    }

    public void setProgressEnd(int progress) {
        end = Math.max(start, Math.min(progress, max));
        changed(false);
    }

    public void setOnRangeChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private void changed(boolean isDragging) {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, start, end, isDragging);
        }
    }

    /** As wide as it is given; 24dp high when wrapped, so the thumbs stay small and the track positive. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float xOf(int value) {
        return radius() + (getWidth() - 2 * radius()) * (max == 0 ? 0 : (float) value / max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * radius();
        int value = width <= 0 ? 0 : Math.round(Math.max(0, Math.min(1, (event.getX() - radius()) / width)) * max);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingStart = Math.abs(value - start) < Math.abs(value - end) || (value < start);
                // fall through: the touch itself moves the thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    start = Math.min(value, end);
                } else {
                    end = Math.max(value, start);
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
                changed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(xOf(start), y, xOf(end), y, paint);
        canvas.drawCircle(xOf(start), y, radius(), paint);
        canvas.drawCircle(xOf(end), y, radius(), paint);
    }
}
