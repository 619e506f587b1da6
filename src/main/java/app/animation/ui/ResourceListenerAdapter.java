/*
 * Preset listener that only stores the activity; OverlayClickListener attaches a new one to each
 * PresetAdapter it builds for the overlay list.
 */
package app.animation.ui;

import com.melbeza.animation.AnimationActivity;

import app.photo.edit.adapter.PresetAdapter;

public final class ResourceListenerAdapter implements PresetAdapter.PresetListener
{
	public final AnimationActivity activity;

	public ResourceListenerAdapter(AnimationActivity activity) {
		this.activity = activity;
	}
}
