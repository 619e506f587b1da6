/*
 * Wraps the next value read from JSON; isPaging is true exactly when next is non-null, with no
 * check of its content.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

public class Paging {

    @SerializedName("next")
    private String next;

    public Paging(String next) {
        this.next = next;
    }

    public String getNext() {
        return next;
    }

    public boolean isPaging() {
        return next != null;
    }

    public void setNext(String next) {
        this.next = next;
    }

}
