/*
 * Fills each view field of DrawActivity by looking up its id under a given root view and casting
 * the result to the field's declared type, matching the @BindView annotations there.
 * ButterKnife.bind in DrawActivity.onCreate finds and constructs this class by name, passing the
 * window's decor view as root. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails with an exception naming the quoted field when the id is absent or the view has
 * another type. Every field is set in the constructor, so binding finishes as soon as the object
 * exists.
 */
package com.melbeza.photoEdit.ui.draw;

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
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.melbeza.photoEdit.ui.draw.DrawView.BrushDrawingView;

public class DrawActivity_ViewBinding implements Unbinder {
    /**
     * Assignments run in field order; one failed lookup throws and stops the rest, leaving later
     * fields unset.
     */
    public DrawActivity_ViewBinding(DrawActivity drawActivity, View view) {
        drawActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ImageView.class);
        drawActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        drawActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        // The view with this id must be a BrushDrawingView, or the typed lookup fails.
        drawActivity.drawingView = Utils.findRequiredViewAsType(view, R.id.canvas, "field 'drawingView'", BrushDrawingView.class);
        drawActivity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        drawActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        drawActivity.textProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'textProgress'", TextView.class);
        drawActivity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        drawActivity.barArea = Utils.findRequiredViewAsType(view, R.id.bar_area, "field 'barArea'", RelativeLayout.class);
        drawActivity.circle = Utils.findRequiredViewAsType(view, R.id.circle, "field 'circle'", ImageView.class);
        drawActivity.square = Utils.findRequiredViewAsType(view, R.id.square, "field 'square'", ImageView.class);
        drawActivity.shape = Utils.findRequiredViewAsType(view, R.id.shape, "field 'shape'", ImageView.class);
        drawActivity.shapesArea = Utils.findRequiredViewAsType(view, R.id.shapes_area, "field 'shapesArea'", FrameLayout.class);
        drawActivity.color = Utils.findRequiredViewAsType(view, R.id.color, "field 'color'", ImageView.class);
        drawActivity.colorArea = Utils.findRequiredViewAsType(view, R.id.color_area, "field 'colorArea'", FrameLayout.class);
        // The color bar must be the custom ColorSeekBar, which DrawActivity gives a color-change
        // listener.
        drawActivity.colorBar = Utils.findRequiredViewAsType(view, R.id.color_bar, "field 'colorBar'", ColorSeekBar.class);
        drawActivity.selectedColor = Utils.findRequiredViewAsType(view, R.id.selected_color, "field 'selectedColor'", ImageView.class);
        drawActivity.selectedColorArea = Utils.findRequiredViewAsType(view, R.id.selected_color_area, "field 'selectedColorArea'", FrameLayout.class);
        drawActivity.feather = Utils.findRequiredViewAsType(view, R.id.feather, "field 'feather'", ImageView.class);
        drawActivity.opacity = Utils.findRequiredViewAsType(view, R.id.opacity, "field 'opacity'", ImageView.class);
        drawActivity.eraser = Utils.findRequiredViewAsType(view, R.id.eraser, "field 'eraser'", ImageView.class);
        drawActivity.undo = Utils.findRequiredViewAsType(view, R.id.undo, "field 'undo'", ImageView.class);
        drawActivity.redo = Utils.findRequiredViewAsType(view, R.id.redo, "field 'redo'", ImageView.class);
        drawActivity.moreColor = Utils.findRequiredViewAsType(view, R.id.more_color, "field 'moreColor'", FrameLayout.class);
        drawActivity.bg = Utils.findRequiredViewAsType(view, R.id.bg, "field 'bg'", FrameLayout.class);
    }

    /**
     * Does nothing, so after unbind the activity's fields still point at the same views.
     */
    @Override
    public void unbind() {
    }
}
