/*
 * A holder for horizontal and vertical flip flags, both false until a constructor or setter
 * changes them.
 */
package com.melbeza.photoEdit.model;

public class Flip {
    private boolean hFlip = false;
    private boolean vFlip = false;

    public Flip() {
    }

    public Flip(boolean hFlip, boolean vFlip) {
        this.hFlip = hFlip;
        this.vFlip = vFlip;
    }

    public boolean ishFlip() {
        return hFlip;
    }

    public boolean isvFlip() {
        return vFlip;
    }

    public void sethFlip(boolean hFlip) {
        this.hFlip = hFlip;
    }

    public void setvFlip(boolean vFlip) {
        this.vFlip = vFlip;
    }
}
