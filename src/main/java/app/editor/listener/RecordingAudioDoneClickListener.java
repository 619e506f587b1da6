/*
 * Handles the done click on the audio recording screen. It clears analyticsEnabled, logs
 * completion, stops a linked recorder, resets the timer, and hands any recorded name on by one of
 * two events.
 */
package app.editor.listener;

import android.os.SystemClock;
import android.view.View;

import com.melbeza.videoEditor.fragments.RecordingAudioFragment;
import app.common.util.AudioPicker;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;
import app.editor.events.PlayerEvent;

public final class RecordingAudioDoneClickListener implements View.OnClickListener{

    public final RecordingAudioFragment fragment;

    public RecordingAudioDoneClickListener(RecordingAudioFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.analyticsEnabled = false;
        MediaUtils.logVideoEditComplete(fragment.requireContext(), "recording_audio", null);
        if (fragment.recorder.linked){
            fragment.stopRecording();
        }
        // This sets the timer base to the current elapsedRealtime, so time counted from it starts
        // again at zero.
        fragment.binding.timer.setBase(SystemClock.elapsedRealtime());
        if (!fragment.recorder.lastName.isEmpty()){
            // hand the recorded name on once and clear it
            AudioPicker audioPicker = fragment.recorder;
            String lastName = audioPicker.lastName;
            audioPicker.lastName = "";
            // When recordingStopped is false the name is dropped and only BACK is posted;
            // otherwise a recording_done PlayerEvent carries it as path. With lastName empty,
            // nothing is posted at all.
            if (!fragment.recordingStopped){
                AnalyticsTracker.postEvent("BACK", org.greenrobot.eventbus.EventBus.getDefault());
            } else {
                PlayerEvent event = new PlayerEvent("recording_done");
                event.path = lastName;
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        }
    }

}
