/*
 * Wires the views of an inflated stickers layout into a StickersFragment's fields: a loading
 * indicator, a recycler list, a title and six image views. Each lookup goes through ButterKnife's
 * required-view helper, which fails with an error naming the field when the ID is absent from the
 * layout or the view there has another type.
 */
package com.melbeza.videoEditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

public class StickersFragment_ViewBinding implements Unbinder {
  private StickersFragment target;

  /**
   * Must run after the fragment's layout is inflated, because every ID is searched for under
   * source.
   */
  public StickersFragment_ViewBinding(StickersFragment target, View source) {
    this.target = target;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sports = Utils.findRequiredViewAsType(source, R.id.sports, "field 'sports'", ImageView.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", ImageView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", ImageView.class);
    // The field animals is bound from the ID animal, so the field name and the ID name differ
    // here.
    target.animals = Utils.findRequiredViewAsType(source, R.id.animal, "field 'animals'", ImageView.class);
    target.others = Utils.findRequiredViewAsType(source, R.id.others, "field 'others'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
