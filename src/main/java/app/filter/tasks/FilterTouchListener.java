package app.filter.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

import app.blur.circle.BlurState;

/**
 * Touches on the eraser area, which has the size of the shown picture. With the brush
 * (eraserActive false) each down and move point goes to the eraser listener, which turns the
 * points into strokes. With a shape, one finger drags it and two fingers scale it; each change
 * redraws the shape and hands it to the eraser listener, which sends its rectangle to the engine.
 * The shape's outline shows while a finger is down.
 */
public final class FilterTouchListener implements View.OnTouchListener {
    public final FilterActivity activity;

    public FilterTouchListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FilterActivity activity = this.activity;
        BlurState state = activity.filterPanel.state;
        if (!activity.eraserActive) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                activity.eraserListener.onBlur(event.getX(), event.getY(), state.view.getCircle());
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state.view.setOutCircleStatus(true);
                state.dragPoint.setPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch base: the first two fingers.
                state.startPoint.setPoint(event.getX(0), event.getY(0));
                state.endPoint.setPoint(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // -1,-1 makes the next one-finger move re-anchor instead of jumping.
                state.dragPoint.setPoint(-1f, -1f);
                break;
            case MotionEvent.ACTION_UP:
                state.view.setOutCircleStatus(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (state.dragPoint.x != -1f || state.dragPoint.y != -1f) {
                        state.center.setPoint(state.center.x + event.getX() - state.dragPoint.x, state.center.y + event.getY() - state.dragPoint.y);
                    }
                    state.dragPoint.setPoint(event.getX(), event.getY());
                } else {
                    double last = Math.hypot(state.endPoint.x - state.startPoint.x, state.endPoint.y - state.startPoint.y);
                    if (last > 0) {
                        state.radius = (float) (state.radius * BlurState.distance(event) / last);
                    }
                    state.startPoint.setPoint(event.getX(0), event.getY(0));
                    state.endPoint.setPoint(event.getX(1), event.getY(1));
                }
                state.updateCircle();
                activity.eraserListener.onBlur(event.getX(), event.getY(), state.view.getCircle());
                break;
        }
        return true;
    }
}
