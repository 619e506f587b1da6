/*
 * Lets the user choose a trim range on one clip and applies it to the player. The constructor
 * captures the clip, its track index and its stored trim range; onViewCreated loads the clip into
 * the trimmer view, restores that range, registers this fragment as the trimmer's listener and
 * gives three buttons listeners that hold the fragment. finishTrim applies the range, while
 * seekFromUser and pauseAndSeek move the player position and share lastSeekMs to throttle seeks.
 */
package com.melbeza.videoEditor.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.sample.videotrimmerlib.views.FrameTimeLimeView;
import com.sample.videotrimmerlib.views.VideoTrimmerView;

import app.editor.events.PlayerEvent;
import app.editor.listener.TrimDoneClickListener;
import app.editor.listener.TrimPrimaryClickListener;
import app.editor.listener.TrimSecondaryClickListener;
import app.effects.MediaUtils;
import app.gallery.model.MediaItem;
import app.analytics.AnalyticsTracker;
import app.trimmer.core.TrimmerViewBase;
import app.trimmer.core.listener.VideoTrimmerListener;

import org.greenrobot.eventbus.EventBus;

public class TrimFragment extends Fragment implements VideoTrimmerListener {
    public boolean trackAnalytics = true;
    /**
     * Final and set once from the clip's trimStart and trimEnd, so finishTrim applies these
     * captured values; -1 in either one means no trim is applied.
     */
    public final int endMs;
    public final int startMs;
    public int playerIndex;

    @BindView(R.id.trim)
    public VideoTrimmerView videoTrimmerView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.done)
    public ImageView done;
    @BindView(R.id.cancel)
    public ImageView cancel;
    public final MediaItem params;
    /**
     * Wall-clock time in milliseconds of the last seek, compared against in pauseAndSeek.
     */
    public long lastSeekMs = 0;
    /**
     * A button passed in from outside this fragment's layout; onViewCreated replaces its click
     * listener.
     */
    public ImageView openButton;

    
    public TrimFragment(int trackIndex, MediaItem playerParams, ImageView btnTrim) {
        this.params = playerParams;
        playerIndex = trackIndex;
        startMs = playerParams.trimStart;
        endMs = playerParams.trimEnd;
        openButton = btnTrim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trim, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        if (trackAnalytics) {
            MediaUtils.logVideoEditCancel(requireContext(), "trim");
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MediaUtils.logVideoEditStart(requireContext(), "trim");

        title.setText("Trim Video");
        // Load the clip into the trimmer and its frame timeline, then restore the current trim range
        TrimmerViewBase trimmerView = this.videoTrimmerView;
        Uri uri = Uri.parse(params.path);
        // params.duration is a float in seconds and is turned into whole milliseconds, for example
        // 12.5 becomes 12500, with any fraction of a millisecond dropped.
        int durationMs = (int) (params.duration * 1000.0F);
        trimmerView.videoUri = uri;
        trimmerView.durationMs = durationMs;
        trimmerView.videoView.setVideoURI(uri);
        trimmerView.videoView.requestFocus();
        FrameTimeLimeView timeLineView = trimmerView.timeLineView;
        // The timeline gets the same URI and duration as the trimmer so its frames cover the same
        // clip.
        timeLineView.videoUri = trimmerView.videoUri;
        timeLineView.durationMs = durationMs;
        trimmerView.startMs = startMs;
        trimmerView.endMs = endMs;
        trimmerView.setOnVideoListener(this);

        openButton.setOnClickListener(new TrimSecondaryClickListener(this));
        cancel.setOnClickListener(new TrimPrimaryClickListener(this));
        done.setOnClickListener(new TrimDoneClickListener(this));
    }

    public final void finishTrim() {
        // Clearing the flag first keeps onDetach from logging a second cancel after this one.
        trackAnalytics = false;
        MediaUtils.logVideoEditCancel(requireContext(), "trim");
        AnalyticsTracker.postEvent("BACK", EventBus.getDefault());

        // Both ends must be set; the single & on booleans gives the same result as &&, and integer
        // division turns milliseconds into whole seconds, so 2500 and 9999 become 2 and 9.
        if (startMs != -1 & endMs != -1) {
            Player.trimVideo(playerIndex, startMs / 1000, endMs / 1000);
        }
    }

    public void seekFromUser(int start) {
        // Converts milliseconds to whole seconds and caps the result at Player.getTotalDuration();
        // the timestamp recorded next makes pauseAndSeek ignore calls for the following 100 ms.
        Player.seekTo(Math.min(Player.getTotalDuration(), start / 1000));
        this.lastSeekMs = System.currentTimeMillis();
    }

    public void pauseAndSeek(int startMs) {
        long nowMs = System.currentTimeMillis();
        // With a last seek at 1000 ms, a call at 1080 is dropped, while one at 1101 pauses, seeks
        // and becomes the new reference time.
        if (nowMs - this.lastSeekMs > 100) {
            EventBus.getDefault().post(new PlayerEvent("PAUSE"));
            Player.seekTo(Math.min(Player.getTotalDuration(), startMs / 1000));
            this.lastSeekMs = nowMs;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
