/*
 * A pair of public float coordinates; setPoint writes both in one call.
 */
package com.melbeza.photoEdit.model;

public class Point {
    public float x;
    public float y;

    public void setPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
