/*
 * A Realm-stored, Gson-filled group of strings attached to a DynamicResource: font, small, medium
 * and poster come from JSON keys of the same names. localPath has no SerializedName and is set
 * through setLocalPath. The three-argument constructor leaves poster and localPath null.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MetaDataResource extends RealmObject {
    @SerializedName("font")
    private String font;

    @SerializedName("small")
    private String small;
    @SerializedName("medium")
    private String medium;

    @SerializedName("poster")
    private String poster;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    private String localPath;

    public String getMedium() {
        return medium;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * Realm needs a public no-argument constructor; all fields start null.
     */
    public MetaDataResource() {

    }

    public MetaDataResource(String font, String small, String medium) {
        this.font = font;
        this.small = small;
        this.medium = medium;
    }

    public String getFont() {
        return font;
    }

    public String getSmall() {
        return small;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setSmall(String small) {
        this.small = small;
    }

}
