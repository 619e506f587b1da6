/*
 * Fills a TrimFragment's trimmer view, title and its done and cancel buttons from an inflated trim
 * layout, using ButterKnife's required-view helper, which fails naming the field when an ID is
 * missing or the view has another type.
 */
package com.melbeza.videoEditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.sample.videotrimmerlib.views.VideoTrimmerView;

public class TrimFragment_ViewBinding implements Unbinder {
  private TrimFragment target;

  /**
   * Runs when ButterKnife.bind is called from TrimFragment.onCreateView, after the layout exists.
   */
  public TrimFragment_ViewBinding(TrimFragment target, View source) {
    this.target = target;
    target.videoTrimmerView = Utils.findRequiredViewAsType(source, R.id.trim, "field 'videoTrimmerView'", VideoTrimmerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
