/*
 * While the compare control is held, it switches the control's icon to the active one and hides
 * the presenter's filtered overlay image so what lies beneath shows through. Releasing or
 * cancelling the touch restores the icon and the image.
 */
package app.blend.listener;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.blend.BlendActivity;

public final class CompareTouchListener implements View.OnTouchListener {
    public final BlendActivity activity;

    public CompareTouchListener(final BlendActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Hide the blended image while pressed so the original can be compared
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.compare.setImageResource(R.drawable.ic_compare_active);
            activity.presenter.imageView.setVisibility(View.INVISIBLE);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.compare.setImageResource(R.drawable.ic_compare);
            activity.presenter.imageView.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the whole gesture. Without it, the view would not receive the
        // ACTION_UP or ACTION_CANCEL that restores the image.
        return true;
    }
}
