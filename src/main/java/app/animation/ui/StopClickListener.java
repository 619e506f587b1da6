/*
 * Tap handler that always calls the presenter's finishWithAnimation, without the hasMediaPicked
 * check that ConfirmClickListener makes first.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;

public final class StopClickListener implements View.OnClickListener
{
    public final AnimationActivity activity;

    public StopClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.presenter.finishWithAnimation();
    }
}
