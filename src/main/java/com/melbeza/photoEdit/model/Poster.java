/*
 * Holds the sizes, placement values and angle of one object, together with a second, modified set
 * of the same values. It is a plain mutable holder with one getter and one setter per field. The
 * constructor fills the parent, relative and object sizes plus x, y and angle. The modified
 * values, position, uri and the FrameLayout container keep Java defaults (0 or null) until their
 * setters run. No method computes, scales or checks anything, so keeping the original and modified
 * sets consistent is up to callers.
 */
package com.melbeza.photoEdit.model;

import android.widget.FrameLayout;

public class Poster {
    /**
     * Stays null until setObjectContainer is called, since the constructor takes no view.
     */
    private FrameLayout objectContainer;
    /**
     * These four are doubles while every other size here is a float, so callers that mix them need
     * explicit casts.
     */
    private double parentWidth,parentHeight,relativeWidth,relativeHeight;
    private float objectWidth;
    private float objectHeight;
    /**
     * The modified fields are never derived here from x, y, the object size or angle; each reads 0
     * until its setter stores something.
     */
    private float x,y,modifiedX,modifiedY,modifiedWidth,modifiedHeight;
    private float angle,modifiedAngle;
    /**
     * Not set by the constructor, so it reads 0 until setPosition runs; uri below likewise stays
     * null until setUri.
     */
    private int position;
    private String uri;

    /**
     * Takes the sizes in parent, relative, object order, then x, y and angle. Swapping a width and
     * height argument compiles silently, because each pair shares a type.
     */
    public Poster(double parentWidth, double parentHeight, double relativeWidth, double relativeHeight, float objectWidth, float objectHeight, float x, float y, float angle) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.relativeWidth = relativeWidth;
        this.relativeHeight = relativeHeight;
        this.objectWidth = objectWidth;
        this.objectHeight = objectHeight;
        this.x = x;
        this.y = y;
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public float getModifiedAngle() {
        return modifiedAngle;
    }

    public float getModifiedHeight() {
        return modifiedHeight;
    }

    public float getModifiedWidth() {
        return modifiedWidth;
    }

    public float getModifiedX() {
        return modifiedX;
    }

    public float getModifiedY() {
        return modifiedY;
    }

    public FrameLayout getObjectContainer() {
        return objectContainer;
    }

    public float getObjectHeight() {
        return objectHeight;
    }

    public float getObjectWidth() {
        return objectWidth;
    }

    public double getParentHeight() {
        return parentHeight;
    }

    public double getParentWidth() {
        return parentWidth;
    }

    public int getPosition() {
        return position;
    }

    public double getRelativeHeight() {
        return relativeHeight;
    }

    public double getRelativeWidth() {
        return relativeWidth;
    }

    public String getUri() {
        return uri;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setModifiedAngle(float modifiedAngle) {
        this.modifiedAngle = modifiedAngle;
    }

    public void setModifiedHeight(float modifiedHeight) {
        this.modifiedHeight = modifiedHeight;
    }

    public void setModifiedWidth(float modifiedWidth) {
        this.modifiedWidth = modifiedWidth;
    }

    public void setModifiedX(float modifiedX) {
        this.modifiedX = modifiedX;
    }

    public void setModifiedY(float modifiedY) {
        this.modifiedY = modifiedY;
    }

    public void setObjectContainer(FrameLayout objectContainer) {
        this.objectContainer = objectContainer;
    }

    public void setObjectHeight(float objectHeight) {
        this.objectHeight = objectHeight;
    }

    public void setObjectWidth(float objectWidth) {
        this.objectWidth = objectWidth;
    }

    public void setParentHeight(double parentHeight) {
        this.parentHeight = parentHeight;
    }

    public void setParentWidth(double parentWidth) {
        this.parentWidth = parentWidth;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRelativeHeight(double relativeHeight) {
        this.relativeHeight = relativeHeight;
    }

    public void setRelativeWidth(double relativeWidth) {
        this.relativeWidth = relativeWidth;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
