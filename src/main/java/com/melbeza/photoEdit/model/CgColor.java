package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * table has no public getter or setter and is reached only through the realm accessors.
 */
public class CgColor extends RealmObject {

    @SerializedName("color")
    private int color;
    private String table;

    public int getColor() {
        return realmGet$color();
    }

    public void setColor(int i) {
        realmSet$color(i);
    }

    /**
     * Both constructors set table to "CGCOLOR", so every instance built in code carries that
     * value.
     */
    public CgColor() {
        realmSet$table("CGCOLOR");
    }

    public CgColor(int i) {
        realmSet$table("CGCOLOR");
        realmSet$color(i);
    }

    public int realmGet$color() {
        return this.color;
    }

    public String realmGet$table() {
        return this.table;
    }

    public void realmSet$color(int i) {
        this.color = i;
    }

    public void realmSet$table(String str) {
        this.table = str;
    }
}
