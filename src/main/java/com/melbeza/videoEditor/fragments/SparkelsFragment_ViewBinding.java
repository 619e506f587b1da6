/*
 * Looks up each @BindView view of SparkelsFragment in a given root view and stores it in the
 * matching public field, then clears those fields on unbind. Every lookup is required, so a
 * missing or wrongly typed view makes the constructor fail with a message naming the field.
 */
package com.melbeza.videoEditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;

import butterknife.internal.Utils;

public class SparkelsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; it becomes null after unbind.
     */
    private SparkelsFragment target;

    public SparkelsFragment_ViewBinding(SparkelsFragment target, View source) {
        this.target = target;
        target.presets = Utils.findRequiredViewAsType(source, R.id.action_list, "field 'presets'", RecyclerView.class);
        target.intensityText = Utils.findRequiredViewAsType(source, R.id.intensity_text, "field 'intensityText'", TextView.class);
        target.intensityBar = Utils.findRequiredViewAsType(source, R.id.intensity_bar, "field 'intensityBar'", SeekBar.class);
        target.redText = Utils.findRequiredViewAsType(source, R.id.red_text, "field 'redText'", TextView.class);
        target.intensityRed = Utils.findRequiredViewAsType(source, R.id.intensity_red, "field 'intensityRed'", SeekBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        target.redReset = Utils.findRequiredViewAsType(source, R.id.red_reset, "field 'redReset'", ImageView.class);
        target.intensityReset = Utils.findRequiredViewAsType(source, R.id.intensity_reset, "field 'intensityReset'", ImageView.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.txtOK, "field 'ok'", TextView.class);
        target.layoutWarning = Utils.findRequiredViewAsType(source, R.id.layout_warning, "field 'layoutWarning'", ConstraintLayout.class);
        target.filterWarning = Utils.findRequiredViewAsType(source, R.id.filter_lose_warning, "field 'filterWarning'", ConstraintLayout.class);
        target.txtWarnBody = Utils.findRequiredViewAsType(source, R.id.txtWarnBody, "field 'txtWarnBody'", TextView.class);
        target.warnOk = Utils.findRequiredViewAsType(source, R.id.warn_ok, "field 'warnOk'", TextView.class);
    }

    @Override
    public void unbind() {
        SparkelsFragment target = this.target;
        if (target == null) return;
        // The reference is cleared before the fields, so a second unbind returns at the null check
        // and does nothing.
        this.target = null;

        // Afterwards the fragment's view fields are null until views are bound again.
        target.presets = null;
        target.intensityText = null;
        target.intensityBar = null;
        target.redText = null;
        target.intensityRed = null;
        target.title = null;
        target.done = null;
        target.cancel = null;
        target.redReset = null;
        target.intensityReset = null;
        target.ok = null;
        target.layoutWarning = null;
        target.filterWarning = null;
        target.txtWarnBody = null;
        target.warnOk = null;
    }
}
