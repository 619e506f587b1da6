/*
 * A plain in-memory filter record holding the same grid and ownership fields as the Realm class
 * CG. Here the colours are an int array instead of a string or RealmList. Nothing is persisted or
 * validated, and every field keeps its Java default until set, except shareable.
 */
package com.melbeza.photoEdit.model;

public class CgFilter {

	private int col;
	/**
	 * setColorArray stores the caller's array reference and getColorArray returns that same
	 * reference. A change to the array made outside this object shows up here too.
	 */
	private int[] colorArray;
	private String id;
	private String name;
	private String presetId;
	private int row;
	/**
	 * Explicitly false. That matches the boolean default, so a filter is not shareable unless
	 * setShareable(true) is called.
	 */
	private boolean shareable = false;
	private String userId;

	public int getCol() {
		return col;
	}

	public int[] getColorArray() {
		return colorArray;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPresetId() {
		return presetId;
	}

	public int getRow() {
		return row;
	}

	public boolean getShareable() {
		return shareable;
	}

	public String getUserId() {
		return userId;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public void setColorArray(int[] colorArray) {
		this.colorArray = colorArray;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPresetId(String presetId) {
		this.presetId = presetId;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setShareable(boolean shareable) {
		this.shareable = shareable;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
