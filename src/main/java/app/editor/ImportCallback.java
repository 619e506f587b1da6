/*
 * Reacts to an audio track joining the timeline: marks the editor as changed, adds a slider over
 * the track's span, and posts an event so the music tools show.
 */
package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

import org.greenrobot.eventbus.EventBus;

import app.common.util.AudioPicker;
import app.editor.events.PlayerEvent;
import app.editor.models.AudioTrack;

/** A picked or recorded audio track joined the timeline: show its slider and the music tools. */
public final class ImportCallback implements AudioPicker.AudioSelectionListener {
  public final PlayerActivity activity;

  public ImportCallback(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAudioChanged(int position, AudioTrack track, boolean isReplace) {
    activity.hasChanges = true;
    // The slider's id is the track's position as text, so later lookups by id must use that same
    // string.
    activity.videoTrackSlider.getSliderLayout().addAudioSlider(String.valueOf(position),
        track.title, track.startTime, track.endTime, track.linked);
    EventBus.getDefault().post(new PlayerEvent("audio_added"));
  }
}
