/*
 * Controls audio recording in the video editor. onCreateView checks the layout's views and bundles
 * them into a ChronometerBinding, onViewCreated sets click listeners on three of them, and
 * stopRecording stops the MediaRecorder and resets the UI. The recorder is the AudioPicker
 * instance fetched in onCreate, and stopRecording only stops its MediaRecorder while its linked
 * flag is set. While started, the fragment listens on EventBus and calls stopRecording when the
 * player reports it is not playing and the recorder is linked.
 */
package com.melbeza.videoEditor.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melbeza.R;

import app.analytics.AnalyticsTracker;
import app.binding.ChronometerBinding;
import app.common.util.AudioPicker;
import app.editor.events.PlayerEvent;
import app.editor.listener.RecordClickListener;
import app.editor.listener.RecordingAudioBackClickListener;
import app.editor.listener.RecordingAudioDoneClickListener;
import app.effects.MediaUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordingAudioFragment extends Fragment {
    public ChronometerBinding binding;
    public boolean isRecording;

    public AudioPicker recorder;

    /**
     * Set by stopRecording to whether stopping the MediaRecorder finished without an exception.
     */
    public boolean recordingStopped;

    /**
     * onDetach logs a cancel only while this is true.
     */
    public boolean analyticsEnabled = true;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_record_audio, container, false);
        // i always holds the ID being looked up, so the exception at the end names the first view
        // that was not found.
        int i = R.id.cancel;
        ImageView imageView = view.findViewById(R.id.cancel);
        if (imageView != null) {
            i = R.id.done;
            ImageView imageView2 = view.findViewById(R.id.done);
            if (imageView2 != null) {
                i = R.id.header;
                FrameLayout frameLayout = view.findViewById(R.id.header);
                if (frameLayout != null) {
                    i = R.id.progress_circular;
                    ProgressBar progressBar = view.findViewById(R.id.progress_circular);
                    if (progressBar != null) {
                        i = R.id.recordButton;
                        TextView textView = view.findViewById(R.id.recordButton);
                        if (textView != null) {
                            i = R.id.recordTime;
                            Chronometer chronometer = view.findViewById(R.id.recordTime);
                            if (chronometer != null) {
                                i = R.id.title;
                                TextView textView2 = view.findViewById(R.id.title);
                                if (textView2 != null) {
                                    // The layout's root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                    binding = new ChronometerBinding(relativeLayout, imageView, imageView2, frameLayout, progressBar, textView, chronometer, textView2);
                                    return relativeLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into the resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDetach() {
        if (analyticsEnabled) {
            MediaUtils.logVideoEditCancel(requireContext(), "recording_audio");
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MediaUtils.logVideoEditStart(requireContext(), "recording_audio");

        // binding is set by onCreateView, which runs before this method.
        binding.title.setOnClickListener(new RecordClickListener(this));
        binding.icon.setOnClickListener(new RecordingAudioDoneClickListener(this));
        binding.image.setOnClickListener(new RecordingAudioBackClickListener(this));
    }

    /**
     * Resets the record button to its idle look and the timer to zero before touching the
     * recorder, so the UI is reset even when stopping fails.
     */
    public final void stopRecording() {
        isRecording = false;
        binding.title.setBackgroundResource(R.drawable.record_btn_rounded_shape);
        binding.title.setTextColor(getResources().getColor(R.color.white));
        tintDrawables(binding.title, R.color.white);
        binding.timer.setVisibility(View.GONE);
        binding.status.setVisibility(View.VISIBLE);
        binding.timer.setBase(SystemClock.elapsedRealtime());

        binding.title.setText("START");

        // The recorder is released whether or not stopping it succeeded
        boolean stopped = false;
        try {
            // linked is cleared before stop(), so a second call, such as from a player event, does
            // not stop the recorder again. MediaRecorder.stop throws a RuntimeException when no
            // valid data was recorded, and that exception lands in the catches below.
            if (recorder.linked) {
                recorder.linked = false;
                MediaRecorder mediaRecorder = recorder.recorder;
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                }
            }
            stopped = true;
        } catch (IllegalStateException e) {
            Log.d("audio_manager", "stopRecording: " + e.getMessage());
        } catch (RuntimeException e) {
            Log.d("audio_manager", "stopRecording: " + e.getMessage());
        }
        // On failure recordingStopped stays false, but the MediaRecorder is still released.
        if (recorder.recorder != null) {
            MediaRecorder mediaRecorder = recorder.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            // Setting the field to null afterwards keeps a later call from releasing the same
            // MediaRecorder twice.
            recorder.recorder = null;
        }
        recordingStopped = stopped;

        // Stops the chronometer's count; its base was already reset above.
        binding.timer.stop();
        AnalyticsTracker.postEvent("recording_stoped", EventBus.getDefault());
    }

    public final void tintDrawables(TextView textView, int color) {
        // getCompoundDrawables returns the left, top, right and bottom slots; empty slots are null
        // and skipped, and SRC_ATOP recolours only the drawn pixels.
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent message) {
        switch (message.type) {
            case "ISPLAYING":
                // A pause or stop of the player ends a linked recording; events reporting that
                // playback started are ignored.
                if (!message.flag) {
                    if (recorder.linked) {
                        stopRecording();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before onStart registers for events, because onMessageEvent and
        // stopRecording both read it.
        recorder = AudioPicker.getInstance();
    }
}
