package com.melbeza.videoEditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;

import k.b.a;

public class SparkelsFragment_ViewBinding implements Unbinder {
    private SparkelsFragment target;

    public SparkelsFragment_ViewBinding(SparkelsFragment target, View source) {
        this.target = target;
        // presets is bound to the ID action_list, not to an ID named after the field.
        target.presets = a.b(source, R.id.action_list, "field 'presets'", RecyclerView.class);
        target.intensityText = a.b(source, R.id.intensity_text, "field 'intensityText'", TextView.class);
        target.intensityBar = a.b(source, R.id.intensity_bar, "field 'intensityBar'", SeekBar.class);
        target.redText = a.b(source, R.id.red_text, "field 'redText'", TextView.class);
        target.intensityRed = a.b(source, R.id.intensity_red, "field 'intensityRed'", SeekBar.class);
        target.title = a.b(source, R.id.title, "field 'title'", TextView.class);
        target.done = a.b(source, R.id.done, "field 'done'", ImageView.class);
        target.cancel = a.b(source, R.id.cancel, "field 'cancel'", ImageView.class);
        target.redReset = a.b(source, R.id.red_reset, "field 'redReset'", ImageView.class);
        target.intensityReset = a.b(source, R.id.intensity_reset, "field 'intensityReset'", ImageView.class);
        // ok and filterWarning use the IDs txtOK and filter_lose_warning, which differ from the
        // field names.
        target.ok = a.b(source, R.id.txtOK, "field 'ok'", TextView.class);
        target.layoutWarning = a.b(source, R.id.layout_warning, "field 'layoutWarning'", ConstraintLayout.class);
        target.filterWarning = a.b(source, R.id.filter_lose_warning, "field 'filterWarning'", ConstraintLayout.class);
        target.txtWarnBody = a.b(source, R.id.txtWarnBody, "field 'txtWarnBody'", TextView.class);
        target.warnOk = a.b(source, R.id.warn_ok, "field 'warnOk'", TextView.class);
    }

    @Override
    public void unbind() {
        SparkelsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
