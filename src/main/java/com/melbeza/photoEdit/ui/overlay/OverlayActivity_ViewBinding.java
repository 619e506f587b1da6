/*
 * Looks up each view of the overlay screen under the given root by its id and assigns it to the
 * matching public field of OverlayActivity, so all these fields are set once the constructor
 * returns. Utils.findRequiredViewAsType gets the field name for its error message when a view is
 * missing or has another type. The activity is kept in target, and unbind does nothing.
 */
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

import butterknife.internal.Utils;

public class OverlayActivity_ViewBinding implements Unbinder {
    private OverlayActivity target;

    /**
     * Expects a root that holds the whole layout, such as the decor view OverlayActivity.onCreate
     * binds with; an id absent under that root makes the lookup throw.
     */
    public OverlayActivity_ViewBinding(OverlayActivity overlayActivity, View view) {
        this.target = overlayActivity;
        // Each id maps to one field, and the class passed must match the view in the layout, for
        // example R.id.bar must be an AppCompatSeekBar.
        overlayActivity.overlayList = Utils.findRequiredViewAsType(view, R.id.list, "field 'overlayList'", RecyclerView.class);
        overlayActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ImageView.class);
        overlayActivity.overlayView = Utils.findRequiredViewAsType(view, R.id.overlay, "field 'overlayView'", ImageView.class);
        overlayActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        overlayActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        overlayActivity.opacityBar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'opacityBar'", AppCompatSeekBar.class);
        overlayActivity.opacityProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'opacityProgress'", TextView.class);
        overlayActivity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        overlayActivity.canvas = Utils.findRequiredViewAsType(view, R.id.canvas, "field 'canvas'", ImageView.class);
        overlayActivity.grunge = Utils.findRequiredViewAsType(view, R.id.grunge, "field 'grunge'", ImageView.class);
        overlayActivity.lights = Utils.findRequiredViewAsType(view, R.id.lights, "field 'lights'", ImageView.class);
        overlayActivity.patterns = Utils.findRequiredViewAsType(view, R.id.patterns, "field 'patterns'", ImageView.class);
        overlayActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        overlayActivity.listProgress = Utils.findRequiredViewAsType(view, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
        overlayActivity.overlayProgress = Utils.findRequiredViewAsType(view, R.id.overlay_progress, "field 'overlayProgress'", AVLoadingIndicatorView.class);
        overlayActivity.opacityTitle = Utils.findRequiredViewAsType(view, R.id.opacity_title, "field 'opacityTitle'", LinearLayout.class);
        overlayActivity.opacityBarArea = Utils.findRequiredViewAsType(view, R.id.opacity_bar_area, "field 'opacityBarArea'", RelativeLayout.class);
        overlayActivity.noInternet = Utils.findRequiredViewAsType(view, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
        overlayActivity.more = Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
        overlayActivity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    /**
     * Leaves the fields and target untouched, so the views stay referenced as long as the activity
     * is.
     */
    @Override
    public void unbind() {}
}
