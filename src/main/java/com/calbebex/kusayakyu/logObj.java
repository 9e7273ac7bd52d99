/*
 * Holds one log entry: a main log string array, a sub-log string and a bitmap, each stored and
 * returned by reference without checks.
 */
package com.calbebex.kusayakyu;

import android.graphics.Bitmap;

public class logObj {

	private String[] mainLog;
	private String subLog;
	private Bitmap bitmap;

	public void setMainLog(String[] mainLog){
		this.mainLog = mainLog;
	}

	public String[] getMainLog(){
		return mainLog;
	}

	public void setSubLog(String subLog){
		this.subLog = subLog;
	}

	public String getSubLog(){
		return subLog;
	}

	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap(){
		return bitmap;
	}

}
