/*
 * Describes a stored preset-like record that is filled from JSON through Gson and persisted as a
 * Realm object keyed by id. Each public getter and setter forwards to a matching
 * realmGet$/realmSet$ method, and only those read or write the field. A subclass that overrides
 * the realmGet$/realmSet$ pairs can therefore redirect every access without touching the public
 * API. The colours are held twice, once as a RealmList of strings and once as a single string,
 * under two different JSON keys.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CG extends RealmObject {

    @SerializedName("author")
    private String author;
    @SerializedName("col")
    private int col;
    /**
     * The JSON key "color_array" fills this list. The similar key "colorArray" below fills the
     * separate String field, so the two are never filled from the same key.
     */
    @SerializedName("color_array")
    private RealmList<String> colorList;
    @SerializedName("colorArray")
    private String colorArray;
    @SerializedName("date")
    private int date;
    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("intensity")
    private int intensity;
    @SerializedName("name")
    private String name;
    @SerializedName("position")
    private int position;
    @SerializedName("presetId")
    private String presetId;
    @SerializedName("row")
    private int row;
    @SerializedName("shareable")
    private boolean shareable;
    private String table;
    @SerializedName("user_id")
    private String userId;

    /**
     * Sets the table tag through realmSet$table rather than by direct assignment, so the
     * constructor takes the same path as every other write.
     */
    public CG() {
        realmSet$table("CG");
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public int getCol() {
        return realmGet$col();
    }

    public RealmList<String> getColorList() {
        return realmGet$colorList();
    }

    public String getColorArray() {
        return realmGet$colorArray();
    }

    public int getDate() {
        return realmGet$date();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getIntensity() {
        return realmGet$intensity();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getPosition() {
        return realmGet$position();
    }

    public String getPresetId() {
        return realmGet$presetId();
    }

    public int getRow() {
        return realmGet$row();
    }

    /**
     * Named get rather than is, so anything that looks up the getter by name must use
     * getShareable.
     */
    public boolean getShareable() {
        return realmGet$shareable();
    }

    public String getTable() {
        return realmGet$table();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    public void setCol(int col) {
        realmSet$col(col);
    }

    public void setColorList(RealmList<String> realmList) {
        realmSet$colorList(realmList);
    }

    public void setColorArray(String colorArray) {
        realmSet$colorArray(colorArray);
    }

    public void setDate(int date) {
        realmSet$date(date);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setIntensity(int intensity) {
        realmSet$intensity(intensity);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public void setPresetId(String presetId) {
        realmSet$presetId(presetId);
    }

    public void setRow(int row) {
        realmSet$row(row);
    }

    public void setShareable(boolean shareable) {
        realmSet$shareable(shareable);
    }

    public void setTable(String table) {
        realmSet$table(table);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String realmGet$author() {
        return this.author;
    }

    public int realmGet$col() {
        return this.col;
    }

    /**
     * Returns the raw RealmList type. getColorList passes it on as RealmList<String> through an
     * unchecked conversion.
     */
    public RealmList realmGet$colorList() {
        return this.colorList;
    }

    public String realmGet$colorArray() {
        return this.colorArray;
    }

    public int realmGet$date() {
        return this.date;
    }

    public String realmGet$id() {
        return this.id;
    }

    public int realmGet$intensity() {
        return this.intensity;
    }

    public String realmGet$name() {
        return this.name;
    }

    public int realmGet$position() {
        return this.position;
    }

    public String realmGet$presetId() {
        return this.presetId;
    }

    public int realmGet$row() {
        return this.row;
    }

    public boolean realmGet$shareable() {
        return this.shareable;
    }

    public String realmGet$table() {
        return this.table;
    }

    public String realmGet$userId() {
        return this.userId;
    }

    public void realmSet$author(String author) {
        this.author = author;
    }

    public void realmSet$col(int col) {
        this.col = col;
    }

    public void realmSet$colorList(RealmList realmList) {
        this.colorList = realmList;
    }

    public void realmSet$colorArray(String colorArray) {
        this.colorArray = colorArray;
    }

    public void realmSet$date(int date) {
        this.date = date;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$intensity(int intensity) {
        this.intensity = intensity;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$position(int position) {
        this.position = position;
    }

    public void realmSet$presetId(String presetId) {
        this.presetId = presetId;
    }

    public void realmSet$row(int row) {
        this.row = row;
    }

    public void realmSet$shareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void realmSet$table(String table) {
        this.table = table;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
