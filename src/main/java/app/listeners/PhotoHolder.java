package app.listeners;

import com.melbeza.photoEdit.model.Photo;

/**
 * A photo tool's result on the event bus, for the photo editor's screen to apply.
 */
public class PhotoHolder {
    public Photo photo;

    public PhotoHolder(Photo photo) {
        this.photo = photo;
    }
}
