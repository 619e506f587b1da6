/*
 * Holds one media entry as public mutable fields and carries it between Android components through
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, booleans as 0 or 1 ints, so the two lists must change together. The no-argument
 * constructor keeps the field initialisers: empty strings, both trims -1, speed and zoom 1, volume
 * 100, effect type and index -1 and audio on.
 */
package app.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image or video and, once on the video editor's timeline, its clip settings. kind is 1
 * for an image and 3 for a video; duration is in seconds, trimStart and trimEnd in milliseconds
 * (-1 while untrimmed), effectType -1 while no filter is applied.
 */
public class MediaItem implements Parcelable {
    public int index;
    public String albumName = "";
    public String path = "";
    public int albumId;
    public String type = "";
    public boolean selected;
    public boolean checked;
    public int kind;
    public int selectionOrder;
    public float duration;
    public String dateAdded = "";
    public String thumbnail = "";
    public int width;
    public int height;
    public boolean visible;
    public int trimStart = -1;
    public int trimEnd = -1;
    public float speed = 1f;
    public boolean hasAudio = true;
    public int volume = 100;
    public int effectType = -1;
    public int effectIndex = -1;
    public int effectParam;
    public int intensity;
    public int transition;
    public boolean muted;
    public int rotation;
    public float offsetX;
    public float offsetY;
    public float zoom = 1f;
    public boolean flipH;
    public boolean flipV;

    public MediaItem() {
    }

    /**
     * Copies every argument as given, with no checks; its parameter order is the order the Parcel
     * constructor reads, so swapping two parameters of the same type, such as width and height,
     * would compile and silently exchange their values.
     */
    public MediaItem(int index, String albumName, String path, int albumId, String type,
            boolean selected, boolean checked, int kind, int selectionOrder, float duration,
            String dateAdded, String thumbnail, int width, int height, boolean visible,
            int trimStart, int trimEnd, float speed, boolean hasAudio, int volume, int effectType,
            int effectIndex, int effectParam, int intensity, int transition, boolean muted,
            int rotation, float offsetX, float offsetY, float zoom, boolean flipH, boolean flipV) {
        this.index = index;
        this.albumName = albumName;
        this.path = path;
        this.albumId = albumId;
        this.type = type;
        this.selected = selected;
        this.checked = checked;
        this.kind = kind;
        this.selectionOrder = selectionOrder;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
        this.visible = visible;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.speed = speed;
        this.hasAudio = hasAudio;
        this.volume = volume;
        this.effectType = effectType;
        this.effectIndex = effectIndex;
        this.effectParam = effectParam;
        this.intensity = intensity;
        this.transition = transition;
        this.muted = muted;
        this.rotation = rotation;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoom = zoom;
        this.flipH = flipH;
        this.flipV = flipV;
    }

    /**
     * Java evaluates arguments left to right, so these reads happen in writeToParcel's order; each
     * readInt() != 0 turns a stored 1 or 0 back into a boolean.
     */
    protected MediaItem(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(),
                in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readInt(), in.readFloat(),
                in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt() != 0,
                in.readInt(), in.readInt(), in.readFloat(), in.readInt() != 0, in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt() != 0, in.readInt(), in.readFloat(), in.readFloat(), in.readFloat(),
                in.readInt() != 0, in.readInt() != 0);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(albumName);
        dest.writeString(path);
        dest.writeInt(albumId);
        dest.writeString(type);
        // Booleans go out as 1 or 0 ints, which the Parcel constructor tests with != 0.
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(kind);
        dest.writeInt(selectionOrder);
        dest.writeFloat(duration);
        dest.writeString(dateAdded);
        dest.writeString(thumbnail);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(trimStart);
        dest.writeInt(trimEnd);
        dest.writeFloat(speed);
        dest.writeInt(hasAudio ? 1 : 0);
        dest.writeInt(volume);
        dest.writeInt(effectType);
        dest.writeInt(effectIndex);
        dest.writeInt(effectParam);
        dest.writeInt(intensity);
        dest.writeInt(transition);
        dest.writeInt(muted ? 1 : 0);
        dest.writeInt(rotation);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(zoom);
        dest.writeInt(flipH ? 1 : 0);
        dest.writeInt(flipV ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a static field with exactly this name; Android uses it to rebuild items
     * from a parcel, and newArray sizes typed arrays of them.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
