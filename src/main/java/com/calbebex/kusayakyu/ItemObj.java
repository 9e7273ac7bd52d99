/*
 * Holds a name, a centre name and a bitmap for one item; both strings start empty rather than
 * null, and the bitmap stays null until it is set.
 */
package com.calbebex.kusayakyu;

import android.graphics.Bitmap;

public class ItemObj {
	private String name = "";
	private String centerName = "";
	private Bitmap bitmap;
	public void setName(String fieldName) {
		name = fieldName;
	}
	public String getName() {
		return name;
	}
	public void setNameCenter(String fieldCenterName) {
		centerName = fieldCenterName;
	}
	public String getNameCenter() {
		return centerName;
	}
	public void setBitmap(Bitmap inputBmp) {
		bitmap = inputBmp;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
}
