/*
 * Snapshots one drawn item's geometry and style so it can be redrawn later. There are two
 * constructors: one for an image item given by a resource URL, and one for a text item with font,
 * colours, stroke, shadow, size, bold/italic and scale. Whichever constructor is used, the fields
 * it does not take keep their Java defaults: 0, 0f, null or false. A reader of the snapshot must
 * know which kind of item it holds.
 */
package com.melbeza.photoEdit.model;

public class DrawnViewHolder {

    /**
     * Only the text constructor or the setters fill scaleX and scaleY. An image snapshot leaves
     * both at 0f rather than 1f.
     */
    private float xAxis, yAxis, scaleX, scaleY;
    /**
     * Opacity is an int here, whereas Blend keeps opacity as a float.
     */
    private int width, height, pWidth, pHeight, opacity, shadow,
            stokeSize, stokeColor,color;
    private float angle, textSize;
    /**
     * Holds the Font reference that was passed in, not a copy.
     */
    private Font fonts;
    /**
     * resURL is exposed through getDrawable and setDrawable, not through accessors named after the
     * field.
     */
    private String text,resURL;
    private boolean bold, italic;
    /**
     * Leaves every field at its default, so all values must come from the setters.
     */
    public DrawnViewHolder() {

    }
    /**
     * The image form. text, fonts and resURL's text-side counterparts are not set: text and fonts
     * stay null, color, shadow and stroke values stay 0, textSize is 0f, bold and italic are
     * false, and both scales are 0f.
     */
    public DrawnViewHolder(float xAxis, float yAxis, int width, int height, int pWidth, int pHeight,
                           float angle, String resURL, int opacity) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.width = width;
        this.height = height;
        this.pWidth = pWidth;
        this.pHeight = pHeight;
        this.angle = angle;
        this.resURL = resURL;
        this.opacity = opacity;
    }



    /**
     * The text form. It sets every field except resURL, which stays null, so getDrawable returns
     * null for a text snapshot.
     */
    public DrawnViewHolder(float xAxis, float yAxis, int width, int height, int pWidth, int pHeight,
                           float angle, Font fonts, String text, int color, int opacity, int shadow,
                           int stokeSize, int stokeColor, float textSize, boolean bold, boolean italic,
                           float scaleX, float scaleY) {

        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.width = width;
        this.height = height;
        this.pWidth = pWidth;
        this.pHeight = pHeight;
        this.angle = angle;
        this.fonts = fonts;
        this.text = text;
        this.color = color;
        this.opacity = opacity;
        this.shadow = shadow;
        this.stokeSize = stokeSize;
        this.stokeColor = stokeColor;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getxAxis() {
        return xAxis;
    }

    public float getyAxis() {
        return yAxis;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getpWidth() {
        return pWidth;
    }

    public int getpHeight() {
        return pHeight;
    }

    public float getAngle() {
        return angle;
    }

    public Font getFonts() {
        return fonts;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getShadow() {
        return shadow;
    }

    public int getStokeSize() {
        return stokeSize;
    }

    public int getStokeColor() {
        return stokeColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Returns the stored URL string, not a drawable object.
     */
    public String getDrawable() {
        return resURL;
    }

    public void setxAxis(float xAxis) {
        this.xAxis = xAxis;
    }

    public void setyAxis(float yAxis) {
        this.yAxis = yAxis;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setpWidth(int pWidth) {
        this.pWidth = pWidth;
    }

    public void setpHeight(int pHeight) {
        this.pHeight = pHeight;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setFonts(Font fonts) {
        this.fonts = fonts;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public void setStokeSize(int stokeSize) {
        this.stokeSize = stokeSize;
    }

    public void setStokeColor(int stokeColor) {
        this.stokeColor = stokeColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setDrawable(String drawable) {
        this.resURL = drawable;
    }
}
