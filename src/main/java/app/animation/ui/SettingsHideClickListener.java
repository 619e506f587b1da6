/*
 * Tap handler that hides the export settings panel by setting it GONE, then resumes playback. This
 * reverses the stopPlayback call that ApplyClickListener makes before showing export options.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;

public final class SettingsHideClickListener implements View.OnClickListener
{
    public final AnimationActivity activity;

    public SettingsHideClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.export_settings.setVisibility(View.GONE);
        activity.startPlayback();
    }
}
