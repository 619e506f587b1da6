/*
 * Runnable that reapplies the activity's current effect through the presenter in a fixed order:
 * filters, then intensity, then speed with false. Playback restarts only after all three are
 * applied.
 */
package app.animation.ui;

import com.melbeza.animation.AnimationActivity;

public final class ApplySettingsTask implements Runnable
{

	public final AnimationActivity activity;

	public ApplySettingsTask(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.presenter.applyFilters(activity.currentEffect);
		activity.presenter.applyIntensity(activity.currentEffect, activity.intensity);
		activity.presenter.applySpeed(activity.currentEffect, activity.speed, false);
		activity.startPlayback();
	}
}
