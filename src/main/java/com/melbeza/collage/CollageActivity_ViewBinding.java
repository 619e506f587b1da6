/*
 * Assigns every @BindView field of CollageActivity from a root view; ButterKnife.bind(activity,
 * view) finds this class by its _ViewBinding suffix and calls this constructor. Each field is
 * looked up by its R.id and cast to its declared type. The quoted field name labels the exception
 * raised when a view is missing or of another type.
 */
package com.melbeza.collage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class CollageActivity_ViewBinding implements Unbinder {
    /**
     * The root view is the decor view passed in onCreate, so activity_collage must hold all 18
     * ids; binding stops at the first missing one, and the fields after it stay unset.
     */
    public CollageActivity_ViewBinding(CollageActivity activity, View view) {
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        // Both puzzle views are bound: collageView is the one shown, and largeCollageView is the
        // save target that onCreate sizes.
        activity.collageView = Utils.findRequiredViewAsType(view, R.id.collage_view, "field 'collageView'", SquarePuzzleView.class);
        activity.largeCollageView = Utils.findRequiredViewAsType(view, R.id.large_collage_view, "field 'largeCollageView'", SquarePuzzleView.class);
        activity.collageList = Utils.findRequiredViewAsType(view, R.id.collage_list, "field 'collageList'", RecyclerView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        // The progress id maps to progressValue, and reset maps to resetButton; field names and
        // ids differ here.
        activity.progressValue = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressValue'", TextView.class);
        activity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        activity.barArea = Utils.findRequiredViewAsType(view, R.id.bar_area, "field 'barArea'", RelativeLayout.class);
        activity.colorArea = Utils.findRequiredViewAsType(view, R.id.color_area, "field 'colorArea'", FrameLayout.class);
        activity.size = Utils.findRequiredViewAsType(view, R.id.size, "field 'size'", ImageView.class);
        activity.round = Utils.findRequiredViewAsType(view, R.id.round, "field 'round'", ImageView.class);
        activity.color = Utils.findRequiredViewAsType(view, R.id.color, "field 'color'", ImageView.class);
        activity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        activity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        activity.colorBar = Utils.findRequiredViewAsType(view, R.id.color_bar, "field 'colorBar'", ColorSeekBar.class);
        activity.moreColor = Utils.findRequiredViewAsType(view, R.id.more_color, "field 'moreColor'", FrameLayout.class);
        activity.bg = Utils.findRequiredViewAsType(view, R.id.bg, "field 'bg'", FrameLayout.class);
    }

    /**
     * Clears nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
