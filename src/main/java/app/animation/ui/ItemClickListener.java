/*
 * Tap handler bound to one TemplateAdapter. Every click passes that same adapter to the activity's
 * showTemplateTab, so what is shown depends on which adapter the listener was built with.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;

import app.photo.edit.adapter.TemplateAdapter;

public final class ItemClickListener implements View.OnClickListener
{

	public final AnimationActivity activity;

	public final TemplateAdapter callback;

	public ItemClickListener(AnimationActivity activity, TemplateAdapter callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		activity.showTemplateTab(callback);
	}
}
