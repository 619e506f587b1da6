package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.AudioTrimmerFragment;

/**
 * Cancel button of the audio trimmer. It clears active, sends a BACK PlayerEvent, then logs the edit
 * as cancelled.
 */
public final class AudioTrimmerCancelClickListener implements View.OnClickListener {
    public final AudioTrimmerFragment fragment;

    public AudioTrimmerCancelClickListener(AudioTrimmerFragment audioTrimmerFragment) {
        this.fragment = audioTrimmerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioTrimmerFragment audioTrimmerFragment = this.fragment;
        audioTrimmerFragment.active = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("BACK"));
        MediaUtils.logVideoEditCancel(view.getContext(), "audio_trimmer");
    }
}
