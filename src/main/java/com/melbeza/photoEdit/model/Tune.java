/*
 * Holds four int adjustment values: brightness, contrast, saturation and hue. They are set
 * together by the four-argument constructor or one at a time through setters. No method limits
 * their range, so any scale or clamping belongs to callers.
 */
package com.melbeza.photoEdit.model;

public class Tune {
    private int brightValue,contrastValue,saturateValue,hueValue;

    public Tune(int brightValue, int contrastValue, int saturateValue, int hueValue) {
        this.brightValue = brightValue;
        this.contrastValue = contrastValue;
        this.saturateValue = saturateValue;
        this.hueValue = hueValue;
    }

    /**
     * Leaves all four values at 0.
     */
    public Tune() {
    }

    public int getBrightValue() {
        return brightValue;
    }

    public int getContrastValue() {
        return contrastValue;
    }

    public int getHueValue() {
        return hueValue;
    }

    public int getSaturateValue() {
        return saturateValue;
    }

    public void setBrightValue(int brightValue) {
        this.brightValue = brightValue;
    }

    public void setContrastValue(int contrastValue) {
        this.contrastValue = contrastValue;
    }

    public void setHueValue(int hueValue) {
        this.hueValue = hueValue;
    }

    public void setSaturateValue(int saturateValue) {
        this.saturateValue = saturateValue;
    }
}
