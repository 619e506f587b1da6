/*
 * Pairs a name with an int resource id and an on/off flag. All three are set by the only
 * constructor and can be replaced later through the setters.
 */
package com.melbeza.photoEdit.model;

public class BlendState {

	private String name;
	private int resId;
	private boolean state;

	public BlendState(String name, boolean state,int resId) {
		this.name = name;
		this.state = state;
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	/**
	 * The accessor pair is named getRes/setRes, while the field it reads and writes is resId.
	 */
	public int getRes() {
		return resId;
	}

	public boolean isState() {
		return state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRes(int resId) {
		this.resId = resId;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
