/*
 * Fills the blur activity's public view fields from the given source view, and ButterKnife.bind in
 * onCreate reaches this constructor. Each lookup goes through Utils.findRequiredViewAsType, which
 * requires the id to exist and the view to have the given type, and uses the quoted field name in
 * its error.
 */
package com.melbeza.photoEdit.ui.blur;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

public class BlurActivity_ViewBinding implements Unbinder {
    public BlurActivity_ViewBinding(BlurActivity activity, View source) {
        activity.photoContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'photoContainer'", FrameLayout.class);
        activity.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ParameterOverlayView.class);
        activity.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", LinearLayout.class);
        // The layout_blur view is required and type-checked, but it is kept only in a local
        // variable, so its absence still fails binding.
        RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.layout_blur, "field 'layoutBlur'", RelativeLayout.class);
        activity.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", ImageView.class);
        activity.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", ImageView.class);
        activity.radial = Utils.findRequiredViewAsType(source, R.id.radial, "field 'radial'", ImageView.class);
        activity.inverseRadial = Utils.findRequiredViewAsType(source, R.id.inverse_radial, "field 'inverseRadial'", ImageView.class);
        activity.blurShape = Utils.findRequiredViewAsType(source, R.id.blur_shape, "field 'blurShape'", ImageView.class);
        activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        activity.blurProgress = Utils.findRequiredViewAsType(source, R.id.blur_progress, "field 'blurProgress'", TextView.class);
        activity.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        activity.resetButton = Utils.findRequiredViewAsType(source, R.id.reset, "field 'resetButton'", ImageView.class);
        activity.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        activity.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", ImageView.class);
        activity.shapesList = Utils.findRequiredViewAsType(source, R.id.shapes_list, "field 'shapesList'", RecyclerView.class);
        activity.shapesArea = Utils.findRequiredViewAsType(source, R.id.shapes_area, "field 'shapesArea'", FrameLayout.class);
        activity.nestedBottom = Utils.findRequiredViewAsType(source, R.id.nested_bottom, "field 'nestedBottom'", LinearLayout.class);
    }

    /**
     * Does nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
