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

import k.b.a;

/**
 * Binds the annotated views of StickersActivity by id. The children of the opacity and size areas
 * are not bound here; onCreate looks them up.
 */
public class StickersActivity_ViewBinding implements Unbinder {

    private StickersActivity target;

    public StickersActivity_ViewBinding(StickersActivity activity, View view) {
        this.target = activity;
        activity.cancel = a.b(view, R.id.cancel, "field 'cancel'", ImageView.class);

        activity.done = a.b(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.photoView = a.b(view, R.id.photo, "field 'photoView'", ImageView.class);
        activity.canvas = a.b(view, R.id.canvas, "field 'canvas'", RelativeLayout.class);
        a.b(view, R.id.container, "field 'container'", RelativeLayout.class);
        activity.stickerProgress = a.b(view, R.id.sticker_progress, "field 'stickerProgress'", AVLoadingIndicatorView.class);
        activity.tuneArea = a.b(view, R.id.tune_area, "field 'tuneArea'", FrameLayout.class);
        activity.opacityArea = a.b(view, R.id.opacity_area, "field 'opacityArea'", LinearLayout.class);
        activity.sizeArea = a.b(view, R.id.size_area, "field 'sizeArea'", LinearLayout.class);
        activity.more = a.b(view, R.id.more, "field 'more'", ImageView.class);
        activity.warnDialog = a.b(view, R.id.warn_dialog, "field 'warnDialog'", FrameLayout.class);
        activity.exit = a.b(view, R.id.exit, "field 'exit'", TextView.class);
        activity.cancelWarn = a.b(view, R.id.cancel_warn, "field 'cancelWarn'", TextView.class);
    }

    @Override
    public void unbind() {
        StickersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.done = null;
        target.photoView = null;
        target.canvas = null;
        target.stickerProgress = null;
        target.tuneArea = null;
        target.opacityArea = null;
        target.sizeArea = null;
        target.more = null;
        target.warnDialog = null;
        target.exit = null;
        target.cancelWarn = null;
    }

}
