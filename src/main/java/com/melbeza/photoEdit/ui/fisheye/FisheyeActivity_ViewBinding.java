/*
 * Looks up each required child of the given root view by id, checks its class and stores it in the
 * matching field of a FisheyeActivity, so the activity can use its widgets once the constructor
 * returns. ButterKnife's Utils.findRequiredViewAsType throws if an id is absent or the view has
 * another class, and its message names the quoted field.
 */
package com.melbeza.photoEdit.ui.fisheye;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

public final class FisheyeActivity_ViewBinding implements Unbinder {
    public FisheyeActivity_ViewBinding(FisheyeActivity fisheyeActivity, View view) {
        fisheyeActivity.photoContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'photoContainer'", FrameLayout.class);
        // The photo id must resolve to the GL-backed ParameterOverlayView, not a plain ImageView,
        // or this lookup throws.
        fisheyeActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ParameterOverlayView.class);
        fisheyeActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        fisheyeActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        Utils.findRequiredViewAsType(view, R.id.layout_blur, "field 'layoutBlur'", RelativeLayout.class);
        fisheyeActivity.intensity = Utils.findRequiredViewAsType(view, R.id.intensity, "field 'intensity'", ImageView.class);
        fisheyeActivity.rotation = Utils.findRequiredViewAsType(view, R.id.rotation, "field 'rotation'", ImageView.class);
        fisheyeActivity.radius = Utils.findRequiredViewAsType(view, R.id.radius, "field 'radius'", ImageView.class);
        fisheyeActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        fisheyeActivity.blurProgress = Utils.findRequiredViewAsType(view, R.id.blur_progress, "field 'blurProgress'", TextView.class);
        // The slider is an AppCompatSeekBar here, so a layout that declares a plain SeekBar for
        // this id fails the type check.
        fisheyeActivity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        fisheyeActivity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        fisheyeActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        fisheyeActivity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so every field stays set after the binding is released.
     */
    @Override
    public void unbind() {
    }
}
