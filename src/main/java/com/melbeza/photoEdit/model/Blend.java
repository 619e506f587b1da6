/*
 * Holds the placement and look of one blended layer: its size, offset, opacity, stacking position
 * and source uri, plus the size and offset of the canvas bitmap it is drawn against and the
 * pWidth/pHeight pair. The class has no logic, and each setter stores its argument exactly as
 * given, with no range or sign check. Until a setter runs, every int field reads 0, opacity reads
 * 0f and uri reads null. So a caller has to fill in every value it later reads back.
 */
package com.melbeza.photoEdit.model;

public class Blend {
    private int canvasBitmapH;
    private int canvasBitmapW;
    private int canvasX;
    private int canvasY;
    private int height;
    /**
     * Stored as a float, unlike the int sizes and offsets. No range is enforced, so a value
     * outside 0..1 goes through setOpacity and getOpacity unchanged.
     */
    private float opacity;
    private int position;
    /**
     * Starts null and stays null until setUri is called, so getUri can return null.
     */
    private String uri;
    private int width;
    private int x;
    private int y;
    private int pHeight;
    private int pWidth;

    public int getCanvasBitmapH() {
        return this.canvasBitmapH;
    }

    public int getCanvasBitmapW() {
        return this.canvasBitmapW;
    }

    public int getCanvasX() {
        return this.canvasX;
    }

    public int getCanvasY() {
        return this.canvasY;
    }

    public int getHeight() {
        return this.height;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public int getPosition() {
        return this.position;
    }

    public String getUri() {
        return this.uri;
    }

    public int getWidth() {
        return this.width;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * These accessors keep a lower-case p after get/set, as in getpHeight and setpWidth. Callers
     * must use this exact spelling.
     */
    public int getpHeight() {
        return this.pHeight;
    }

    public int getpWidth() {
        return this.pWidth;
    }

    public void setCanvasBitmapH(int canvasBitmapH) {
        this.canvasBitmapH = canvasBitmapH;
    }

    public void setCanvasBitmapW(int canvasBitmapW) {
        this.canvasBitmapW = canvasBitmapW;
    }

    public void setCanvasX(int canvasX) {
        this.canvasX = canvasX;
    }

    public void setCanvasY(int canvasY) {
        this.canvasY = canvasY;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setpHeight(int pHeight) {
        this.pHeight = pHeight;
    }

    public void setpWidth(int pWidth) {
        this.pWidth = pWidth;
    }
}
