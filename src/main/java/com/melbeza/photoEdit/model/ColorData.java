/*
 * Holds one colour with an on/off flag and int intensity and saturation values. All four must be
 * given to the only constructor. They are public fields, so the setters are optional and no range
 * is checked.
 */
package com.melbeza.photoEdit.model;

public class ColorData {
	public int color,intensity,saturation;
	public boolean state;
	public ColorData(int color,boolean state,int intensity,int saturation){
		this.color = color;
		this.state = state;
		this.intensity = intensity;
		this.saturation = saturation;
	}
	public int getColor() {
		return color;
	}
	public int getIntensity() {
		return intensity;
	}
	public int getSaturation() {
		return saturation;
	}
	public boolean isState() {
		return state;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}
	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	
}
