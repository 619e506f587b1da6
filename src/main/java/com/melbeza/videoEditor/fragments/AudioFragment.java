/*
 * Volume editor for the selected clip's original sound. The constructor hands the clip's saved
 * volume and audio flag to the base volume screen and logs an edit start. While the user adjusts,
 * each value goes straight to Player.updateVideoVolume as a live preview. Each exit path either
 * restores the saved volume or posts an AUDIO_BACK PlayerEvent on the default EventBus. Each exit
 * also clears audioActive, so onDetach logs a cancel only when the fragment is removed without one
 * of them.
 */
package com.melbeza.videoEditor.fragments;

import android.widget.ImageView;

import com.melbeza.videoEditor.Player;

import app.gallery.model.MediaItem;
import app.editor.events.PlayerEvent;
import app.editor.listener.VolumeAdjustmentFragment;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

public class AudioFragment extends VolumeAdjustmentFragment {
    /**
     * Holds the volume and hasAudio values from before editing; nothing here writes to it, so
     * cancelling can restore or report them.
     */
    public final MediaItem editState;
    public boolean audioActive=true;

    public AudioFragment(MediaItem ESVideoSelectedState, ImageView imgDone) {
        super(ESVideoSelectedState.volume,ESVideoSelectedState.hasAudio,imgDone);
        MediaUtils.logVideoEditStart(imgDone.getContext(),"audio");
        this.editState=ESVideoSelectedState;
    }

    @Override
    public void onDetach() {
        // Skipped after any exit path, so one exit is never logged twice.
        if (audioActive)
            MediaUtils.logVideoEditCancel(requireContext(),"audio");
        super.onDetach();
    }

    @Override
    public void onStopPlayback() {
        audioActive=false;
        MediaUtils.logVideoEditCancel(requireContext(),"audio");
        // Undoes the live preview by putting the saved volume back before posting BACK.
        Player.updateVideoVolume(editState.volume);
        AnalyticsTracker.postEvent("BACK", EventBus.getDefault());
    }

    @Override
    public void resetUi() {
        audioActive=false;
        MediaUtils.logVideoEditCancel(requireContext(),"audio");
        PlayerEvent eventBusEvent=new PlayerEvent("AUDIO_BACK");
        // A cancel reports the untouched saved state, not the previewed value.
        eventBusEvent.enabled=editState.hasAudio;
        eventBusEvent.volume=editState.volume;
        EventBus.getDefault().post(eventBusEvent);
    }

    @Override
    public void clearSelection() {
        audioActive=false;
        MediaUtils.logVideoEditComplete(requireContext(),"audio",null);
        PlayerEvent eventBusEvent=new PlayerEvent("AUDIO_BACK");
        // When the base's muted flag is true the result is the base's volumeLevel, enabled;
        // otherwise it is volume 0, disabled.
        if (muted){
            eventBusEvent.volume=volumeLevel;
            eventBusEvent.enabled=true;
        }
        else{
            eventBusEvent.volume=0;
            eventBusEvent.enabled=false;
        }
        EventBus.getDefault().post(eventBusEvent);
    }

    @Override
    public void refreshList() {
        // Previews silence by driving the player volume to 0.
        Player.updateVideoVolume(0);
    }

    @Override
    public void onVolumeChanged(int progress) {
        // Preview only; the saved state is unchanged until clearSelection reports a result.
        Player.updateVideoVolume(progress);
    }

    @Override
    public void loadCategory(int i) {
        Player.updateVideoVolume(i);
    }

    @Override
    public void applyVolume(int index) {
        Player.updateVideoVolume(index);
    }
}
