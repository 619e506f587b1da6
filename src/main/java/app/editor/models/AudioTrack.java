package app.editor.models;

import android.net.Uri;

/**
 * One music or voice-over track of the video editor. duration is the file's length in
 * milliseconds; startTime and endTime place the track on the timeline and trimStart and trimEnd cut
 * the file, all in whole seconds. linked marks a recording.
 */
public class AudioTrack {
    public String path;
    public String title;
    public int duration;
    public int audioId;
    public Uri uri;
    public int volume = 100;
    public int startTime;
    public int endTime;
    public int trimStart;
    public int trimEnd;
    public int playDuration;
    public boolean linked;

    public AudioTrack(String path, String title, int duration, int audioId, Uri uri) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.audioId = audioId;
        this.uri = uri;
        this.trimEnd = duration / 1000;
    }
}
