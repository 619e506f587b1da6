package com.melbeza.photoEdit.ui.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import k.b.a;

public class OverlayActivity_ViewBinding implements Unbinder {
    private OverlayActivity target;

    public OverlayActivity_ViewBinding(OverlayActivity overlayActivity, View view) {
        this.target = overlayActivity;
        // The quoted text names the activity field that receives each view. Keep it in step when
        // renaming a field.
        overlayActivity.overlayList = a.b(view, R.id.list, "field 'overlayList'", RecyclerView.class);
        overlayActivity.photoView = a.b(view, R.id.photo, "field 'photoView'", ImageView.class);
        overlayActivity.overlayView = a.b(view, R.id.overlay, "field 'overlayView'", ImageView.class);
        overlayActivity.cancel = a.b(view, R.id.cancel, "field 'cancel'", ImageView.class);
        overlayActivity.done = a.b(view, R.id.done, "field 'done'", LinearLayout.class);
        overlayActivity.opacityBar = a.b(view, R.id.bar, "field 'opacityBar'", AppCompatSeekBar.class);
        overlayActivity.opacityProgress = a.b(view, R.id.progress, "field 'opacityProgress'", TextView.class);
        overlayActivity.resetButton = a.b(view, R.id.reset, "field 'resetButton'", ImageView.class);
        overlayActivity.canvas = a.b(view, R.id.canvas, "field 'canvas'", ImageView.class);
        overlayActivity.grunge = a.b(view, R.id.grunge, "field 'grunge'", ImageView.class);
        overlayActivity.lights = a.b(view, R.id.lights, "field 'lights'", ImageView.class);
        overlayActivity.patterns = a.b(view, R.id.patterns, "field 'patterns'", ImageView.class);
        overlayActivity.title = a.b(view, R.id.title, "field 'title'", TextView.class);
        overlayActivity.listProgress = a.b(view, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
        overlayActivity.overlayProgress = a.b(view, R.id.overlay_progress, "field 'overlayProgress'", AVLoadingIndicatorView.class);
        overlayActivity.opacityTitle = a.b(view, R.id.opacity_title, "field 'opacityTitle'", LinearLayout.class);
        overlayActivity.opacityBarArea = a.b(view, R.id.opacity_bar_area, "field 'opacityBarArea'", RelativeLayout.class);
        overlayActivity.noInternet = a.b(view, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
        overlayActivity.more = a.b(view, R.id.more, "field 'more'", ImageView.class);
        overlayActivity.compare = a.b(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    @Override
    public void unbind() {
        OverlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overlayList = null;
        target.photoView = null;
        target.overlayView = null;
        target.cancel = null;
        target.done = null;
        target.opacityBar = null;
        target.opacityProgress = null;
        target.resetButton = null;
        target.canvas = null;
        target.grunge = null;
        target.lights = null;
        target.patterns = null;
        target.title = null;
        target.listProgress = null;
        target.overlayProgress = null;
        target.opacityTitle = null;
        target.opacityBarArea = null;
        target.noInternet = null;
        target.more = null;
        target.compare = null;
    }
}
