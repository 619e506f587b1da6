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

import k.b.a;

public class FilterActivity_ViewBinding implements Unbinder {
    private FilterActivity target;

    public FilterActivity_ViewBinding(FilterActivity activity, View view) {
        this.target = activity;
        // The quoted names match the activity's field names. They are only text passed along with
        // each lookup, so renaming a field means updating its string too.
        activity.cancel = a.b(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = a.b(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.photo = a.b(view, R.id.photo, "field 'photo'", ParameterOverlayView.class);
        activity.color = a.b(view, R.id.color, "field 'color'", ImageView.class);
        activity.gradient = a.b(view, R.id.gradient, "field 'gradient'", ImageView.class);
        activity.artistic = a.b(view, R.id.artistic, "field 'artistic'", ImageView.class);
        activity.trends = a.b(view, R.id.trends, "field 'trends'", ImageView.class);
        activity.unique = a.b(view, R.id.unique, "field 'unique'", ImageView.class);
        activity.title = a.b(view, R.id.title, "field 'title'", TextView.class);
        activity.filterList = a.b(view, R.id.filter_list, "field 'filterList'", RecyclerView.class);
        activity.intensityBarArea = a.b(view, R.id.intensity_bar_area, "field 'intensityBarArea'", RelativeLayout.class);
        activity.intensity = a.b(view, R.id.intensity, "field 'intensity'", TextView.class);
        activity.intensityBar = a.b(view, R.id.intensity_bar, "field 'intensityBar'", AppCompatSeekBar.class);
        activity.resetButton = a.b(view, R.id.reset, "field 'resetButton'", ImageView.class);
        activity.photoProgress = a.b(view, R.id.photo_progress, "field 'photoProgress'", AVLoadingIndicatorView.class);
        activity.hover = a.b(view, R.id.hover, "field 'hover'", FrameLayout.class);
        activity.compare = a.b(view, R.id.compare, "field 'compare'", ImageView.class);
        activity.bg = a.b(view, R.id.bg, "field 'bg'", FrameLayout.class);
        // parent_photo is looked up but kept in a local only, so the activity has no field for it.
        // The layout must still contain that id.
        RelativeLayout parentPhoto = a.b(view, R.id.parent_photo, "field 'parentPhoto'", RelativeLayout.class);
        activity.eraser = a.b(view, R.id.eraser, "field 'eraser'", ImageView.class);
        activity.clear = a.b(view, R.id.clear, "field 'clear'", ImageView.class);
        activity.undo = a.b(view, R.id.undo, "field 'undo'", ImageView.class);
        activity.redo = a.b(view, R.id.redo, "field 'redo'", ImageView.class);
        activity.eraserSettings = a.b(view, R.id.eraser_settings, "field 'eraserSettings'", LinearLayout.class);
        activity.eraserContainer = a.b(view, R.id.eraser_container, "field 'eraserContainer'", RelativeLayout.class);
        activity.size = a.b(view, R.id.size, "field 'size'", TextView.class);
        activity.sizeBar = a.b(view, R.id.size_bar, "field 'sizeBar'", AppCompatSeekBar.class);
        activity.sizeReset = a.b(view, R.id.size_reset, "field 'sizeReset'", ImageView.class);
        activity.feather = a.b(view, R.id.feather, "field 'feather'", TextView.class);
        activity.featherBar = a.b(view, R.id.feather_bar, "field 'featherBar'", AppCompatSeekBar.class);
        activity.featherReset = a.b(view, R.id.feather_reset, "field 'featherReset'", ImageView.class);
        activity.opacity = a.b(view, R.id.opacity, "field 'opacity'", TextView.class);
        activity.opacityBar = a.b(view, R.id.opacity_bar, "field 'opacityBar'", AppCompatSeekBar.class);
        activity.opacityReset = a.b(view, R.id.opacity_reset, "field 'opacityReset'", ImageView.class);
        activity.filterButtons = a.b(view, R.id.filter_buttons, "field 'filterButtons'", LinearLayout.class);
        activity.eraserButtons = a.b(view, R.id.eraser_buttons, "field 'eraserButtons'", LinearLayout.class);
        activity.eraserBrush = a.b(view, R.id.eraser_brush, "field 'eraserBrush'", ImageView.class);
        activity.eraserShapes = a.b(view, R.id.eraser_shapes, "field 'eraserShapes'", ImageView.class);
        activity.brushSizeArea = a.b(view, R.id.brush_size_area, "field 'brushSizeArea'", RelativeLayout.class);
        activity.featherBarArea = a.b(view, R.id.feather_bar_area, "field 'featherBarArea'", RelativeLayout.class);
        // shapes_list is assigned last. onCreate attaches its adapter only after binding has
        // finished.
        activity.shapesList = a.b(view, R.id.shapes_list, "field 'shapesList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.done = null;
        target.photo = null;
        target.color = null;
        target.gradient = null;
        target.artistic = null;
        target.trends = null;
        target.unique = null;
        target.title = null;
        target.filterList = null;
        target.intensityBarArea = null;
        target.intensity = null;
        target.intensityBar = null;
        target.resetButton = null;
        target.photoProgress = null;
        target.hover = null;
        target.compare = null;
        target.bg = null;
        target.eraser = null;
        target.clear = null;
        target.undo = null;
        target.redo = null;
        target.eraserSettings = null;
        target.eraserContainer = null;
        target.size = null;
        target.sizeBar = null;
        target.sizeReset = null;
        target.feather = null;
        target.featherBar = null;
        target.featherReset = null;
        target.opacity = null;
        target.opacityBar = null;
        target.opacityReset = null;
        target.filterButtons = null;
        target.eraserButtons = null;
        target.eraserBrush = null;
        target.eraserShapes = null;
        target.brushSizeArea = null;
        target.featherBarArea = null;
        target.shapesList = null;
    }
}
