/*
 * Looks up each view that BlendActivity declares with BindView in the given root view and stores
 * it in the matching public field. ButterKnife.bind finds this class by its name and runs the
 * constructor, so the field names and view IDs here must match the activity.
 */
package com.melbeza.photoEdit.ui.blend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;

public class BlendActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required, so a view ID missing from the layout or of a different type stops
     * binding with an exception naming the field.
     */
    public BlendActivity_ViewBinding(BlendActivity target, View source) {
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", ImageView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", LinearLayout.class);
        target.canvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'canvas'", RelativeLayout.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
        target.modesList = Utils.findRequiredViewAsType(source, R.id.modes_list, "field 'modesList'", RecyclerView.class);
        // The layout must contain this view even though it is held only in a local.
        RelativeLayout opacityArea = Utils.findRequiredViewAsType(source, R.id.opacity_area, "field 'opacityArea'", RelativeLayout.class);
        target.opacityBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'opacityBar'", AppCompatSeekBar.class);
        target.opacityProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'opacityProgress'", TextView.class);
        target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset, "field 'resetButton'", ImageView.class);
        target.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", ImageView.class);
        target.tipArea = Utils.findRequiredViewAsType(source, R.id.tip_area, "field 'tipArea'", LinearLayout.class);
        target.firstStep = Utils.findRequiredViewAsType(source, R.id.first_step, "field 'firstStep'", LinearLayout.class);
        target.secondStep = Utils.findRequiredViewAsType(source, R.id.second_step, "field 'secondStep'", LinearLayout.class);
        target.tutorialText = Utils.findRequiredViewAsType(source, R.id.tutorial_text, "field 'tutorialText'", TextView.class);
        target.parentPhoto = Utils.findRequiredViewAsType(source, R.id.parent_photo, "field 'parentPhoto'", RelativeLayout.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
