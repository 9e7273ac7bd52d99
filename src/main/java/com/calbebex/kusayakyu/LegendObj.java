package com.calbebex.kusayakyu;

import android.graphics.Bitmap;

/**
 * One row of the legend list: its rank medal, title and detail.
 */
public class LegendObj {
	private String title;
	private String detail;
	private Bitmap bitmap;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
