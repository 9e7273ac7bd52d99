/*
 * Credits screen: it shows the credit layout, puts an AdMob banner in its container and offers a
 * back button. On start it plays the shared normal BGM if the "BGM" flag is on, and it stops that
 * BGM when the user leaves through onUserLeaveHint. A press of back plays the cancel effect if the
 * "SE" flag is on, then closes the screen. Both flags come from the "system" preferences through
 * loadBoolPreferences, and a missing flag reads as false. The banner follows the activity
 * lifecycle through pause, resume and destroy.
 */
package com.calbebex.kusayakyu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class CreditView extends AppActivity implements View.OnClickListener {

	/**AdMobの広告設定*/
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
	public static final String ADMOB_MEDIATION_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	AdView adView;

	//各種ボタン類
	private Button backBtn;


	@Override
	public void onCreate(Bundle savedInstanceState) {	//オーバーライド
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; calling it after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		//アクションバーの無効化
		setContentView(R.layout.creditlayout);

		/* ADMOBの設定 */
		adView = new AdView(this);
		adView.setAdUnitId(CreditView.ADMOB_MEDIATION_ID);
		adView.setAdSize(CreditView.ADMOB_ADSIZE);
		adView.setAdListener(new AdListener(){

			// The retry flag belongs to this listener. The first internal error or no-fill failure
			// sets it and retries once, and a successful load clears it. For example, two failures
			// in a row cause one retry rather than a loop.
			private boolean isFailed=false;
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				// 内部エラーか在庫なしの場合は一度だけ再読み込みする
				if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !this.isFailed){
					this.isFailed=true;

					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);

				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				this.isFailed=false;
			}

		});

		LinearLayout layout = (LinearLayout)findViewById(R.id.adview);
		// The banner goes into the R.id.adview container first, and the first request is sent only
		// after it is in the layout.
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//各種ボタンの定義↓

		backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
	}
	@Override
	protected void onPause() {
		// adView is only set in onCreate, hence the null checks in the lifecycle methods.
		if (adView != null){
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null){
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (adView != null){
			adView.resume();
		}
	}

	@Override
    public void onStart() {
        super.onStart();

        // If the BGM flag was never saved, this reads false and the screen stays silent. The
        // isPlaying check keeps a track already running from being restarted.
        if(loadBoolPreferences("system","BGM")){		//最初は設定されていたBGMを流す
        	if(!normalBgm.isPlaying()){
        		normalBgm.start();
        	}
        }
    }

	@Override
	public void onUserLeaveHint() {

		// onUserLeaveHint runs when the user moves away, for example by pressing Home, but not
		// when finish() closes the screen. The stop() then prepare() pair leaves the player ready
		// for the next start().
		if(normalBgm.isPlaying()){		//通常BGMが流れている時
			normalBgm.stop();
			try {
				normalBgm.prepare();
			}catch (IllegalStateException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
	if(v == backBtn){
			if(loadBoolPreferences("system","SE")){		//もしSEがオンの場合のみ音を鳴らす
				// The arguments are full left and right volume, priority 1, no repeat (0) and
				// normal playback rate (1.0).
				mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1.0f);
			}

			finish();		//この画面を終了
		}

}
	/**
	 * データを読み込む
	 * @param prefName
	 * @param prefKeyName
	 */
	 public boolean loadBoolPreferences(String prefName, String prefKeyName) {
		// A file name that does not exist yet gives an empty preference set, so the default false
		// is returned.
		SharedPreferences pref = getSharedPreferences(prefName, MODE_PRIVATE);
		return pref.getBoolean(prefKeyName, false);
	}
}
