/*
 * Fills the nineteen view fields of PosterActivity by looking up each id in the given root view
 * and casting it to the field's type with ButterKnife's findRequiredViewAsType, which fails if a
 * required view is absent. The quoted strings name the fields in those failure messages, and
 * several fields are named differently from their ids.
 */
package com.melbeza.poster;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PosterActivity_ViewBinding implements Unbinder {

    public PosterActivity_ViewBinding(PosterActivity activity, View view) {
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.doneTick = Utils.findRequiredViewAsType(view, R.id.done_tick, "field 'doneTick'", ImageView.class);
        // container is returned by getEditLayout, and canvas, bound below, is returned by
        // getOptionsLayout.
        activity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
        // The field posterView uses the id poster, and posterList below uses the id list.
        activity.posterView = Utils.findRequiredViewAsType(view, R.id.poster, "field 'posterView'", ImageView.class);
        activity.posterProgress = Utils.findRequiredViewAsType(view, R.id.poster_progress, "field 'posterProgress'", AVLoadingIndicatorView.class);
        activity.canvas = Utils.findRequiredViewAsType(view, R.id.canvas, "field 'canvas'", RelativeLayout.class);
        activity.posterList = Utils.findRequiredViewAsType(view, R.id.list, "field 'posterList'", RecyclerView.class);
        activity.listProgress = Utils.findRequiredViewAsType(view, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.color = Utils.findRequiredViewAsType(view, R.id.color, "field 'color'", ImageView.class);
        activity.trending = Utils.findRequiredViewAsType(view, R.id.trending, "field 'trending'", ImageView.class);
        activity.love = Utils.findRequiredViewAsType(view, R.id.love, "field 'love'", ImageView.class);
        activity.watercolor = Utils.findRequiredViewAsType(view, R.id.watercolor, "field 'watercolor'", ImageView.class);
        activity.greeting = Utils.findRequiredViewAsType(view, R.id.greeting, "field 'greeting'", ImageView.class);
        activity.noInternet = Utils.findRequiredViewAsType(view, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
        activity.change = Utils.findRequiredViewAsType(view, R.id.change, "field 'change'", FrameLayout.class);
        activity.edit = Utils.findRequiredViewAsType(view, R.id.edit, "field 'edit'", FrameLayout.class);
        activity.more = Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
    }

    /**
     * unbind leaves every field set, so the activity keeps its view references after this call.
     */
    @Override
    public void unbind() {
        // Bound views are not cleared.
    }
}
