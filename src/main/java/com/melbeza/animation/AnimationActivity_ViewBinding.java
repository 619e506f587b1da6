/*
 * Binds views from AnimationActivity's layout into that activity's fields by resource ID. The
 * constructor takes the activity and the root view holding the inflated layout, looks up each view
 * with a required lookup that also checks its type, and assigns the result. It must run after
 * inflation, since any missing ID fails the whole binding. unbind does nothing, so the fields keep
 * their views afterwards.
 */
package com.melbeza.animation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class AnimationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; set once in the constructor and read nowhere else in
     * this class.
     */
    private AnimationActivity target;

    /**
     * Each lookup throws IllegalStateException when the ID is absent under view or the view has
     * another type, and the message quotes the field description string, so a completed
     * constructor means every listed field is set.
     */
    public AnimationActivity_ViewBinding(AnimationActivity animationActivity, View view) {
        this.target = animationActivity;
        animationActivity.done = Utils.findRequiredViewAsType(view, R.id.done_tick, "field 'done'", ImageView.class);
        // looked up only to verify the view exists
        ImageView compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
        animationActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        animationActivity.surfaceArea = Utils.findRequiredViewAsType(view, R.id.surfaceView, "field 'surfaceArea'", FrameLayout.class);
        // Three ImageViews for the template, sticker and overlay categories; the overlay field is
        // bound to ID overlat_cat, so the layout must use that exact ID.
        animationActivity.templateCat = Utils.findRequiredViewAsType(view, R.id.template_cat, "field 'templateCat'", ImageView.class);
        animationActivity.stickerCat = Utils.findRequiredViewAsType(view, R.id.sticker_cat, "field 'stickerCat'", ImageView.class);
        animationActivity.overlayCat = Utils.findRequiredViewAsType(view, R.id.overlat_cat, "field 'overlayCat'", ImageView.class);
        animationActivity.tabText = Utils.findRequiredViewAsType(view, R.id.tab_text, "field 'tabText'", TextView.class);
        animationActivity.recContainer = Utils.findRequiredViewAsType(view, R.id.rec_container, "field 'recContainer'", LinearLayout.class);
        animationActivity.recPackages = Utils.findRequiredViewAsType(view, R.id.recPackages, "field 'recPackages'", RecyclerView.class);
        animationActivity.more = Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
        animationActivity.slidersLayout = Utils.findRequiredViewAsType(view, R.id.slidersLayout, "field 'slidersLayout'", LinearLayout.class);
        // Two slider pairs, each a TextView and a SeekBar; the second SeekBar is bound from ID
        // second_bar while its TextView uses second_text.
        animationActivity.firstText = Utils.findRequiredViewAsType(view, R.id.first_text, "field 'firstText'", TextView.class);
        animationActivity.firstSlider = Utils.findRequiredViewAsType(view, R.id.first_slider, "field 'firstSlider'", SeekBar.class);
        animationActivity.secondText = Utils.findRequiredViewAsType(view, R.id.second_text, "field 'secondText'", TextView.class);
        animationActivity.secondSlider = Utils.findRequiredViewAsType(view, R.id.second_bar, "field 'secondSlider'", SeekBar.class);
        // Export views: the cancel icon, the progress TextView and the export RelativeLayout.
        animationActivity.cancelExport = Utils.findRequiredViewAsType(view, R.id.cancel_export, "field 'cancelExport'", ImageView.class);
        animationActivity.exportProgress = Utils.findRequiredViewAsType(view, R.id.export_progress, "field 'exportProgress'", TextView.class);
        animationActivity.exportView = Utils.findRequiredViewAsType(view, R.id.export_view, "field 'exportView'", RelativeLayout.class);
        animationActivity.defaultImg = Utils.findRequiredViewAsType(view, R.id.default_img, "field 'defaultImg'", ImageView.class);
        animationActivity.export_settings = Utils.findRequiredViewAsType(view, R.id.export_settings, "field 'export_settings'", FrameLayout.class);
        animationActivity.hideTrigger = Utils.findRequiredViewAsType(view, R.id.hide_trigger, "field 'hideTrigger'", FrameLayout.class);
        animationActivity.confirmBox = Utils.findRequiredViewAsType(view, R.id.confirm_box, "field 'confirmBox'", LinearLayout.class);
        animationActivity.txtCancel = Utils.findRequiredViewAsType(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        animationActivity.txtExit = Utils.findRequiredViewAsType(view, R.id.txtExit, "field 'txtExit'", TextView.class);
        // AVLoadingIndicatorView comes from a library, so the layout element must be of that class
        // or a subclass for the type check to pass.
        animationActivity.loading = Utils.findRequiredViewAsType(view, R.id.loadingChanges, "field 'loading'", AVLoadingIndicatorView.class);
        animationActivity.itemsContainer = Utils.findRequiredViewAsType(view, R.id.items_container, "field 'itemsContainer'", FrameLayout.class);
    }

    /**
     * Empty, so calling it neither clears the activity's fields nor drops target.
     */
    @Override
    public void unbind() {}
}
