/*
 * Holds the geometry of a circular blur region: integer centre and radius, a float angle, a double
 * scale and an inner RectF. The fields are public, so callers can write them directly and bypass
 * the setters. Nothing keeps them consistent with one another.
 */
package com.melbeza.photoEdit.model;

import android.graphics.RectF;

public class CircleBlur {


    /**
     * Declared public, so the getters and setters are not the only way in and any code can change
     * these values directly.
     */
    public int radius,centerX,centerY;
    public float angle;
    public double saveScale;
    /**
     * setInnerRect keeps the caller's RectF reference. Later changes made to that RectF elsewhere
     * are seen through getInnerRect.
     */
    public RectF innerRect;
    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public float getAngle() {
        return angle;
    }

    public int getRadius() {
        return radius;
    }

    public double getSaveScale() {
        return saveScale;
    }

    public RectF getInnerRect() {
        return innerRect;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setInnerRect(RectF innerRect) {
        this.innerRect = innerRect;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSaveScale(double saveScale) {
        this.saveScale = saveScale;
    }

    public CircleBlur() {
    }
    /**
     * Sets only the centre and radius. angle stays 0f, saveScale stays 0.0 and innerRect stays
     * null until set. For example, new CircleBlur(100, 200, 50) gives centre (100, 200), radius 50
     * and no inner rectangle.
     */
    public CircleBlur(int X, int Y, int radius) {
        this.radius = radius;
        this.centerX = X;
        this.centerY = Y;
    }

}
