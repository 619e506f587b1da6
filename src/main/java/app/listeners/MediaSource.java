package app.listeners;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.model.Video;

/**
 * An editor's result on the event bus: the photo or the video it made, and the path, which the
 * host modules use as the name of the event they send to JavaScript.
 */
public class MediaSource {
    public Photo photo;
    public Video video;
    public String path;

    public MediaSource(Photo photo, String path) {
        this.photo = photo;
        this.path = path;
    }

    public MediaSource(Video video, String path) {
        this.video = video;
        this.path = path;
    }
}
