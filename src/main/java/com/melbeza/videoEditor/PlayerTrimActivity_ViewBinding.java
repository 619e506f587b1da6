/*
 * Binds the trim activity's views. The constructor looks up each required view under the given
 * root by resource id, casts it to the expected widget type and stores it in the matching activity
 * field. ButterKnife's findRequiredViewAsType throws if an id is missing or the view has another
 * type. Lookups run in order, so the first failure leaves the earlier fields already assigned and
 * the later ones unset. unbind does nothing, so the activity keeps its view references after it is
 * called.
 */
package com.melbeza.videoEditor;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;

public class PlayerTrimActivity_ViewBinding implements Unbinder {
    /**
     * The root view must contain every id used below.
     */
    public PlayerTrimActivity_ViewBinding(PlayerTrimActivity activity, View view) {
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", ImageView.class);
        activity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
        activity.itemsContainer = Utils.findRequiredViewAsType(view, R.id.items_container, "field 'itemsContainer'", FrameLayout.class);
        activity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", LinearLayout.class);
        activity.exportProgress = Utils.findRequiredViewAsType(view, R.id.export_progress, "field 'exportProgress'", TextView.class);
        RelativeLayout surfaceArea = Utils.findRequiredViewAsType(view, R.id.surface_area, "field 'surfaceArea'", RelativeLayout.class);
        activity.exportView = Utils.findRequiredViewAsType(view, R.id.export_view, "field 'exportView'", RelativeLayout.class);
        activity.defaultImg = Utils.findRequiredViewAsType(view, R.id.default_img, "field 'defaultImg'", ImageView.class);
        activity.play = Utils.findRequiredViewAsType(view, R.id.play, "field 'play'", ImageView.class);
        activity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", SeekBar.class);
        activity.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        activity.surfaceView = Utils.findRequiredViewAsType(view, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        activity.exportSettings = Utils.findRequiredViewAsType(view, R.id.export_settings, "field 'exportSettings'", FrameLayout.class);
        activity.hideTrigger = Utils.findRequiredViewAsType(view, R.id.hide_trigger, "field 'hideTrigger'", FrameLayout.class);
        activity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", FrameLayout.class);
        // The field is named rate but reads the progressRate id, so renaming either side needs
        // this line updated too.
        activity.rate = Utils.findRequiredViewAsType(view, R.id.progressRate, "field 'rate'", TextView.class);
    }

    /**
     * Clears nothing; every field set by the constructor stays assigned.
     */
    @Override
    public void unbind() {}
}
