/*
 * Looks up each view the activity needs inside the given root view and assigns it to the matching
 * public field. It covers all fourteen @BindView fields of AWBActivity, and ButterKnife.bind finds
 * this class by its name. findRequiredViewAsType throws when an id is missing or the view has
 * another type; the quoted field text is used in that error message. The constructor does all the
 * work, so every field is set as soon as it returns.
 */
package com.melbeza.photoEdit.ui.autoWhiteBalance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

public class AWBActivity_ViewBinding implements Unbinder {

    public AWBActivity_ViewBinding(AWBActivity activity, View view) {
        activity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        activity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        activity.auto = Utils.findRequiredViewAsType(view, R.id.auto, "field 'auto'", ImageView.class);
        activity.temp = Utils.findRequiredViewAsType(view, R.id.temp, "field 'temp'", ImageView.class);
        activity.tint = Utils.findRequiredViewAsType(view, R.id.tint, "field 'tint'", ImageView.class);
        // Some layout ids differ from the field names (photo for pictureArea, progress for
        // wbProgress, reset for resetButton), so renaming an id means updating the matching line
        // here.
        activity.pictureArea = Utils.findRequiredViewAsType(view, R.id.photo, "field 'pictureArea'", ParameterOverlayView.class);
        activity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.wbProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'wbProgress'", TextView.class);
        activity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        activity.autoText = Utils.findRequiredViewAsType(view, R.id.auto_text, "field 'autoText'", TextView.class);
        activity.titleArea = Utils.findRequiredViewAsType(view, R.id.title_area, "field 'titleArea'", LinearLayout.class);
        activity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
        // looked up only so that a missing view fails early; the activity keeps no field for it
        AVLoadingIndicatorView progressLoader = Utils.findRequiredViewAsType(view, R.id.progress_loader, "field 'progressLoader'", AVLoadingIndicatorView.class);
        activity.photoView = Utils.findRequiredViewAsType(view, R.id.photoView, "field 'photoView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
