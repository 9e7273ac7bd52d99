/*
 * Holds one result-history row for LegendResultAdapter: the team name and both scores as strings,
 * plus an image.
 */
package com.calbebex.kusayakyu;

import android.graphics.Bitmap;

public class LegendResultObj {
	/**
	 * The text fields start empty rather than null, so getters return empty text before any setter
	 * runs; the bitmap stays null until setBitmap.
	 */
	private String myTeamName = "";
	private String myPoint = "";
	private String enemyPoint = "";
	private Bitmap bitmap;

	public void setMyTeamName(String myTeamName){
		this.myTeamName = myTeamName;
	}
	
	public String getMyTeamName(){
		return myTeamName;
	}
	
	public void setMyPoint(String myPoint){
		this.myPoint = myPoint;
	}
	
	public String getMyPoint(){
		return myPoint;
	}

	public void setEnemyPoint(String enemyPoint){
		this.enemyPoint = enemyPoint;
	}
	
	public String getEnemyPoint(){
		return enemyPoint;
	}
	
	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap(){
		return bitmap;
	}
}
