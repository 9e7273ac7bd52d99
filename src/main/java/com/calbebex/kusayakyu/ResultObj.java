/*
 * Holds one result as plain mutable state: a result text, a title, three point strings and three
 * Bitmaps that pair with them by name (ball, bat, globe). Each setter stores the reference it is
 * given and each getter returns that same reference. Nothing is checked or copied, so every field
 * stays null until its setter runs.
 */
package com.calbebex.kusayakyu;

import android.graphics.Bitmap;

public class ResultObj {
	private String result;
	private String title;
	/**
	 * Points are held as strings, so callers format any numbers before calling the setters.
	 */
	private String ballPoint;
	private String batPoint;
	private String globePoint;

	private Bitmap ballBitmap;
	private Bitmap batBitmap;
	private Bitmap globeBitmap;
	
    public void setResult(String result) {
    	this.result = result;
    }
    public String getResult() {
    	return result;
    }
    
    public void setTitle(String title) {
    	this.title = title;
    }
    public String getTitle() {
    	return title;
    }
    
    public void setBallPoint(String ballPoint) {
    	this.ballPoint = ballPoint;
    }
    public String getBallPoint() {
    	return ballPoint;
    }
    
    public void setBatPoint(String batPoint) {
    	this.batPoint = batPoint;
    }
    public String getBatPoint() {
    	return batPoint;
    }
    
    public void setGlobePoint(String globePoint) {
    	this.globePoint = globePoint;
    }
    public String getGlobePoint() {
    	return globePoint;
    }
    
    
    public void setBallBitmap(Bitmap ballBitmap) {
    	this.ballBitmap = ballBitmap;
    }
    public Bitmap getBallBitmap() {
    	return ballBitmap;
    }
   
    public void setBatBitmap(Bitmap batBitmap) {
    	this.batBitmap = batBitmap;
    }
    public Bitmap getBatBitmap() {
    	return batBitmap;
    }
    
    public void setGlobeBitmap(Bitmap globeBitmap) {
    	this.globeBitmap = globeBitmap;
    }
    public Bitmap getGlobeBitmap() {
    	return globeBitmap;
    }
}
