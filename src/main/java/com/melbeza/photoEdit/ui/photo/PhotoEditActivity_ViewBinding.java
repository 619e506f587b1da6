package com.melbeza.photoEdit.ui.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import k.b.a;

public class PhotoEditActivity_ViewBinding implements Unbinder {
    private PhotoEditActivity target;

    public PhotoEditActivity_ViewBinding(PhotoEditActivity photoEditActivity, View view) {
        this.target = photoEditActivity;
        photoEditActivity.photoView = a.b(view, R.id.photo, "field 'photoView'", ImageView.class);
        photoEditActivity.photoContainer = a.b(view, R.id.photo_container, "field 'photoContainer'", FrameLayout.class);
        photoEditActivity.progress = a.b(view, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        photoEditActivity.statusField = a.b(view, R.id.status, "field 'statusField'", TextView.class);
        photoEditActivity.done = a.b(view, R.id.done, "field 'done'", LinearLayout.class);
        photoEditActivity.doneTick = a.b(view, R.id.done_tick, "field 'doneTick'", ImageView.class);
        photoEditActivity.cancel = a.b(view, R.id.cancel_icon, "field 'cancel'", LinearLayout.class);
        photoEditActivity.hToolList = a.b(view, R.id.h_tool_list, "field 'hToolList'", RecyclerView.class);
        photoEditActivity.vToolList = a.b(view, R.id.v_tool_list, "field 'vToolList'", RecyclerView.class);
        photoEditActivity.expand = a.b(view, R.id.expand, "field 'expand'", ImageView.class);
        photoEditActivity.premiumBox = a.b(view, R.id.premium_box, "field 'premiumBox'", FrameLayout.class);
        // This field is a plain View, so it is fetched without a type to cast to.
        photoEditActivity.includeConfirmMessage = a.a(view, R.id.layoutConfirmMessage, "field 'includeConfirmMessage'");
        photoEditActivity.txtExit = a.b(view, R.id.txtExit, "field 'txtExit'", TextView.class);
        photoEditActivity.txtCancel = a.b(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.photoContainer = null;
        target.progress = null;
        target.statusField = null;
        target.done = null;
        target.doneTick = null;
        target.cancel = null;
        target.hToolList = null;
        target.vToolList = null;
        target.expand = null;
        target.premiumBox = null;
        target.includeConfirmMessage = null;
        target.txtExit = null;
        target.txtCancel = null;
    }
}
