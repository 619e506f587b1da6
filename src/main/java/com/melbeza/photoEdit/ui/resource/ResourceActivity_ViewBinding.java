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

import k.b.a;

public class ResourceActivity_ViewBinding implements Unbinder {
  public ResourceActivity_ViewBinding(ResourceActivity target, View source) {
    // Every ID looked up here must exist in activity_resource, the layout ResourceActivity sets
    // before binding.
    target.resourceList = a.b(source, R.id.resource_list, "field 'resourceList'", RecyclerView.class);
    target.cancel = a.b(source, R.id.close, "field 'cancel'", ImageView.class);
    target.title = a.b(source, R.id.header_title, "field 'title'", TextView.class);
    target.done = a.b(source, R.id.done, "field 'done'", ImageView.class);
    target.listProgress = a.b(source, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
    target.noInternet = a.b(source, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
    target.bottom = a.b(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.handWriting = a.b(source, R.id.hand_writing, "field 'handWriting'", TextView.class);
    target.serif = a.b(source, R.id.serif, "field 'serif'", TextView.class);
    target.sansSerif = a.b(source, R.id.sans_serif, "field 'sansSerif'", TextView.class);
    target.display = a.b(source, R.id.display, "field 'display'", TextView.class);
    target.refreshLayout = a.b(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
