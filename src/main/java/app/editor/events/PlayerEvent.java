package app.editor.events;

import com.melbeza.photoEdit.model.DrawnViewProps;

import java.util.ArrayList;

import app.editor.models.AudioTrack;
import app.gallery.model.MediaItem;

/**
 * A message between the video editor's screens on the event bus. type names it; the other fields
 * are the payload that the events of that type carry.
 */
public class PlayerEvent {
    public String type;

    // EFFECT_DONE
    public int category;
    public int position;
    public int redValue;
    public int intensity;
    // TRIM_BACK, in ms
    public int trimStart;
    public int trimEnd;
    // clip index of POP_DURATION, POP_SPEED, APPLY_TRANSITION and REVIEW_TRANSITION
    public int index;
    public int transition;
    public float duration;
    public float speed;
    // ADD_STICKER (fromAssets: a local animated file) and recording_done
    public String path;
    public boolean fromAssets;
    // music_trime_done
    public AudioTrack audioTrack;
    // AUDIO_BACK
    public boolean enabled;
    public int volume;
    // music_volume_back
    public int value;
    // canvas_adjust, canvas_pop, canvas_scale
    public int width;
    public int height;
    public int canvasSize;
    public int canvasBackground;
    public float scale;
    // POP_SORT, COMPLETE_TRANSCODING
    public ArrayList<MediaItem> mediaList;
    // STICKER_SIZE
    public float stickerScale;
    // UPDATE_STICKER_SLIDER: opacity and size in percent
    public int progress;
    public int sizeProgress;
    // ISPLAYING
    public boolean flag;
    // ADD_TEXT, UPDATE_TEXT
    public DrawnViewProps textProps;
    // THUMB_SELECTED: the selected clip is a video
    public boolean thumbFlag;

    public PlayerEvent(String type) {
        this.type = type;
    }
}
