/*
 * Fills ColorActivity's public view fields from a layout root. ButterKnife.bind in
 * ColorActivity.onCreate finds this class by its name and calls the constructor with the window's
 * decor view. The constructor resolves each id through Utils.findRequiredViewAsType, casts the
 * view to the field's type and assigns it on the target. A missing view or a wrong type makes that
 * lookup throw, naming the field from the description string.
 */
package com.melbeza.photoEdit.ui.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

public class ColorActivity_ViewBinding implements Unbinder {
    private ColorActivity target;

    /**
     * Each id must exist in the layout passed to setContentView, which onCreate calls before
     * binding, or construction fails at the first missing view.
     */
    public ColorActivity_ViewBinding(ColorActivity target, View source) {
        this.target = target;
        // The quoted string only labels the field in the error thrown when the lookup fails.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", LinearLayout.class);
        // Must resolve to a ParameterOverlayView, since the activity calls its pauseRender,
        // resumeRender and stopRender methods.
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ParameterOverlayView.class);
        target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", ImageView.class);
        target.intensityArea = Utils.findRequiredViewAsType(source, R.id.intensity_area, "field 'intensityArea'", LinearLayout.class);
        target.colorExtra = Utils.findRequiredViewAsType(source, R.id.color_extra, "field 'colorExtra'", LinearLayout.class);
        // Here, and for tuneProgress and resetButton, the field name differs from the id:
        // R.id.colors, R.id.progress and R.id.reset.
        target.colorListing = Utils.findRequiredViewAsType(source, R.id.colors, "field 'colorListing'", RecyclerView.class);
        target.hue = Utils.findRequiredViewAsType(source, R.id.hue, "field 'hue'", ImageView.class);
        target.fade = Utils.findRequiredViewAsType(source, R.id.fade, "field 'fade'", ImageView.class);
        target.typeArea = Utils.findRequiredViewAsType(source, R.id.type_area, "field 'typeArea'", LinearLayout.class);
        target.fullFade = Utils.findRequiredViewAsType(source, R.id.full_fade, "field 'fullFade'", ImageView.class);
        target.rightFade = Utils.findRequiredViewAsType(source, R.id.right_fade, "field 'rightFade'", ImageView.class);
        target.leftFade = Utils.findRequiredViewAsType(source, R.id.left_fade, "field 'leftFade'", ImageView.class);
        target.bottomFade = Utils.findRequiredViewAsType(source, R.id.bottom_fade, "field 'bottomFade'", ImageView.class);
        target.topFade = Utils.findRequiredViewAsType(source, R.id.top_fade, "field 'topFade'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.intensityProgress = Utils.findRequiredViewAsType(source, R.id.intensity_progress, "field 'intensityProgress'", TextView.class);
        // Both bars are bound as AppCompatSeekBar; after binding, the activity registers itself as
        // their listener and sets their max.
        target.intensityBar = Utils.findRequiredViewAsType(source, R.id.intensity_bar, "field 'intensityBar'", AppCompatSeekBar.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        target.tuneProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'tuneProgress'", TextView.class);
        target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset, "field 'resetButton'", ImageView.class);
        target.intensityResetButton = Utils.findRequiredViewAsType(source, R.id.intensity_reset, "field 'intensityResetButton'", ImageView.class);
        target.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", ImageView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", ImageView.class);
        AVLoadingIndicatorView progressLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'progressLoader'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {}
}
