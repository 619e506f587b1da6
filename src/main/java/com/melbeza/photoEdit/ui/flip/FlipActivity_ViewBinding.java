/*
 * Fills the five bound fields of a FlipActivity from the given root view, each looked up by id and
 * required class; ButterKnife's lookup throws if a view is missing or has another class.
 */
package com.melbeza.photoEdit.ui.flip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;

public class FlipActivity_ViewBinding implements Unbinder {
    public FlipActivity_ViewBinding(FlipActivity flipActivity, View view) {
        flipActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ImageView.class);
        flipActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        flipActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        flipActivity.hFlip = Utils.findRequiredViewAsType(view, R.id.h_flip, "field 'hFlip'", ImageView.class);
        flipActivity.vFlip = Utils.findRequiredViewAsType(view, R.id.v_flip, "field 'vFlip'", ImageView.class);
    }

    /**
     * Leaves all five fields set; nothing is released.
     */
    @Override
    public void unbind() {
    }
}
