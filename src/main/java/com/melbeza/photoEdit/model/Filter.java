/*
 * A mutable holder for one filter entry in one of two shapes: a name with an integer resource id,
 * an optional value and a premium flag, or a row and column with a color array. Identity fields
 * (id, presetId, userId), a shareable flag and an int date are set only through setters. Each
 * constructor fills just its own subset and leaves every other field at its default. compareTo
 * compares by date, so a list of these can be sorted with Collections.sort.
 */
package com.melbeza.photoEdit.model;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Filter implements Comparable {
    private String name;
    private int resId;
    /**
     * Stays 0 unless the three- or four-argument value constructor or setValue sets it.
     */
    private int value = 0;

    private boolean state = false;
    private int row;
    private int col;
    private boolean premium = false;
    /**
     * Starts as an empty list, never null from construction; setChildList copies the given
     * elements into a new list, so later changes to the caller's list do not reach this one, and a
     * null argument throws.
     */
    private List<LinearLayout> childList = new ArrayList<>();
    private int[] colorArray;
    private String id;
    private String presetId;
    private String userId;
    private boolean shareable;
    private int date;

    public Filter() {
    }

    public Filter(String name, int resId) {
        super();
        this.name = name;
        this.resId = resId;
    }

    public Filter(String name, int resId, int value) {
        super();
        this.name = name;
        this.resId = resId;
        this.value = value;
    }

    public Filter(String name, int resId, boolean premium) {
        super();
        this.name = name;
        this.resId = resId;
        this.premium = premium;
    }

    public Filter(String name, int resId, int value, boolean premium) {
        super();
        this.name = name;
        this.resId = resId;
        this.value = value;
        this.premium = premium;
    }

    /**
     * The grid-cell shape: name stays null and resId stays 0.
     */
    public Filter(int row, int col, int[] colorArray) {
        this.row = row;
        this.col = col;
        this.colorArray = colorArray;
    }

    public List<LinearLayout> getChildList() {
        return childList;
    }

    public int getCol() {
        return col;
    }

    public int[] getColorArray() {
        return colorArray;
    }

    public int getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPresetId() {
        return presetId;
    }

    public int getResId() {
        return resId;
    }

    public int getRow() {
        return row;
    }

    public boolean getShareable() {
        return shareable;
    }

    public String getUserId() {
        return userId;
    }

    public int getValue() {
        return value;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isState() {
        return state;
    }

    public void setChildList(List<LinearLayout> childList) {
        this.childList = new ArrayList<>(childList);
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    // Orders filters by date, oldest first.
    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for a non-Filter argument, and a null one throws
        // NullPointerException; for dates 5 and 3 the result is 2, which places this filter after
        // the other.
        int compareage = ((Filter) obj).getDate();
        return this.date - compareage;
    }
}
