/*
 * Wraps a single int blur amount. The no-arg constructor leaves it at 0, and the other constructor
 * or the setter stores any int unchecked.
 */
package com.melbeza.photoEdit.model;

public class Blur {

	private int blurValue;

	public Blur() {
	}

	public int getBlurValue() {
		return blurValue;
	}
	
	public void setBlurValue(int blurValue) {
		this.blurValue = blurValue;
	}
	
	public Blur(int blurValue) {
		this.blurValue = blurValue;
	}
}
