/*
 * Fills each view field of FilterActivity from a root view, one required lookup per field, matched
 * by resource id and type. ButterKnife.bind(activity) finds this class by its name and calls the
 * constructor with the activity's window root view. A missing id or a view of the wrong type makes
 * the lookup throw, so the layout must contain every id listed here, with a matching type.
 */
package com.melbeza.photoEdit.ui.filters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class FilterActivity_ViewBinding implements Unbinder {
    /**
     * Stores the activity passed to the constructor.
     */
    private FilterActivity target;

    /**
     * Every assignment writes straight into the public activity fields, so all views are set once
     * this constructor returns, in the order listed here and not in field order.
     */
    public FilterActivity_ViewBinding(FilterActivity activity, View view) {
        this.target = activity;
        // The string names the field in the error thrown when the id is missing or the view has
        // another type.
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        // The photo view must be a ParameterOverlayView, since the activity calls its render
        // methods.
        activity.photo = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photo'", ParameterOverlayView.class);
        activity.color = Utils.findRequiredViewAsType(view, R.id.color, "field 'color'", ImageView.class);
        activity.gradient = Utils.findRequiredViewAsType(view, R.id.gradient, "field 'gradient'", ImageView.class);
        activity.artistic = Utils.findRequiredViewAsType(view, R.id.artistic, "field 'artistic'", ImageView.class);
        activity.trends = Utils.findRequiredViewAsType(view, R.id.trends, "field 'trends'", ImageView.class);
        activity.unique = Utils.findRequiredViewAsType(view, R.id.unique, "field 'unique'", ImageView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.filterList = Utils.findRequiredViewAsType(view, R.id.filter_list, "field 'filterList'", RecyclerView.class);
        activity.intensityBarArea = Utils.findRequiredViewAsType(view, R.id.intensity_bar_area, "field 'intensityBarArea'", RelativeLayout.class);
        activity.intensity = Utils.findRequiredViewAsType(view, R.id.intensity, "field 'intensity'", TextView.class);
        // The layout's intensity bar must be an AppCompatSeekBar for this cast to succeed.
        activity.intensityBar = Utils.findRequiredViewAsType(view, R.id.intensity_bar, "field 'intensityBar'", AppCompatSeekBar.class);
        activity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        activity.photoProgress = Utils.findRequiredViewAsType(view, R.id.photo_progress, "field 'photoProgress'", AVLoadingIndicatorView.class);
        activity.hover = Utils.findRequiredViewAsType(view, R.id.hover, "field 'hover'", FrameLayout.class);
        activity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
        activity.bg = Utils.findRequiredViewAsType(view, R.id.bg, "field 'bg'", FrameLayout.class);
        // The parent photo view is looked up and checked but only kept in a local, so the layout
        // must still contain this id even though no field receives it.
        RelativeLayout parentPhoto = Utils.findRequiredViewAsType(view, R.id.parent_photo, "field 'parentPhoto'", RelativeLayout.class);
        activity.eraser = Utils.findRequiredViewAsType(view, R.id.eraser, "field 'eraser'", ImageView.class);
        activity.clear = Utils.findRequiredViewAsType(view, R.id.clear, "field 'clear'", ImageView.class);
        activity.undo = Utils.findRequiredViewAsType(view, R.id.undo, "field 'undo'", ImageView.class);
        activity.redo = Utils.findRequiredViewAsType(view, R.id.redo, "field 'redo'", ImageView.class);
        activity.eraserSettings = Utils.findRequiredViewAsType(view, R.id.eraser_settings, "field 'eraserSettings'", LinearLayout.class);
        activity.eraserContainer = Utils.findRequiredViewAsType(view, R.id.eraser_container, "field 'eraserContainer'", RelativeLayout.class);
        activity.size = Utils.findRequiredViewAsType(view, R.id.size, "field 'size'", TextView.class);
        activity.sizeBar = Utils.findRequiredViewAsType(view, R.id.size_bar, "field 'sizeBar'", AppCompatSeekBar.class);
        activity.sizeReset = Utils.findRequiredViewAsType(view, R.id.size_reset, "field 'sizeReset'", ImageView.class);
        activity.feather = Utils.findRequiredViewAsType(view, R.id.feather, "field 'feather'", TextView.class);
        activity.featherBar = Utils.findRequiredViewAsType(view, R.id.feather_bar, "field 'featherBar'", AppCompatSeekBar.class);
        activity.featherReset = Utils.findRequiredViewAsType(view, R.id.feather_reset, "field 'featherReset'", ImageView.class);
        activity.opacity = Utils.findRequiredViewAsType(view, R.id.opacity, "field 'opacity'", TextView.class);
        activity.opacityBar = Utils.findRequiredViewAsType(view, R.id.opacity_bar, "field 'opacityBar'", AppCompatSeekBar.class);
        activity.opacityReset = Utils.findRequiredViewAsType(view, R.id.opacity_reset, "field 'opacityReset'", ImageView.class);
        activity.filterButtons = Utils.findRequiredViewAsType(view, R.id.filter_buttons, "field 'filterButtons'", LinearLayout.class);
        activity.eraserButtons = Utils.findRequiredViewAsType(view, R.id.eraser_buttons, "field 'eraserButtons'", LinearLayout.class);
        activity.eraserBrush = Utils.findRequiredViewAsType(view, R.id.eraser_brush, "field 'eraserBrush'", ImageView.class);
        activity.eraserShapes = Utils.findRequiredViewAsType(view, R.id.eraser_shapes, "field 'eraserShapes'", ImageView.class);
        activity.brushSizeArea = Utils.findRequiredViewAsType(view, R.id.brush_size_area, "field 'brushSizeArea'", RelativeLayout.class);
        activity.featherBarArea = Utils.findRequiredViewAsType(view, R.id.feather_bar_area, "field 'featherBarArea'", RelativeLayout.class);
        // shapesList is the last lookup; onCreate later gives it a layout manager and a
        // ShapeAdapter.
        activity.shapesList = Utils.findRequiredViewAsType(view, R.id.shapes_list, "field 'shapesList'", RecyclerView.class);
    }

    /**
     * Empty, so the activity fields keep their view references after unbind.
     */
    @Override
    public void unbind() {}
}
