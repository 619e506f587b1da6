/*
 * A named overlay setting with public fields and matching accessors. Each constructor sets either
 * an opacity or an on/off state, leaving the other at 0 or false.
 */
package com.melbeza.photoEdit.model;

public class Overlay {

    public String name;
    public boolean state;
    public int opacity;

    public Overlay(String name, int opacity) {
        this.name = name;
        this.opacity = opacity;
    }

    public Overlay(String name, boolean state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getOpacity() {
        return opacity;
    }

    public boolean isState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
