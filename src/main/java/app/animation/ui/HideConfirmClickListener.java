/*
 * Tap handler that dismisses the confirmation box by setting it GONE, so the box also stops taking
 * layout space, unlike INVISIBLE.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;

public final class HideConfirmClickListener implements View.OnClickListener
{
	public final AnimationActivity activity;

	public HideConfirmClickListener(AnimationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.confirmBox.setVisibility(View.GONE);
	}
}
