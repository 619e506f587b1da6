/*
 * Gson-mapped reply body holding a list of Tag items, a message and a success flag, matched to
 * JSON keys by the SerializedName annotations. success is a boxed Boolean, so it is null when the
 * key is absent, and unboxing it then throws. tags likewise stays null if its key is missing.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagResponse {

    @SerializedName("tags")
    private List<Tag> tags = null;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
