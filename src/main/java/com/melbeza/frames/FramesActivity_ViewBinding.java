/*
 * Assigns every @BindView field of FramesActivity from the view passed to ButterKnife.bind, which
 * finds this class by its _ViewBinding suffix. Each lookup uses the field's R.id and declared
 * type. The quoted field name labels the exception thrown when a view is absent or of another
 * type, so activity_frames must contain all sixteen ids.
 */
package com.melbeza.frames;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FramesActivity_ViewBinding implements Unbinder {
    public FramesActivity_ViewBinding(FramesActivity activity, View view) {
        // R.id.frame maps to frameView and R.id.list to framesList; these field names differ from
        // their ids.
        activity.frameView = Utils.findRequiredViewAsType(view, R.id.frame, "field 'frameView'", ImageView.class);
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.doneTick = Utils.findRequiredViewAsType(view, R.id.done_tick, "field 'doneTick'", ImageView.class);
        activity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
        activity.frameProgress = Utils.findRequiredViewAsType(view, R.id.frames_progress, "field 'frameProgress'", AVLoadingIndicatorView.class);
        activity.framesList = Utils.findRequiredViewAsType(view, R.id.list, "field 'framesList'", RecyclerView.class);
        activity.listProgress = Utils.findRequiredViewAsType(view, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.color = Utils.findRequiredViewAsType(view, R.id.color, "field 'color'", ImageView.class);
        activity.trending = Utils.findRequiredViewAsType(view, R.id.trending, "field 'trending'", ImageView.class);
        activity.love = Utils.findRequiredViewAsType(view, R.id.love, "field 'love'", ImageView.class);
        activity.watercolor = Utils.findRequiredViewAsType(view, R.id.watercolor, "field 'watercolor'", ImageView.class);
        activity.greeting = Utils.findRequiredViewAsType(view, R.id.greeting, "field 'greeting'", ImageView.class);
        // The no_internet layout is bound as a LinearLayout, matching the noInternet field's
        // declared type.
        activity.noInternet = Utils.findRequiredViewAsType(view, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
        activity.more = Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
    }

    /**
     * Empty, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
