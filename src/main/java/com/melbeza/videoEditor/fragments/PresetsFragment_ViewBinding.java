/*
 * Finds each view of the presets layout by ID and assigns it to the matching public field of
 * PresetsFragment; ButterKnife.bind reaches this class through its name. unbind does nothing, so
 * the fields still hold their views after unbinding.
 */
package com.melbeza.videoEditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;

public class PresetsFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an ID is missing from v or the view is not of the given
     * class, and names the field in the message.
     */
    public PresetsFragment_ViewBinding(PresetsFragment target, View v) {
        target.presets = Utils.findRequiredViewAsType(v, R.id.action_list, "field 'presets'", RecyclerView.class);
        target.intensityText = Utils.findRequiredViewAsType(v, R.id.intensity_text, "field 'intensityText'", TextView.class);
        target.intensityBar = Utils.findRequiredViewAsType(v, R.id.intensity_bar, "field 'intensityBar'", SeekBar.class);
        target.title = Utils.findRequiredViewAsType(v, R.id.title, "field 'title'", TextView.class);
        target.done = Utils.findRequiredViewAsType(v, R.id.done, "field 'done'", ImageView.class);
        target.cancel = Utils.findRequiredViewAsType(v, R.id.cancel, "field 'cancel'", ImageView.class);
        target.trends = Utils.findRequiredViewAsType(v, R.id.trends, "field 'trends'", ImageView.class);
        target.color = Utils.findRequiredViewAsType(v, R.id.color, "field 'color'", ImageView.class);
        target.gradient = Utils.findRequiredViewAsType(v, R.id.gradient, "field 'gradient'", ImageView.class);
        target.unique = Utils.findRequiredViewAsType(v, R.id.unique, "field 'unique'", ImageView.class);
        target.reset = Utils.findRequiredViewAsType(v, R.id.reset, "field 'reset'", ImageView.class);
        target.filterWarning = Utils.findRequiredViewAsType(v, R.id.filter_lose_warning, "field 'filterWarning'", ConstraintLayout.class);
        target.txtWarnBody = Utils.findRequiredViewAsType(v, R.id.txtWarnBody, "field 'txtWarnBody'", TextView.class);
        target.warnOk = Utils.findRequiredViewAsType(v, R.id.warn_ok, "field 'warnOk'", TextView.class);
    }

    @Override
    public void unbind() {}
}
