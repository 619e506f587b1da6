/*
 * Selection listener for TemplateAdapter that declares no methods of its own; it only stores the
 * activity and the raw, untyped list given at construction.
 */
package app.animation.ui;

import com.melbeza.animation.AnimationActivity;

import app.photo.edit.adapter.TemplateAdapter;

import java.util.ArrayList;

public final class ItemSelectListener implements TemplateAdapter.TemplateListener
{
	public final AnimationActivity activity;

	public final ArrayList items;

	public ItemSelectListener(AnimationActivity activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
	}
}
