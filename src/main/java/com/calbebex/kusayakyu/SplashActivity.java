/*
 * Shows the splash layout, then after a 500 ms delay opens TopView and finishes itself, so back
 * does not return to the splash.
 */
package com.calbebex.kusayakyu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends AppActivity{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.splash);

		// The handler is created on the main thread, so the posted runnable runs there.
		Handler hdl=new Handler();

		hdl.postDelayed(new splashHandler(), 500);// 500ミリ秒後にトップ画面へ遷移
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	class splashHandler implements Runnable {
		/**
		 * 500ミリ秒後に実行する処理を記述します
		 **/
		@Override
		public void run() {
			// Nothing opens once the user has left the splash with back.
			if (isFinishing()) return;

			Intent intent = new Intent(getApplication(), TopView.class);
			startActivity(intent);
			finish();
		}
	}

}
