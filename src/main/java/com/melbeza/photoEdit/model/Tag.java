package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tag of the resource server; resources list the ids of their tags.
 */
public class Tag {
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
