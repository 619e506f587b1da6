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

import k.b.a;

public class AnimationActivity_ViewBinding implements Unbinder {
    private AnimationActivity target;

    public AnimationActivity_ViewBinding(AnimationActivity animationActivity, View view) {
        this.target = animationActivity;
        // Each lookup stands alone, so order does not matter. The label string must keep naming
        // the field it fills.
        animationActivity.done = a.b(view, R.id.done_tick, "field 'done'", ImageView.class);
        // looked up only to verify the view exists
        ImageView compare = a.b(view, R.id.compare, "field 'compare'", ImageView.class);
        animationActivity.cancel = a.b(view, R.id.cancel, "field 'cancel'", ImageView.class);
        animationActivity.surfaceArea = a.b(view, R.id.surfaceView, "field 'surfaceArea'", FrameLayout.class);
        animationActivity.templateCat = a.b(view, R.id.template_cat, "field 'templateCat'", ImageView.class);
        animationActivity.stickerCat = a.b(view, R.id.sticker_cat, "field 'stickerCat'", ImageView.class);
        // The id is spelled overlat_cat while the field is overlayCat. The id has to match the
        // layout's spelling, not the field's.
        animationActivity.overlayCat = a.b(view, R.id.overlat_cat, "field 'overlayCat'", ImageView.class);
        animationActivity.tabText = a.b(view, R.id.tab_text, "field 'tabText'", TextView.class);
        animationActivity.recContainer = a.b(view, R.id.rec_container, "field 'recContainer'", LinearLayout.class);
        animationActivity.recPackages = a.b(view, R.id.recPackages, "field 'recPackages'", RecyclerView.class);
        animationActivity.more = a.b(view, R.id.more, "field 'more'", ImageView.class);
        animationActivity.slidersLayout = a.b(view, R.id.slidersLayout, "field 'slidersLayout'", LinearLayout.class);
        animationActivity.firstText = a.b(view, R.id.first_text, "field 'firstText'", TextView.class);
        animationActivity.firstSlider = a.b(view, R.id.first_slider, "field 'firstSlider'", SeekBar.class);
        animationActivity.secondText = a.b(view, R.id.second_text, "field 'secondText'", TextView.class);
        // The id is second_bar while the field is secondSlider, so renaming either side alone
        // breaks the link.
        animationActivity.secondSlider = a.b(view, R.id.second_bar, "field 'secondSlider'", SeekBar.class);
        animationActivity.cancelExport = a.b(view, R.id.cancel_export, "field 'cancelExport'", ImageView.class);
        animationActivity.exportProgress = a.b(view, R.id.export_progress, "field 'exportProgress'", TextView.class);
        animationActivity.exportView = a.b(view, R.id.export_view, "field 'exportView'", RelativeLayout.class);
        animationActivity.defaultImg = a.b(view, R.id.default_img, "field 'defaultImg'", ImageView.class);
        // This field keeps its underscore name, and its label copies that name.
        animationActivity.export_settings = a.b(view, R.id.export_settings, "field 'export_settings'", FrameLayout.class);
        animationActivity.hideTrigger = a.b(view, R.id.hide_trigger, "field 'hideTrigger'", FrameLayout.class);
        animationActivity.confirmBox = a.b(view, R.id.confirm_box, "field 'confirmBox'", LinearLayout.class);
        animationActivity.txtCancel = a.b(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        animationActivity.txtExit = a.b(view, R.id.txtExit, "field 'txtExit'", TextView.class);
        // The loading indicator comes from the AVLoadingIndicatorView library, so the layout must
        // declare that class for this id.
        animationActivity.loading = a.b(view, R.id.loadingChanges, "field 'loading'", AVLoadingIndicatorView.class);
        animationActivity.itemsContainer = a.b(view, R.id.items_container, "field 'itemsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AnimationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.done = null;
        target.cancel = null;
        target.surfaceArea = null;
        target.templateCat = null;
        target.stickerCat = null;
        target.overlayCat = null;
        target.tabText = null;
        target.recContainer = null;
        target.recPackages = null;
        target.more = null;
        target.slidersLayout = null;
        target.firstText = null;
        target.firstSlider = null;
        target.secondText = null;
        target.secondSlider = null;
        target.cancelExport = null;
        target.exportProgress = null;
        target.exportView = null;
        target.defaultImg = null;
        target.export_settings = null;
        target.hideTrigger = null;
        target.confirmBox = null;
        target.txtCancel = null;
        target.txtExit = null;
        target.loading = null;
        target.itemsContainer = null;
    }
}
