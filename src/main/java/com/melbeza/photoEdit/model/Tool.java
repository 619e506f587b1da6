/*
 * Describes one tool entry: a display name, an int resource id, an activity class kept as a
 * String, and a premium flag. The three-argument constructor leaves premium at its false
 * initializer, while the four-argument one sets it explicitly. Every field stays mutable through
 * its setter.
 */
package com.melbeza.photoEdit.model;

public class Tool {

    private String name;
    private int resId;
    /**
     * Kept as a plain string, so nothing here checks that it names a real class.
     */
    private String activityClass;
    private boolean premium=false;

    public Tool(String name, int resId, String activityClass) {
        this.name = name;
        this.resId = resId;
        this.activityClass = activityClass;
    }

    public String getActivityClass() {
        return activityClass;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setActivityClass(String activityClass) {
        this.activityClass = activityClass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Tool(String name, int resId, String activityClass, boolean premium)
    {
        this.name = name;
        this.resId = resId;
        this.activityClass = activityClass;
        this.premium=premium;
    }
}
