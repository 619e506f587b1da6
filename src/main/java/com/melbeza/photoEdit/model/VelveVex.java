/*
 * Describes one effect preset: a name, an int thumbnail, an int variation, a default color string,
 * a blur type and blur value, an int showMask and a default intensity, all set together by the
 * single constructor. A state flag starts false and changes only through setState. Every field has
 * a plain getter and setter, and no method checks ranges or ties fields to one another, so callers
 * must supply values that fit together.
 */
package com.melbeza.photoEdit.model;

public class VelveVex {
    private boolean state = false;
    private String name;
    private int thumbnail;
    private int variation;
    private int blurType;
    private int blurValue;
    private int showMask;
    private String defColor;
    private int defIntensityValue;

    /**
     * The parameter order differs from the field order, with defColor before blurType. The last
     * four parameters (blurType, blurValue, showMask and defIntensityValue) are all ints, so
     * passing them out of order still compiles and silently swaps the values.
     */
    public VelveVex(String name, int thumbnail, int variation, String defColor, int blurType, int blurValue, int showMask, int defIntensityValue) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.variation = variation;
        this.defColor = defColor;
        this.blurType = blurType;
        this.blurValue = blurValue;
        this.showMask = showMask;
        this.defIntensityValue = defIntensityValue;
    }

    public int getBlurType() {
        return blurType;
    }

    public int getBlurValue() {
        return blurValue;
    }

    public String getDefColor() {
        return defColor;
    }

    public int getDefIntensityValue() {
        return defIntensityValue;
    }

    public String getName() {
        return name;
    }

    /**
     * Held as an int, not a boolean, so any integer is accepted.
     */
    public int getShowMask() {
        return showMask;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getVariation() {
        return variation;
    }

    public boolean isState() {
        return state;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public void setBlurValue(int blurValue) {
        this.blurValue = blurValue;
    }

    public void setDefColor(String defColor) {
        this.defColor = defColor;
    }

    public void setDefIntensityValue(int defIntensityValue) {
        this.defIntensityValue = defIntensityValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowMask(int showMask) {
        this.showMask = showMask;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVariation(int variation) {
        this.variation = variation;
    }


}
