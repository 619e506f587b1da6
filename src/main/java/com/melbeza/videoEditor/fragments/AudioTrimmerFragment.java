/*
 * Screen for trimming an audio track placed on the video timeline. The constructor captures the
 * track's length and initial trim bounds. onCreateView builds an AudioTrimmerBinding by hand and
 * throws with the name of the first missing view. onViewCreated sizes the trimmer at one thumb
 * width per unit of duration, sets ticks and the starting range, loads the audio and registers
 * this fragment for range changes. onRangeChanged writes new bounds straight into the shared
 * AudioTrack, clamps the span to the video time left after the track's start, and pushes the
 * clamped positions back into the slider. onDetach logs a cancel while active is still true.
 */
package com.melbeza.videoEditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.widgets.AudioTrimmerView;

import app.binding.AudioTrimmerBinding;
import app.binding.TitleBarBinding;
import app.editor.models.AudioTrack;
import app.timeline.ui.TrimmerView;
import app.editor.listener.AudioTrimmerCancelClickListener;
import app.editor.listener.AudioTrimmerDoneClickListener;
import app.common.util.ImageUtils;
import app.effects.MediaUtils;

import kotlin.collections.CollectionsKt;

public class AudioTrimmerFragment extends Fragment implements TrimmerView.OnTrimmerChangeListener {
    public final float durationSeconds;
    public final AudioTrack trimInfo;
    public final int clipIndex;
    public boolean active = true;

    public final float startTime;
    public final float endTime;

    public AudioTrimmerFragment(int index, AudioTrack trackInfo) {
        this.clipIndex = index;
        // Divides the track duration by 1000; the result sets the trimmer width and the minimum
        // tick count below.
        this.durationSeconds = trackInfo.duration / 1000;
        this.startTime = trackInfo.trimStart;
        // startTime and endTime are snapshots for the initial layout and do not follow later edits
        // to trimInfo.
        this.endTime = trackInfo.trimEnd;
        this.trimInfo = trackInfo;
    }

    /**
     * Null until onCreateView succeeds; onViewCreated and onRangeChanged depend on it.
     */
    public AudioTrimmerBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate_motion_model = layoutInflater.inflate(R.layout.fragment_aduio_trimmer, viewGroup, false);
        // i always holds the id currently being checked, so the exception names the view that
        // failed: the label, then the header, then the slider.
        int i = R.id.durationLabel;
        TextView durationLabel = inflate_motion_model.findViewById(R.id.durationLabel);
        if (durationLabel != null) {
            i = R.id.header;
            View findViewById_inflate_motion_model = inflate_motion_model.findViewById(R.id.header);
            if (findViewById_inflate_motion_model != null) {
                TitleBarBinding titleBarBinding = TitleBarBinding.bind(findViewById_inflate_motion_model);
                AudioTrimmerView audioTrimmerView = inflate_motion_model.findViewById(R.id.range_slider);
                if (audioTrimmerView != null) {
                    binding = new AudioTrimmerBinding((RelativeLayout) inflate_motion_model, durationLabel, titleBarBinding,audioTrimmerView);
                    return inflate_motion_model;
                }
                i = R.id.range_slider;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate_motion_model.getResources().getResourceName(i)));
    }

    @Override
    public void onDetach() {
        if (active)
            MediaUtils.logVideoEditCancel(requireContext(),"audio_trimmer");
        super.onDetach();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        MediaUtils.logVideoEditStart(requireContext(),"audio_trimmer");
        ViewGroup.LayoutParams params = binding.trimmer.getLayoutParams();
        // For example, a 40 px thumb and a duration of 30 give a 1200 px wide trimmer.
        params.width = (int) (binding.trimmer.getMThumbWidth() * durationSeconds);
        binding.trimmer.setLayoutParams(params);
        // Takes the larger of endTime and duration so the initial right index fits the scale;
        // endTime 35 with duration 30 gives 35 ticks.
        int ticks = Math.max((int) endTime,(int)durationSeconds);
        binding.trimmer.setTickCount(ticks);
        // The casts drop fractions, so 4.7 starts the left thumb at index 4.
        binding.trimmer.setRangeIndices((int) startTime, (int) endTime);

        binding.label.setText(String.format("%s - %s", ImageUtils.formatTime(trimInfo.trimStart), ImageUtils.formatTime(trimInfo.trimEnd)));
        binding.toolbar.title.setText(R.string.audio_trim);
        // Registered last, after the initial range is set.
        binding.trimmer.setAudioUri(trimInfo.uri);
        binding.trimmer.setOnTrimmerChangeListener(this);

        binding.toolbar.done.setOnClickListener(new AudioTrimmerDoneClickListener(this));
        binding.toolbar.cancel.setOnClickListener(new AudioTrimmerCancelClickListener(this));
    }

    @Override
    public void onRangeChanged(TrimmerView trimmerView, int startIndex, int stopIndex) {
        // remaining is the video time left after the track's placement: a 60 long video with the
        // track starting at 20 gives 40.
        int totalDuration = (int) Player.getTotalDuration();
        int remaining = totalDuration - trimInfo.startTime;

        // the dragged thumb moves freely, the other one is limited to the remaining video length
        if (trimmerView.mLeftThumb.isPressed()) {
            trimInfo.trimStart = startIndex;
            // With remaining 40, dragging the left thumb to 10 while the right sits at 55 cuts
            // trimEnd to min(55, 50) = 50.
            trimInfo.trimEnd = Math.min(stopIndex, startIndex + remaining);
        } else if (trimmerView.mRightThumb.isPressed()) {
            // With the right thumb at 55 and the left at 5, trimStart rises to max(5, 15) = 15. If
            // neither thumb is pressed, the trim values are left as they were.
            trimInfo.trimStart = Math.max(startIndex, stopIndex - remaining);
            trimInfo.trimEnd = stopIndex;
        }

        binding
                .label
                .setText(String.format("%s - %s",
                        ImageUtils.formatTime(trimInfo.trimStart),
                        ImageUtils.formatTime(trimInfo.trimEnd)));

        int p = trimInfo.trimEnd - trimInfo.trimStart;

        // Moves the track's end on the timeline to match the new span, e.g. start 20 plus span 40
        // gives 60.
        trimInfo.endTime = trimInfo.startTime + p;

        AudioTrimmerView trimmer = binding.trimmer;
        // Pushes the clamped bounds back into the thumbs so the slider shows what was stored;
        // listeners are notified only when moveThumb returns true.
        if (trimmer.moveThumb(trimmer.mLeftThumb, trimInfo.trimStart)) {
            trimmer.notifyRangeChanged();
        }
        if (trimmer.moveThumb(trimmer.mRightThumb, trimInfo.trimEnd)) {
            trimmer.notifyRangeChanged();
        }
        // Rebuilds the selected indices from where the thumbs actually ended up and records the
        // span as maxSpan before redrawing.
        trimmer.selectedIndices = CollectionsKt.listOf(new Integer[]{trimmer.mLeftThumb.getRangeIndex(), trimmer.mRightThumb.getRangeIndex()});
        trimmer.maxSpan = p;
        trimmer.invalidate();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
