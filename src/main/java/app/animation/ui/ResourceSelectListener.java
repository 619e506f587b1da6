/*
 * Handles a chosen sticker. It marks media as picked, resets opacity to 100 in the field, the
 * first label and the first slider, and then asks the presenter to apply the resource's large URL
 * with false.
 */
package app.animation.ui;

import android.view.View;

import com.melbeza.animation.AnimationActivity;
import com.melbeza.photoEdit.model.DynamicResource;

import app.common.list.StickerAdapter;

public final class ResourceSelectListener implements StickerAdapter.StickerClickListener
{

	public final AnimationActivity activity;

	public ResourceSelectListener(AnimationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStickerSelected(View view, DynamicResource resource)
	{
		activity.hasMediaPicked = true;
		activity.opacity = 100;
		activity.firstText.setText(String.format("Opacity %d", 100));
		activity.firstSlider.setProgress(activity.opacity);
		activity.presenter.applyResource(resource.getLargeUrl(), false);
	}
}
