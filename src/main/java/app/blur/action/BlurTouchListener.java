/*
 * Forwards every touch on the view to the activity's renderer. It returns true so the view keeps
 * receiving the rest of the gesture.
 */
package app.blur.action;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class BlurTouchListener implements View.OnTouchListener {
    public final BlurActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.renderer.onTouch(event);
        return true;
    }

    public BlurTouchListener(BlurActivity activity) {
        this.activity = activity;
    }
}
