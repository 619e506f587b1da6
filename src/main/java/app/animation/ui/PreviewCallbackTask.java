/*
 * Runnable that registers the activity as a callback on its SurfaceView's holder, so surface
 * create, change and destroy events reach the activity.
 */
package app.animation.ui;

import com.melbeza.animation.AnimationActivity;

public final class PreviewCallbackTask implements Runnable
{
	public final AnimationActivity activity;

	public PreviewCallbackTask(AnimationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.surfaceView.getHolder().addCallback(activity);
	}
}
