package com.melbeza.photoEdit.model;

/**
 * A photo placed under a frame: the centre (x, y) and size of the photo's window, measured in a
 * container of pWidth x pHeight, and fname, the frame image's url.
 */
public class Frame {
    private int x;
    private int y;
    private int width;
    private int height;
    private int pWidth;
    private int pHeight;
    private String fname;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getpWidth() {
        return pWidth;
    }

    public void setpWidth(int pWidth) {
        this.pWidth = pWidth;
    }

    public int getpHeight() {
        return pHeight;
    }

    public void setpHeight(int pHeight) {
        this.pHeight = pHeight;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }
}
