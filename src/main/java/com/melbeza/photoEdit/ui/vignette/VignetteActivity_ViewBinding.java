/*
 * Fills twenty-two view fields of VignetteActivity by looking up each id in the given root view
 * and casting it with ButterKnife's findRequiredViewAsType, which fails if a required view is
 * absent. The fields cover the photo area, the cancel and done controls, four shape options that
 * each have a row and an icon, and three seek bars that each have a value label and a reset icon.
 * The class is final and has no state of its own beyond the assignments made in the constructor.
 */
package com.melbeza.photoEdit.ui.vignette;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

public final class VignetteActivity_ViewBinding implements Unbinder {

    public VignetteActivity_ViewBinding(VignetteActivity activity, View view) {
        // The field photoContainer uses the id container, and photoView uses the id photo.
        activity.photoContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'photoContainer'", FrameLayout.class);
        activity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ParameterOverlayView.class);
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        // Each shape option has a LinearLayout row here, and its icon is bound separately below.
        activity.round = Utils.findRequiredViewAsType(view, R.id.round, "field 'round'", LinearLayout.class);
        activity.square = Utils.findRequiredViewAsType(view, R.id.square, "field 'square'", LinearLayout.class);
        activity.rectangle = Utils.findRequiredViewAsType(view, R.id.rectangle, "field 'rectangle'", LinearLayout.class);
        activity.oval = Utils.findRequiredViewAsType(view, R.id.oval, "field 'oval'", LinearLayout.class);
        activity.roundIcon = Utils.findRequiredViewAsType(view, R.id.round_icon, "field 'roundIcon'", ImageView.class);
        activity.squareIcon = Utils.findRequiredViewAsType(view, R.id.square_icon, "field 'squareIcon'", ImageView.class);
        activity.rectangleIcon = Utils.findRequiredViewAsType(view, R.id.rectangle_icon, "field 'rectangleIcon'", ImageView.class);
        activity.ovalIcon = Utils.findRequiredViewAsType(view, R.id.oval_icon, "field 'ovalIcon'", ImageView.class);
        // Field names and ids differ here: outBar uses outer_bar, innerBar uses inner_bar and
        // transBar uses transition_bar. The matching labels and reset icons follow in the same
        // outer, inner, transition order.
        activity.outBar = Utils.findRequiredViewAsType(view, R.id.outer_bar, "field 'outBar'", AppCompatSeekBar.class);
        activity.innerBar = Utils.findRequiredViewAsType(view, R.id.inner_bar, "field 'innerBar'", AppCompatSeekBar.class);
        activity.transBar = Utils.findRequiredViewAsType(view, R.id.transition_bar, "field 'transBar'", AppCompatSeekBar.class);
        activity.outerProgress = Utils.findRequiredViewAsType(view, R.id.outer_progress, "field 'outerProgress'", TextView.class);
        activity.innerProgress = Utils.findRequiredViewAsType(view, R.id.inner_progress, "field 'innerProgress'", TextView.class);
        activity.transitionProgress = Utils.findRequiredViewAsType(view, R.id.transition_progress, "field 'transitionProgress'", TextView.class);
        activity.outerReset = Utils.findRequiredViewAsType(view, R.id.outer_reset, "field 'outerReset'", ImageView.class);
        activity.innerReset = Utils.findRequiredViewAsType(view, R.id.inner_reset, "field 'innerReset'", ImageView.class);
        activity.transitionReset = Utils.findRequiredViewAsType(view, R.id.transition_reset, "field 'transitionReset'", ImageView.class);
        activity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    /**
     * unbind leaves every field set, so the views stay referenced after this call.
     */
    @Override
    public void unbind() {
        // Bound views are not cleared.
    }
}
