/*
 * Carries three strings (an image URL, a path and a URL) between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order, imageURL then
 * path then Url, or the values come back in the wrong fields. CREATOR is the static factory
 * Android looks up to rebuild single instances and arrays.
 */
package com.melbeza.photoEdit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Font implements Parcelable {
    public String imageURL = null;
    public String path = null;
    public String Url = null;

    public Font() {

    }

    public String getImageURL() {
        return imageURL;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return Url;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageURL);
        parcel.writeString(path);
        parcel.writeString(Url);
    }

    public Font(Parcel parcel) {
        imageURL = parcel.readString();
        path = parcel.readString();
        Url = parcel.readString();
    }

    public static final Parcelable.Creator<Font> CREATOR = new Parcelable.Creator<Font>() {
        @Override
        public Font createFromParcel(Parcel in) {
            return new Font(in);
        }

        @Override
        public Font[] newArray(int size) {
            return new Font[size];
        }
    };
}
