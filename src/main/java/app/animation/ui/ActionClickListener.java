/*
 * Click handler that, on every tap of its view, asks the activity's presenter to cancel its
 * current task; it keeps only a reference to that activity.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;

public final class ActionClickListener implements View.OnClickListener
{
    public final AnimationActivity activity;

    public ActionClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.presenter.cancelTask();
    }
}
