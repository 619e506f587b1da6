/*
 * Finds each view of the photo edit layout under the given root by id and stores it in the
 * matching PhotoEditActivity field, checking each view's type against its field.
 */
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

import butterknife.internal.Utils;

public class PhotoEditActivity_ViewBinding implements Unbinder {
    private PhotoEditActivity target;

    /**
     * includeConfirmMessage uses findRequiredView with no type check because its field is a plain
     * View. Any id missing from the root makes the lookup throw with the field name in the
     * message, so the root must hold the whole layout, as the decor view passed in onCreate does.
     */
    public PhotoEditActivity_ViewBinding(PhotoEditActivity photoEditActivity, View view) {
        photoEditActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ImageView.class);
        photoEditActivity.photoContainer = Utils.findRequiredViewAsType(view, R.id.photo_container, "field 'photoContainer'", FrameLayout.class);
        photoEditActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        photoEditActivity.statusField = Utils.findRequiredViewAsType(view, R.id.status, "field 'statusField'", TextView.class);
        photoEditActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        photoEditActivity.doneTick = Utils.findRequiredViewAsType(view, R.id.done_tick, "field 'doneTick'", ImageView.class);
        photoEditActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel_icon, "field 'cancel'", LinearLayout.class);
        photoEditActivity.hToolList = Utils.findRequiredViewAsType(view, R.id.h_tool_list, "field 'hToolList'", RecyclerView.class);
        photoEditActivity.vToolList = Utils.findRequiredViewAsType(view, R.id.v_tool_list, "field 'vToolList'", RecyclerView.class);
        photoEditActivity.expand = Utils.findRequiredViewAsType(view, R.id.expand, "field 'expand'", ImageView.class);
        photoEditActivity.premiumBox = Utils.findRequiredViewAsType(view, R.id.premium_box, "field 'premiumBox'", FrameLayout.class);
        photoEditActivity.includeConfirmMessage = Utils.findRequiredView(view, R.id.layoutConfirmMessage, "field 'includeConfirmMessage'");
        photoEditActivity.txtExit = Utils.findRequiredViewAsType(view, R.id.txtExit, "field 'txtExit'", TextView.class);
        photoEditActivity.txtCancel = Utils.findRequiredViewAsType(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    }

    /**
     * Does nothing; the activity keeps its view references.
     */
    @Override
    public void unbind() {}
}
