/*
 * Fills the activity's view fields for ButterKnife: ButterKnife.bind(activity) finds this class by
 * its _ViewBinding name and calls the constructor with the window's decor view. Each lookup finds
 * the id in that view and casts it to the field's type, and a missing view throws an error whose
 * message carries the quoted field description.
 */
package com.melbeza.slideShow;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bikcrum.widget.RangeBar;
import com.createchance.imageeditor.IEPreviewView;
import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SlideshowActivity_ViewBinding implements Unbinder {
    public SlideshowActivity_ViewBinding(SlideshowActivity activity, View view) {
        activity.durationBar = Utils.findRequiredViewAsType(view, R.id.duration_bar, "field 'durationBar'", AppCompatSeekBar.class);
        activity.durationProgress = Utils.findRequiredViewAsType(view, R.id.duration_progress, "field 'durationProgress'", TextView.class);
        activity.durationUnit = Utils.findRequiredViewAsType(view, R.id.duration_unit, "field 'durationUnit'", TextView.class);
        activity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        activity.audioButtonText = Utils.findRequiredViewAsType(view, R.id.select_audio_btn, "field 'audioButtonText'", Button.class);
        activity.audioButtonActiveText = Utils.findRequiredViewAsType(view, R.id.select_audio_btn_active, "field 'audioButtonActiveText'", Button.class);
        activity.slideShowControl = Utils.findRequiredViewAsType(view, R.id.slideShowPlayControl, "field 'slideShowControl'", FrameLayout.class);
        activity.slideShowButtonImage = Utils.findRequiredViewAsType(view, R.id.playButton, "field 'slideShowButtonImage'", ImageView.class);
        activity.backButton = Utils.findRequiredViewAsType(view, R.id.back_lay, "field 'backButton'", LinearLayout.class);
        activity.doneButton = Utils.findRequiredViewAsType(view, R.id.done, "field 'doneButton'", LinearLayout.class);
        activity.mVwPreview = Utils.findRequiredViewAsType(view, R.id.vw_preview, "field 'mVwPreview'", IEPreviewView.class);
        activity.mVwThumbnailList = Utils.findRequiredViewAsType(view, R.id.vw_thumbnail_list, "field 'mVwThumbnailList'", HorizontalThumbnailListView.class);
        activity.editAudioButton = Utils.findRequiredViewAsType(view, R.id.select_audio_btn_edit, "field 'editAudioButton'", ImageButton.class);
        activity.audioEdit = Utils.findRequiredViewAsType(view, R.id.audio_edit, "field 'audioEdit'", LinearLayout.class);
        activity.audioRangeBar = Utils.findRequiredViewAsType(view, R.id.range_bar, "field 'audioRangeBar'", RangeBar.class);
        activity.audioStartTime = Utils.findRequiredViewAsType(view, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
        activity.audioEndTime = Utils.findRequiredViewAsType(view, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
        activity.audioPreview = Utils.findRequiredViewAsType(view, R.id.audio_preview, "field 'audioPreview'", ImageButton.class);
        activity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", FrameLayout.class);
        // The list found here is kept only in a local, yet the required lookup still throws if
        // main_list is not in the layout.
        RecyclerView mainList = Utils.findRequiredViewAsType(view, R.id.main_list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
