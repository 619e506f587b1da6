/*
 * Handles the back click on the audio recording screen: it clears analyticsEnabled, logs the
 * cancel under "recording_audio", stops a linked recorder, drops any recorded name, and posts
 * BACK.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.RecordingAudioFragment;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

public final class RecordingAudioBackClickListener implements View.OnClickListener{

    public final RecordingAudioFragment fragment;

    public RecordingAudioBackClickListener(RecordingAudioFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.analyticsEnabled = false;
        MediaUtils.logVideoEditCancel(fragment.requireContext(), "recording_audio");
        // Recording is stopped only while recorder.linked is set.
        if (fragment.recorder.linked){
            fragment.stopRecording();
        }
        // Emptying lastName means a later done click finds nothing to hand on.
        if (!fragment.recorder.lastName.isEmpty()){
            fragment.recorder.lastName = "";
        }

        AnalyticsTracker.postEvent("BACK", org.greenrobot.eventbus.EventBus.getDefault());
    }

}
