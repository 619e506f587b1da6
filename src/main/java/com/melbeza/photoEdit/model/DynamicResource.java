/*
 * A Realm-stored record for one downloadable resource, filled from JSON by Gson and also built
 * directly in code. Both constructors draw a fresh random UUID string as the primary key and start
 * with no tags and not selected, so two objects built from the same data get different keys unless
 * setId overwrites one. The nested MetaDataResource is itself a Realm object and is stored with
 * this record.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class DynamicResource extends RealmObject {
    /**
     * Realm keeps this key unique within the table, so writing a second object with the same id in
     * one insert clashes rather than adding a row.
     */
    @PrimaryKey
    private String id;

    @SerializedName("name")
    private String name;
    @SerializedName("category")
    private String category;

    /**
     * The JSON key is s3URL, but the value is held and exposed as largeUrl.
     */
    @SerializedName("s3URL")
    private String largeUrl;

    @SerializedName("metaData")
    private MetaDataResource metaData;

    @SerializedName("posterJson")
    private String posterJson;

    @SerializedName("tags")
    private RealmList<String> tags;

    private boolean selected = false;


    private String table;

    /**
     * Realm needs a public no-argument constructor, and Gson uses it too before overwriting the
     * fields present in the JSON, so a record whose JSON has no id keeps the random one drawn
     * here.
     */
    public DynamicResource() {
        this.id = UUID.randomUUID().toString();
        // Tags start null rather than as an empty list, so getTags callers must check for null.
        this.tags = null;
        this.selected = false;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public MetaDataResource getMetaData() {
        return metaData;
    }

    public String getName() {
        return name;
    }

    public String getPosterJson() {
        return posterJson;
    }

    public String getTable() {
        return table;
    }

    public RealmList<String> getTags() {
        return tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setMetaData(MetaDataResource metaData) {
        this.metaData = metaData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosterJson(String posterJson) {
        this.posterJson = posterJson;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }

    /**
     * Sets the same defaults as the no-argument constructor; posterJson and table stay null until
     * their setters run.
     */
    public DynamicResource(String name, String category, String largeUrl, MetaDataResource metaData) {
        this.id = UUID.randomUUID().toString();
        this.tags = null;
        this.selected = false;

        this.name = name;
        this.category = category;
        this.largeUrl = largeUrl;

        this.metaData = metaData;
    }

}
