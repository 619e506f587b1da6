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

import k.b.a;

/**
 * View binder for PlayerActivity. Each field is assigned from a.b with the view id, a field
 * description and the expected view class.
 */
public class PlayerActivity_ViewBinding implements Unbinder {

    public PlayerActivity_ViewBinding(PlayerActivity player, View source) {
        // Ids must match the layout used by PlayerActivity. Some ids differ from their field
        // names: deleteItem comes from delete_drawn_item and confirmMessage from textViewbody.
        player.done = a.b(source, R.id.done, "field 'done'", ImageView.class);
        player.compare = a.b(source, R.id.compare, "field 'compare'", ImageView.class);
        player.cancel = a.b(source, R.id.cancel, "field 'cancel'", ImageView.class);
        player.back = a.b(source, R.id.back, "field 'back'", ImageView.class);
        player.itemsContainer = a.b(source, R.id.items_container, "field 'itemsContainer'", FrameLayout.class);
        player.loader = a.b(source, R.id.loader, "field 'loader'", LinearLayout.class);
        player.cancelExport = a.b(source, R.id.cancel_export, "field 'cancelExport'", ImageView.class);
        player.exportProgress = a.b(source, R.id.export_progress, "field 'exportProgress'", TextView.class);
        player.surfaceArea = a.b(source, R.id.surface_area, "field 'surfaceArea'", FrameLayout.class);
        player.exportView = a.b(source, R.id.export_view, "field 'exportView'", RelativeLayout.class);
        player.defaultImg = a.b(source, R.id.default_img, "field 'defaultImg'", ImageView.class);
        player.play = a.b(source, R.id.play, "field 'play'", ImageView.class);
        player.time = a.b(source, R.id.time, "field 'time'", TextView.class);
        player.deleteItem = a.b(source, R.id.delete_drawn_item, "field 'deleteItem'", ImageView.class);
        player.surfaceView = a.b(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        player.confirmMessage = a.b(source, R.id.textViewbody, "field 'confirmMessage'", TextView.class);
        player.confirmBox = a.b(source, R.id.confirm_box, "field 'confirmBox'", LinearLayout.class);
        player.txtCancel = a.b(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        player.txtExit = a.b(source, R.id.txtExit, "field 'txtExit'", TextView.class);
        player.exportSettings = a.b(source, R.id.export_settings, "field 'exportSettings'", FrameLayout.class);
        player.hideTrigger = a.b(source, R.id.hide_trigger, "field 'hideTrigger'", FrameLayout.class);
        player.videoTrackSlider = a.b(source, R.id.videoTrackView, "field 'videoTrackSlider'", TrackViewSlider.class);
        player.add = a.b(source, R.id.add_video, "field 'add'", ImageView.class);
    }

    /**
     * This method does nothing, so the fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
