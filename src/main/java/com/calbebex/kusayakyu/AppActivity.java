/*
 * Base activity for the game's screens; CreditView extends it, and subclasses reach its shared
 * sound state through static fields. onCreate makes each of the four looping BGM players on first
 * use, registers a call-state listener, and registers screen-on and screen-off receivers. When a
 * call rings or the screen turns off, any player that is playing is stopped and prepared again.
 * onResume builds a single SoundPool and loads the sound effects into the static sample IDs that
 * subclasses pass to play. onContentChanged wires the dimmed overlay layers each time a screen
 * sets its layout.
 */
package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class AppActivity extends Activity{

	// Setup a new Sound Pool
	protected static SoundPool mSoundPool;

	//bgm
	protected static MediaPlayer normalBgm;
	/**
	 * Each player is stopped with stop() and then prepare(), because start() is not allowed on a
	 * stopped MediaPlayer; after prepare() the player is ready to start again.
	 */
	protected static MediaPlayer gamebeforeBgm;
	protected static MediaPlayer gameBgm;
	protected static MediaPlayer gameafterBgm;

	// SEを定義する
	protected static int SESwitch;
	/**
	 * These hold the sample IDs returned by SoundPool.load. They stay 0 until the first onResume
	 * has loaded the pool, and a subclass passes one to mSoundPool.play.
	 */
	protected static int SECancel;
	protected static int SECancel2;
	protected static int SECursor;
	protected static int SEUp;
	protected static int SEItem;
	protected static int SEPoint;
	protected static int SEError;
	protected static int SECall;
	protected static int SEInfo;
	protected static int SETalk;
	protected static int SEJump;
	protected static int SEHit;
	protected static int SEFour;
	protected static int SESwing;

	// The screen on and off receivers of this screen, removed again in onDestroy
	private BroadcastReceiver mReceiver_on, mReceiver_off;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		/* 電話を受けている時はbgmを鳴らさない */
		super.onCreate(savedInstanceState);
		// Every screen built on this class registers this listener when it is created, and removes
		// it in onDestroy, so an incoming call can stop the music from any screen.
		TelephonyManager tm = (TelephonyManager)super.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		//各種音楽ファイルを定義しセット
		if(normalBgm == null){
			normalBgm = MediaPlayer.create(this, R.raw.normalbgm);
			normalBgm.setLooping(true);
			normalBgm.seekTo(0);
		}
		if(gamebeforeBgm == null){
			gamebeforeBgm = MediaPlayer.create(this, R.raw.gamebeforebgm);
			gamebeforeBgm.setLooping(true);
			gamebeforeBgm.seekTo(0);
		}
		if(gameBgm == null){
			gameBgm = MediaPlayer.create(this, R.raw.gamebgm);
			gameBgm.setLooping(true);
			gameBgm.seekTo(0);
		}
		if(gameafterBgm == null){
			gameafterBgm = MediaPlayer.create(this, R.raw.gameafterbgm);
			gameafterBgm.setLooping(true);
			gameafterBgm.seekTo(0);
		}

		// 画面ON,OFFブロードキャストを受信する
		IntentFilter filter_on = new IntentFilter(Intent.ACTION_SCREEN_ON);
		// The app context is used here, so this receiver is tied to the application rather than to
		// this screen; onDestroy unregisters it.
		mReceiver_on = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 画面がOFFから戻った場合の処理
				System.out.println("onReceive 2");
			}
		};
		this.getApplicationContext().registerReceiver(mReceiver_on, filter_on);


		IntentFilter filter_off = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		mReceiver_off = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				//再生している音楽ファイルを停止(バックグラウンド時は停止)
				if(normalBgm.isPlaying()){
					normalBgm.stop();
					try {
						normalBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(gamebeforeBgm.isPlaying()){
					gamebeforeBgm.stop();
					try {
						gamebeforeBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(gameBgm.isPlaying()){
					gameBgm.stop();
					try {
						gameBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(gameafterBgm.isPlaying()){
					gameafterBgm.stop();
					try {
						gameafterBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		this.getApplicationContext().registerReceiver(mReceiver_off, filter_off);	// 画面OFFブロードキャストを受信する



	}
	/**
	 *　着信があった時に再生中のBGMを停止する
	 */
	PhoneStateListener mPhoneStateListener = new PhoneStateListener(){

		@Override
		public void onCallStateChanged(int state, String number) {
			// Only the ringing state stops the music. Off-hook and idle changes do nothing, and
			// this listener does not restart the music when the call ends.
			if(state == TelephonyManager.CALL_STATE_RINGING){
				//再生している音楽ファイルを停止(バックグラウンド時は停止)
				if(normalBgm.isPlaying()){
					normalBgm.stop();
					try {
						normalBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(gamebeforeBgm.isPlaying()){
					gamebeforeBgm.stop();
					try {
						gamebeforeBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(gameBgm.isPlaying()){
					gameBgm.stop();
					try {
						gameBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(gameafterBgm.isPlaying()){
					gameafterBgm.stop();
					try {
						gameafterBgm.prepare();
					}catch (IllegalStateException e) {
						e.printStackTrace();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	/**
	 * A dimmed layer takes every touch that reaches it and hands it to the screen's own
	 * onTouchEvent, so a tap on a talk, a help picture or an alert never presses a control beneath.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// findViewById returns null for an ID the current layout lacks, and that layer is skipped.
		// A screen therefore wires only the overlays it actually has.
		int[] layers = {R.id.alertBackGroundImg, R.id.infoBackGroundImg, R.id.detailBackGroundImg, R.id.tutorialBG, R.id.legendBG};
		for (int id : layers) {
			View layer = findViewById(id);
			if (layer != null) {
				layer.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						onTouchEvent(event);
						// Returning true consumes the touch so it goes no further than the layer,
						// while the explicit onTouchEvent call still lets the activity react to
						// it.
						return true;
					}
				});
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Both receivers were registered on the application context in onCreate, so they must be
		// unregistered from that same context.
		getApplicationContext().unregisterReceiver(mReceiver_on);
		getApplicationContext().unregisterReceiver(mReceiver_off);
		((TelephonyManager)super.getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	@Override
	protected void onResume() {

		super.onResume();

		// The pool is made once and shared by every screen, as the BGM players are.
		if (mSoundPool != null) return;

		// SE の準備
		mSoundPool = new SoundPool( 12, AudioManager.STREAM_MUSIC, 0 );

		// SE の読み込み
		SESwitch = mSoundPool.load( getApplicationContext(), R.raw.se_switch, 0 );
		SECancel = mSoundPool.load( getApplicationContext(), R.raw.cancel, 0 );
		SECancel2 = mSoundPool.load( getApplicationContext(), R.raw.cancel2, 0 );
		SECursor = mSoundPool.load( getApplicationContext(), R.raw.cursor, 0 );
		SEUp = mSoundPool.load( getApplicationContext(), R.raw.decision, 0 );
		SEItem= mSoundPool.load( getApplicationContext(), R.raw.puyon, 0 );
		SEPoint = mSoundPool.load( getApplicationContext(), R.raw.tyarari,0 );
		SEError = mSoundPool.load( getApplicationContext(), R.raw.incorrect,0 );
		SECall = mSoundPool.load( getApplicationContext(), R.raw.call,0 );
		SEInfo = mSoundPool.load( getApplicationContext(), R.raw.info, 0 );
		SETalk = mSoundPool.load( getApplicationContext(), R.raw.tyarin, 0 );
		SEJump =  mSoundPool.load( getApplicationContext(), R.raw.jump, 0 );
		SEHit = mSoundPool.load( getApplicationContext(), R.raw.hit, 0 );
		SEFour = mSoundPool.load( getApplicationContext(), R.raw.fourball, 0 );
		SESwing = mSoundPool.load( getApplicationContext(), R.raw.swing, 0 );

	}



}
