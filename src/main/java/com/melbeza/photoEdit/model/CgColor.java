/*
 * Stores one int colour as a Realm object tagged with the table name "CGCOLOR". Both constructors
 * set the tag, and only the second one also sets the colour.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CgColor extends RealmObject {

    @SerializedName("color")
    private int color;
    /**
     * Has no public getter or setter of its own, so it can be read only through realmGet$table and
     * changed only through realmSet$table.
     */
    private String table;

    public int getColor() {
        return realmGet$color();
    }

    public void setColor(int color) {
        realmSet$color(color);
    }

    public CgColor() {
        realmSet$table("CGCOLOR");
    }

    /**
     * Sets the same "CGCOLOR" tag as the no-arg constructor before storing the colour. Objects
     * built either way therefore carry the same tag.
     */
    public CgColor(int color) {
        realmSet$table("CGCOLOR");
        realmSet$color(color);
    }

    public int realmGet$color() {
        return this.color;
    }

    public String realmGet$table() {
        return this.table;
    }

    public void realmSet$color(int color) {
        this.color = color;
    }

    public void realmSet$table(String table) {
        this.table = table;
    }
}
