/*
 * Runnable carrying one fixed string, which it writes into the activity's export progress text;
 * because it touches a view, it must run on the UI thread.
 */
package app.animation.ui;

import com.melbeza.animation.AnimationActivity;

public final class ProgressTextTask implements Runnable
{
	public final AnimationActivity activity;

	public final String text;

	public ProgressTextTask(AnimationActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		activity.exportProgress.setText(text);
	}
}
