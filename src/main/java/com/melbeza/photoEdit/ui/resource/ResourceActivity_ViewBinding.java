/*
 * ButterKnife.bind finds this class at run time and uses it to fill ResourceActivity's view
 * fields. Its constructor looks up each of the twelve bound fields by view id in the given root
 * view and assigns the result. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * if the id is missing or the view has a different type. The error message includes the quoted
 * field name.
 */
package com.melbeza.photoEdit.ui.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

/**
 * Holds no reference to the target after construction.
 */
public class ResourceActivity_ViewBinding implements Unbinder {
  /**
   * Every assignment happens in the constructor, so all twelve fields are set before bind returns
   * and before the presenter is created.
   */
  public ResourceActivity_ViewBinding(ResourceActivity target, View source) {
    target.resourceList = Utils.findRequiredViewAsType(source, R.id.resource_list, "field 'resourceList'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.close, "field 'cancel'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.listProgress = Utils.findRequiredViewAsType(source, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.handWriting = Utils.findRequiredViewAsType(source, R.id.hand_writing, "field 'handWriting'", TextView.class);
    target.serif = Utils.findRequiredViewAsType(source, R.id.serif, "field 'serif'", TextView.class);
    target.sansSerif = Utils.findRequiredViewAsType(source, R.id.sans_serif, "field 'sansSerif'", TextView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Does nothing, so the activity's view fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
