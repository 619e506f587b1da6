package com.melbeza.photoEdit.model;

/**
 * The band of the linear blur as LineBlurView draws it: its angle in degrees, its centre and its
 * height, in the view's pixels.
 */
public class LineBLur {

    private final float angle, centerX, centerY, height;

    public LineBLur(float angle, float centerX, float centerY, float height) {
        this.angle = angle;
        this.centerX = centerX;
        this.centerY = centerY;
        this.height = height;
    }

    public float getAngle() {
        return angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getHeight() {
        return height;
    }
}
