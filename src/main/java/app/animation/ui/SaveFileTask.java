/*
 * Runnable for an ApplyAnimationTask that loads the photo's dimensions into the activity and then
 * updates the surface size. If loading throws an IOException, the exception is printed and the
 * surface size update is skipped.
 */
package app.animation.ui;

import com.melbeza.animation.AnimationActivity;

import java.io.IOException;

public final class SaveFileTask implements Runnable
{
	public final AnimationActivity.ApplyAnimationTask task;

	public SaveFileTask(AnimationActivity.ApplyAnimationTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		try {
			AnimationActivity activity = task.activity;
			AnimationActivity.loadPhotoDimensions(activity, activity.photo);
			task.activity.photo.getUri();
			task.activity.updateSurfaceSize();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
