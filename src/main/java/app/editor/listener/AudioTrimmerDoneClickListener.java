/*
 * Confirms an audio trim. It clears the fragment's active flag and logs the edit as complete. It
 * records the fragment's clipIndex as the shared AudioPicker selection, then posts a
 * "music_trime_done" PlayerEvent that carries the fragment's trimInfo as its audioTrack.
 */
package app.editor.listener;

import android.view.View;

import app.common.util.AudioPicker;
import app.editor.events.PlayerEvent;
import app.effects.MediaUtils;
import com.melbeza.videoEditor.fragments.AudioTrimmerFragment;

public final class AudioTrimmerDoneClickListener implements View.OnClickListener {
    public final AudioTrimmerFragment fragment;

    public AudioTrimmerDoneClickListener(AudioTrimmerFragment audioTrimmerFragment) {
        this.fragment = audioTrimmerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioTrimmerFragment audioTrimmerFragment = this.fragment;
        audioTrimmerFragment.active = false;
        MediaUtils.logVideoEditComplete(audioTrimmerFragment.requireContext(), "audio_trimmer", null);
        // The AudioPicker singleton is updated before the event is posted, so the selection is
        // already in place when the event goes out.
        AudioPicker.getInstance().selectedIndex = audioTrimmerFragment.clipIndex;
        PlayerEvent playerEvent = new PlayerEvent("music_trime_done");
        playerEvent.audioTrack = audioTrimmerFragment.trimInfo;
        org.greenrobot.eventbus.EventBus.getDefault().post(playerEvent);
    }
}
