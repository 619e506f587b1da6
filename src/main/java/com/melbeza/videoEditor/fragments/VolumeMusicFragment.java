/*
 * Adjusts the volume of one music track through the shared volume adjustment screen, pushing each
 * change straight to Player under the track's audioId. The track's stored volume is the starting
 * value and the one restored by onStopPlayback and resetUi. Those two methods and clearSelection
 * each clear trackAnalytics so that onDetach does not log a second cancel.
 */
package com.melbeza.videoEditor.fragments;

import android.widget.ImageView;

import com.melbeza.videoEditor.Player;

import app.editor.events.PlayerEvent;
import app.editor.listener.VolumeAdjustmentFragment;
import app.editor.models.AudioTrack;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

public class VolumeMusicFragment extends VolumeAdjustmentFragment {
    public final AudioTrack musicTrack;
    public boolean trackAnalytics = true;

    public VolumeMusicFragment(AudioTrack track, ImageView btnVolume) {
        // The base class gets the current volume and whether it is nonzero; the start is logged
        // with the button's context because requireContext throws while the fragment is not yet
        // attached.
        super(track.volume, track.volume != 0, btnVolume);
        MediaUtils.logVideoEditStart(btnVolume.getContext(), "volume_music");
        this.musicTrack = track;
    }

    @Override
    public void onDetach() {
        if (trackAnalytics) {
            MediaUtils.logVideoEditCancel(requireContext(), "volume_music");
        }
        super.onDetach();
    }

    @Override
    public void onStopPlayback() {
        trackAnalytics = false;
        MediaUtils.logVideoEditCancel(requireContext(), "volume_music");
        // Puts the track's saved volume back into the player, undoing any live changes made on
        // this screen.
        Player.updateAudioVolume(musicTrack.audioId, musicTrack.volume);
        AnalyticsTracker.postEvent("BACK", EventBus.getDefault());
    }

    @Override
    public void resetUi() {
        trackAnalytics = false;
        MediaUtils.logVideoEditCancel(requireContext(), "volume_music");
        PlayerEvent event = new PlayerEvent("music_volume_back");
        event.value = musicTrack.volume;
        // The event carries the same saved volume that the player was just reset to.
        Player.updateAudioVolume(musicTrack.audioId, event.value);
        EventBus.getDefault().post(event);
    }

    @Override
    public void clearSelection() {
        trackAnalytics = false;
        MediaUtils.logVideoEditComplete(requireContext(), "volume_music", null);
        PlayerEvent event = new PlayerEvent("music_volume_back");
        // When muted is true the event carries volumeLevel, otherwise 0; unlike resetUi, this
        // method does not call Player itself.
        if (this.muted) {
            event.value = this.volumeLevel;
        } else {
            event.value = 0;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void refreshList() {
        // Silences the track in the player without changing musicTrack.volume.
        Player.updateAudioVolume(musicTrack.audioId, 0);
    }

    @Override
    public void loadCategory(int value) {
        Player.updateAudioVolume(musicTrack.audioId, value);
    }

    @Override
    public void onVolumeChanged(int value) {
        Player.updateAudioVolume(musicTrack.audioId, value);
    }

    @Override
    public void applyVolume(int i) {
        Player.updateAudioVolume(musicTrack.audioId, i);
    }
}
