/*
 * Tap handler for the exit control. With media picked, it shows the confirmation box and stays on
 * the screen; without media, it calls the presenter's finishWithAnimation directly.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;

public final class ConfirmClickListener implements View.OnClickListener
{
    public final AnimationActivity activity;

    public ConfirmClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.hasMediaPicked) {
            activity.confirmBox.setVisibility(View.VISIBLE);
        } else {
            activity.presenter.finishWithAnimation();
        }
    }
}
