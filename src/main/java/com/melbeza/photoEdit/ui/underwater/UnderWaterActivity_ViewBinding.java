/*
 * Fills the ten view fields of UnderWaterActivity by looking up each id in the given root view and
 * casting it to the field's type with ButterKnife's findRequiredViewAsType, which fails at once if
 * a required view is absent. The quoted strings name the fields in those failure messages.
 */
package com.melbeza.photoEdit.ui.underwater;

import android.view.View;
import android.widget.FrameLayout;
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

public class UnderWaterActivity_ViewBinding implements Unbinder {

    public UnderWaterActivity_ViewBinding(UnderWaterActivity activity, View view) {
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.photo = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photo'", ParameterOverlayView.class);
        activity.intensity = Utils.findRequiredViewAsType(view, R.id.intensity, "field 'intensity'", TextView.class);
        activity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        activity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        // The field resetButton is bound to the view with id reset.
        activity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        activity.photoProgress = Utils.findRequiredViewAsType(view, R.id.photo_progress, "field 'photoProgress'", AVLoadingIndicatorView.class);
        activity.hover = Utils.findRequiredViewAsType(view, R.id.hover, "field 'hover'", FrameLayout.class);
        activity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    /**
     * unbind leaves every field set, so the activity keeps its view references after this call.
     */
    @Override
    public void unbind() {
        // Bound views are not cleared.
    }
}
