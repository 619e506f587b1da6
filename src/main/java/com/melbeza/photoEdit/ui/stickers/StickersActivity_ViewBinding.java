/*
 * Fills StickersActivity's view fields from a root view, each by Utils.findRequiredViewAsType,
 * which throws when the id is absent or the view has another type, using the given field
 * description in the message. ButterKnife.bind in StickersActivity reaches this class by its name
 * and its (activity, view) constructor.
 */
package com.melbeza.photoEdit.ui.stickers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class StickersActivity_ViewBinding implements Unbinder {

    /**
     * Not assigned by the constructor, so it stays null.
     */
    private StickersActivity target;

    public StickersActivity_ViewBinding(StickersActivity activity, View view) {
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);

        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ImageView.class);
        activity.canvas = Utils.findRequiredViewAsType(view, R.id.canvas, "field 'canvas'", RelativeLayout.class);
        // The result is discarded, but the call still makes the layout's container view required.
        Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
        activity.stickerProgress = Utils.findRequiredViewAsType(view, R.id.sticker_progress, "field 'stickerProgress'", AVLoadingIndicatorView.class);
        activity.tuneArea = Utils.findRequiredViewAsType(view, R.id.tune_area, "field 'tuneArea'", FrameLayout.class);
        activity.opacityArea = Utils.findRequiredViewAsType(view, R.id.opacity_area, "field 'opacityArea'", LinearLayout.class);
        activity.sizeArea = Utils.findRequiredViewAsType(view, R.id.size_area, "field 'sizeArea'", LinearLayout.class);
        activity.more = Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
        activity.warnDialog = Utils.findRequiredViewAsType(view, R.id.warn_dialog, "field 'warnDialog'", FrameLayout.class);
        activity.exit = Utils.findRequiredViewAsType(view, R.id.exit, "field 'exit'", TextView.class);
        activity.cancelWarn = Utils.findRequiredViewAsType(view, R.id.cancel_warn, "field 'cancelWarn'", TextView.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {}
}
