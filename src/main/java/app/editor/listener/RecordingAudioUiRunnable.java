/*
 * Switches the recording screen's controls into their recording state. It hides the progress and
 * status views, shows the timer, and makes the title an enabled STOP button with an outline
 * background and record_audio_color text and icons.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.RecordingAudioFragment;

public final class RecordingAudioUiRunnable implements Runnable{

    public final RecordingAudioFragment recordingFragment;

    public RecordingAudioUiRunnable(RecordingAudioFragment recordingFragment){
        this.recordingFragment = recordingFragment;
    }

    @Override
    public final void run(){
        // It touches views, so it must run on the main thread.
        recordingFragment.binding.progress.setVisibility(View.GONE);
        recordingFragment.binding.title.setEnabled(true);
        recordingFragment.binding.title.setBackgroundResource(R.drawable.pause_btn_outline_shape);
        recordingFragment.binding.title.setTextColor(recordingFragment.getResources()
                .getColor(R.color.record_audio_color));
        // tintDrawables gets the same color id as the text, so the icons match it.
        recordingFragment.tintDrawables(recordingFragment.binding.title,
                R.color.record_audio_color);
        recordingFragment.binding.timer.setVisibility(View.VISIBLE);
        recordingFragment.binding.status.setVisibility(View.GONE);
        recordingFragment.binding.title.setText("STOP");
    }

}
