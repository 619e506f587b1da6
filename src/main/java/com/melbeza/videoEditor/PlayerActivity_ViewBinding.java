/*
 * Fills PlayerActivity's view fields from a view hierarchy in the Butter Knife style: the
 * constructor looks up each id under source and assigns the typed view straight into the
 * activity's field. Butter Knife's findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and puts the quoted field description in its message. Binding therefore stops at the
 * first bad id. unbind does nothing, so the fields keep their views afterwards.
 */
package com.melbeza.videoEditor;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.melbeza.videoEditor.widgets.TrackViewSlider;

import butterknife.internal.Utils;

public class PlayerActivity_ViewBinding implements Unbinder {

    /**
     * All 23 lookups run at construction. The quoted strings name the target field, which can
     * differ from the id, as with confirmMessage bound to textViewbody and deleteItem bound to
     * delete_drawn_item.
     */
    public PlayerActivity_ViewBinding(PlayerActivity player, View source) {
        player.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
        player.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", ImageView.class);
        player.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        player.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        player.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", FrameLayout.class);
        player.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LinearLayout.class);
        player.cancelExport = Utils.findRequiredViewAsType(source, R.id.cancel_export, "field 'cancelExport'", ImageView.class);
        player.exportProgress = Utils.findRequiredViewAsType(source, R.id.export_progress, "field 'exportProgress'", TextView.class);
        player.surfaceArea = Utils.findRequiredViewAsType(source, R.id.surface_area, "field 'surfaceArea'", FrameLayout.class);
        player.exportView = Utils.findRequiredViewAsType(source, R.id.export_view, "field 'exportView'", RelativeLayout.class);
        player.defaultImg = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'defaultImg'", ImageView.class);
        player.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
        player.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        player.deleteItem = Utils.findRequiredViewAsType(source, R.id.delete_drawn_item, "field 'deleteItem'", ImageView.class);
        player.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        player.confirmMessage = Utils.findRequiredViewAsType(source, R.id.textViewbody, "field 'confirmMessage'", TextView.class);
        player.confirmBox = Utils.findRequiredViewAsType(source, R.id.confirm_box, "field 'confirmBox'", LinearLayout.class);
        player.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        player.txtExit = Utils.findRequiredViewAsType(source, R.id.txtExit, "field 'txtExit'", TextView.class);
        player.exportSettings = Utils.findRequiredViewAsType(source, R.id.export_settings, "field 'exportSettings'", FrameLayout.class);
        player.hideTrigger = Utils.findRequiredViewAsType(source, R.id.hide_trigger, "field 'hideTrigger'", FrameLayout.class);
        // The view under videoTrackView must be a TrackViewSlider, or the typed lookup throws.
        player.videoTrackSlider = Utils.findRequiredViewAsType(source, R.id.videoTrackView, "field 'videoTrackSlider'", TrackViewSlider.class);
        player.add = Utils.findRequiredViewAsType(source, R.id.add_video, "field 'add'", ImageView.class);
    }

    /**
     * Leaves every field assigned; nothing is released or set to null.
     */
    @Override
    public void unbind() {
    }
}
