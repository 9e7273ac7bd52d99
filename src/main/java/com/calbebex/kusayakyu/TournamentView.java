/*
 * Shows a tournament bracket screen for the current season, driven by the "mode", "stage" and
 * "bgm" intent extras and by season state read and written through PreferenceClass. onCreate
 * starts a banner ad, reads the extras and selectLevel, then fills the screen in a fixed order:
 * view lookups, buttons, stage info, titles and team names, and finally the bracket lines. In mode
 * "終了" it also unlocks legends. Taps then settle the outcome: a won tournament updates rank, bonus
 * points and victory history and shows an alert overlay; a loss clears the season's stored
 * settings and advances the season; otherwise the stage advances and TopView is reopened. Once the
 * overlay is visible, any tap returns to TopView through goTop.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class TournamentView extends AppActivity implements View.OnClickListener{

    public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
    /**
     * Kept as a field so onPause, onResume and onDestroy can pause, resume and destroy the same
     * banner.
     */
    AdView adView;

	//ボーナス点
	private static int BONUS_POINT_P = 200;
	/**
	 * Bonus points saved as "bonusStadium" when a tournament win also raises the rank: 200 for
	 * level 2, 300 for level 3 and 400 for level 4.
	 */
	private static int BONUS_POINT_A = 300;
	private static int BONUS_POINT_J = 400; //日本一

	/**
	 * Serializes victoryCount and legendList back to preferences as JSON strings.
	 */
	private Gson gson = new Gson();

    /**
     * The call order matters. addFrame must run before addText, because addText toggles fourFrame
     * and eightFrame, and before any tap, because onClick reads alertFrame. addText runs after
     * addInfo and overwrites levelText in modes 終了, 敗退 and 途中経過, so addInfo's stage info stays
     * only in the other modes. addWinTournament runs last because it may turn a 履歴 stage of -1
     * into 0, while addText still needs to see the -1.
     */
    public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.tournamentlayout);

		prefClass = new PreferenceClass(getApplicationContext());

        adView = new AdView(this);
        adView.setAdUnitId(ADMOB_MEDIATION_ID);
        adView.setAdSize(ADMOB_ADSIZE);
        // On an internal error or no fill it retries exactly once. isFailed stops a retry loop,
        // and onAdLoaded clears it so a later failure may retry again.
        adView.setAdListener(new AdListener() {
            private boolean isFailed = false;

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !isFailed) {
                    // 1回だけ再リクエストする
                    isFailed = true;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isFailed = false;
            }
        });
        LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

		Intent intent  = this.getIntent();
		bgm = intent.getStringExtra("bgm");
		// mode and bgm are compared with equals later, so the intent must carry both; stage falls
		// back to 0 when absent.
		mode = intent.getStringExtra("mode");
		stage = intent.getIntExtra("stage", 0);
 
		// The level comments below use 2, 3 and 4. Level 3 uses the four-team bracket and the
		// others the eight-team one.
		selectLevel = prefClass.loadIntPreferences("thisSeason", "selectLevel");
		
		addFrame();
		addButton();
		addInfo();
		addText();
		addWinTournament();
		
		//レジェンド条件チェック
		if(mode.equals("終了")){
			checkLegendList();
		}
	}
	@Override protected void onPause(){
		// adView is checked for null before use.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	@Override protected void onDestroy(){
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	@Override protected void onResume(){
		// Unlike onPause, the ad is resumed after super so the activity is fully resumed first.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Music plays only when the BGM setting is on. "通常" selects normalBgm and any other value
		// selects gameafterBgm; the isPlaying checks keep a returning activity from restarting a
		// track already playing.
		if(prefClass.loadBoolPreferences("system", "BGM")){
			if(bgm.equals("通常")){
				if(!normalBgm.isPlaying()){
					normalBgm.start();
				}
			}else{
				if(!gameafterBgm.isPlaying()){
					gameafterBgm.start();
				}
			}
		}
	}
	
	/**
	 * Caches the overlay, bracket and legend views that addText, onClick, showMessage and the
	 * animations use.
	 */
	public void addFrame(){
		alertBackGroundImg = (FrameLayout) findViewById(R.id.alertBackGroundImg);
		alertFrame = (RelativeLayout) findViewById(R.id.alertFrame);
		eightFrame = (RelativeLayout) findViewById(R.id.eightFrame);
		fourFrame = (RelativeLayout) findViewById(R.id.fourFrame);
		alertText = (TextView) findViewById(R.id.alertText);
		alertSubText = (TextView) findViewById(R.id.alertSubText);
		legendBG = (FrameLayout) findViewById(R.id.legendBG);
		legendFrame = (RelativeLayout) findViewById(R.id.legendFrame);
		legendText = (TextView) findViewById(R.id.legendText);

	}

	public void addInfo(){
		levelText = (TextView)findViewById(R.id.levelText);

		// A ReadyView instance is created only to format the stage description. addText may
		// replace this text.
		ReadyView readyView = new ReadyView();
		levelText.setText(readyView.getStageInfo(selectLevel, stage));

	}
	
	public void addText(){
		titleText = (TextView)findViewById(R.id.titleText);
		// 履歴 with stage -1 is treated like a finished tournament here and in the level text below.
		if(mode.equals("終了") || mode.equals("敗退") || (mode.equals("履歴") && stage == -1)){
			titleText.setText(getString(R.string.titleLast));
		}else{
			titleText.setText(getString(R.string.titleHalfway));
		}
		
		subTitleText = (TextView)findViewById(R.id.subTitleText);
		// level stays null for any selectLevel outside 2 to 4 and is then formatted into the
		// subtitle as is.
		String level = null;
		switch(selectLevel){
			case 2: //県大会
				level = "県大会";
				break;
			case 3: //地区大会
				level = "地区大会";
				break;
			case 4: //全国大会
				level = "全国大会";
				break;
		}
		subTitleText.setText(getString(R.string.tournamentSubTitle, level));


		levelText = (TextView)findViewById(R.id.levelText);

		if(mode.equals("終了") || (mode.equals("履歴") && stage == -1)){
			levelText.setText(level + getString(R.string.victoryGame));
		}else if(mode.equals("敗退")){
			// Stage is the round in which the team lost; in the 4-team level 3 bracket round 2 is
			// the final.
			if(stage == 1){
				levelText.setText("初戦敗退");
			}else if(stage == 2 && selectLevel != 3){
				levelText.setText("BEST4");
			}else{
				levelText.setText("準優勝");
			}
		}else if(mode.equals("途中経過")){
			// Stage 0 here means the tournament was won. In the eight-team levels stage 2 is the
			// semifinal and 3 the final; in level 3 stage 2 is the final. Example: level 2, stage
			// 1 gives "県大会第1戦".
			switch(selectLevel){
				case 2: //県大会
					if(stage == 3){ 
						levelText.setText("県大会決勝");
					}else if(stage == 2){
						levelText.setText("県大会準決勝");
					}else if(stage == 0){ 
						levelText.setText("県大会優勝");
					}else{
						levelText.setText("県大会第"+stage+"戦");
					}
					break;					
				case 3: //地区大会
					if(stage == 2){ 
						levelText.setText("地区大会決勝");
					}else if(stage == 0){ 
						levelText.setText("地区大会優勝");
					}else{
						levelText.setText("地区大会第"+stage+"戦");
					}
					break;
				case 4: //全国大会
					if(stage == 3){ 
						levelText.setText("全国大会決勝");
					}else if(stage == 2){
						levelText.setText("全国大会準決勝");
					}else if(stage == 0){ 
						levelText.setText("全国大会優勝");
					}else{
						levelText.setText("全国大会第"+stage+"戦");
					}
					break;
			}
		}else{
			if(stage>0){
			}
		}
		
		// Slot 1 is always the player's team, taken from system myTeamName. The other slots come
		// from enemyTeamName entries starting at index 1, and the first element of each entry is
		// the name. The four-team bracket reads indexes 1 to 3 and the eight-team one 1 to 7, so
		// the stored list needs at least 4 or 8 entries.
		if(selectLevel == 3){
			fourFrame.setVisibility(View.VISIBLE);
			eightFrame.setVisibility(View.GONE);
			
			areaNo1NameText = (TextView)findViewById(R.id.areaNo1NameText);
			areaNo2NameText = (TextView)findViewById(R.id.areaNo2NameText);
			areaNo3NameText = (TextView)findViewById(R.id.areaNo3NameText);
			areaNo4NameText = (TextView)findViewById(R.id.areaNo4NameText);
			
			areaNo1NameText.setText(prefClass.loadStringPreferences("system", "myTeamName"));
			ArrayList teamNameList = prefClass.loadArrayListPreferences("thisSeason", "enemyTeamName");			
			areaNo2NameText.setText(((ArrayList)teamNameList.get(1)).get(0).toString());
			areaNo3NameText.setText(((ArrayList)teamNameList.get(2)).get(0).toString());
			areaNo4NameText.setText(((ArrayList)teamNameList.get(3)).get(0).toString());
			
		}else{
			fourFrame.setVisibility(View.GONE);
			eightFrame.setVisibility(View.VISIBLE);
			
			no1NameText = (TextView)findViewById(R.id.no1NameText);
			no2NameText = (TextView)findViewById(R.id.no2NameText);
			no3NameText = (TextView)findViewById(R.id.no3NameText);
			no4NameText = (TextView)findViewById(R.id.no4NameText);
			no5NameText = (TextView)findViewById(R.id.no5NameText);
			no6NameText = (TextView)findViewById(R.id.no6NameText);
			no7NameText = (TextView)findViewById(R.id.no7NameText);
			no8NameText = (TextView)findViewById(R.id.no8NameText);
			
			no1NameText.setText(prefClass.loadStringPreferences("system", "myTeamName"));
			ArrayList teamNameList = prefClass.loadArrayListPreferences("thisSeason", "enemyTeamName");			
			no2NameText.setText(((ArrayList)teamNameList.get(1)).get(0).toString());
			no3NameText.setText(((ArrayList)teamNameList.get(2)).get(0).toString());
			no4NameText.setText(((ArrayList)teamNameList.get(3)).get(0).toString());
			no5NameText.setText(((ArrayList)teamNameList.get(4)).get(0).toString());
			no6NameText.setText(((ArrayList)teamNameList.get(5)).get(0).toString());
			no7NameText.setText(((ArrayList)teamNameList.get(6)).get(0).toString());
			no8NameText.setText(((ArrayList)teamNameList.get(7)).get(0).toString());
		}
	}
	
	/**
	 * 履歴 shows only the back button, every other mode only the next button. INVISIBLE keeps the
	 * hidden button's space in the layout.
	 */
	public void addButton(){
		nextBtn = (Button)findViewById(R.id.nextBtn);
		backBtn = (Button)findViewById(R.id.backBtn);
		nextBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);


		if(mode.equals("履歴")){
			backBtn.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.INVISIBLE);
		}else{
			backBtn.setVisibility(View.INVISIBLE);
			nextBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Draws the progress lines round by round. With no stored winTeamFlg nothing is drawn. Stage 0
	 * means a completed tournament and draws every round. A 履歴 stage of -1 is mapped to 0 first so
	 * history views also show the full bracket.
	 */
	public void addWinTournament(){
		ArrayList teamWinFlg = prefClass.loadArrayListPreferences("thisSeason", "winTeamFlg");
		
		if(teamWinFlg != null){
			if(mode.equals("履歴") && stage == -1){
				stage = 0;
			}
			
			if(selectLevel != 3){
				if(stage>=0){
					redLine01 = (ImageView)findViewById(R.id.redLine01);
					redLine02 = (ImageView)findViewById(R.id.redLine02);
					redLine03 = (ImageView)findViewById(R.id.redLine03);
					redLine04 = (ImageView)findViewById(R.id.redLine04);
					
					if(mode.equals("敗退") && stage == 1){
						redLine01.setBackgroundResource(R.drawable.tournament12);
					}else{
						redLine01.setBackgroundResource(R.drawable.tournament11);
					}
					// Each flag is parsed through Double so stored text such as "1.0" still reads
					// as 1. A flag of 0 selects tournament11 and any other value tournament12.
					// winTeamFlg[0] holds the first-round flags for the three other pairings.
					if((int)Double.parseDouble(((ArrayList)teamWinFlg.get(0)).get(0).toString()) == 0){
						redLine02.setBackgroundResource(R.drawable.tournament11);
					}else{
						redLine02.setBackgroundResource(R.drawable.tournament12);
					}
					if((int)Double.parseDouble(((ArrayList)teamWinFlg.get(0)).get(1).toString()) == 0){
						redLine03.setBackgroundResource(R.drawable.tournament11);
					}else{
						redLine03.setBackgroundResource(R.drawable.tournament12);
					}
					if((int)Double.parseDouble(((ArrayList)teamWinFlg.get(0)).get(2).toString()) == 0){
						redLine04.setBackgroundResource(R.drawable.tournament11);
					}else{
						redLine04.setBackgroundResource(R.drawable.tournament12);
					}
				}
				
				// The second round is drawn once play has passed it or after a win. Example: 敗退 at
				// stage 2 gives the own line tournament22, and the other semifinal line comes from
				// winTeamFlg[1][0].
				if(stage>1 || stage == 0){
					redLine11 = (ImageView)findViewById(R.id.redLine11);
					redLine12 = (ImageView)findViewById(R.id.redLine12);
					
					if(mode.equals("敗退") && stage == 2){
						redLine11.setBackgroundResource(R.drawable.tournament22);
					}else{
						redLine11.setBackgroundResource(R.drawable.tournament21);
					}
					if((int)Double.parseDouble(((ArrayList)teamWinFlg.get(1)).get(0).toString()) == 0){
						redLine12.setBackgroundResource(R.drawable.tournament21);
					}else{
						redLine12.setBackgroundResource(R.drawable.tournament22);
					}
				}
				
				// The final line appears only at stage 3 or 0, and uses tournament32 when the
				// final was lost.
				if(stage > 2 || stage == 0){
					redLine21 = (ImageView)findViewById(R.id.redLine21);
					
					if(mode.equals("敗退") && stage == 3){
						redLine21.setBackgroundResource(R.drawable.tournament32);
					}else{
						redLine21.setBackgroundResource(R.drawable.tournament31);
					}
				}
			}else{
				// The four-team bracket has two rounds. The first round uses winTeamFlg[0][0] for
				// the other pairing, and the second round is the final.
				if(stage>=0){
					areaRedLine01 = (ImageView)findViewById(R.id.areaRedLine01);
					areaRedLine02 = (ImageView)findViewById(R.id.areaRedLine02);
					
					if(mode.equals("敗退") && stage == 1){
						areaRedLine01.setBackgroundResource(R.drawable.tournament222);
					}else{
						areaRedLine01.setBackgroundResource(R.drawable.tournament212);
					}
					if((int)Double.parseDouble(((ArrayList)teamWinFlg.get(0)).get(0).toString()) == 0){
						areaRedLine02.setBackgroundResource(R.drawable.tournament212);
					}else{
						areaRedLine02.setBackgroundResource(R.drawable.tournament222);
					}
				}
				
				if(stage>1 || stage == 0){
					areaRedLine11 = (ImageView)findViewById(R.id.areaRedLine11);
					
					if(mode.equals("敗退") && stage == 2){
						areaRedLine11.setBackgroundResource(R.drawable.tournament32);
					}else{
						areaRedLine11.setBackgroundResource(R.drawable.tournament31);
					}
				}
			}
		}
	}
	
	private void goTop(){
		// Stopped only when playing. prepare follows stop so the same track can be started again
		// later; failures are only printed.
		if(gameafterBgm.isPlaying()){
			gameafterBgm.stop();
			try {
				gameafterBgm.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Fades out the overlay while TopView is started. CLEAR_TOP with SINGLE_TOP brings an
		// existing TopView to the front instead of stacking a new one.
		runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
		
		Intent intent = new Intent(this, TopView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	//タップ処理
	public void onClick(View v) {
		// The overlay check comes first, so while the result alert shows, any click, on either
		// button, returns to TopView.
		if(alertFrame.getVisibility() == View.VISIBLE){
			goTop();
		}else if(v == backBtn){
			if(prefClass.loadBoolPreferences("system", "SE")){
				mSoundPool.play(SECancel, 1.0F, 1.0F, 1, 0, 1.0F);
			}
			finish();
		}else if (v == nextBtn) {
			//勝敗情報を削除
			prefClass.removePreferences("game", "gameResult");
			
			if(mode.equals("終了")){ //トーナメント優勝
				//ベストルーキー仕様
				int winFlg = 0;
		    	// Rank rises only when it equals selectLevel minus 1, so each level pays its bonus
		    	// once. Example: rank 2 winning level 3 becomes rank 3 with bonusStadium 300; rank
		    	// 3 winning level 3 again changes neither.
		    	int rank = prefClass.loadIntPreferences("system", "rank");

		    	if((selectLevel == 2 && rank == 1) || (selectLevel == 3 && rank == 2) || (selectLevel == 4 && rank == 3)){
		    		rank = rank + 1;
					prefClass.saveIntPreferences("system", "rank", rank);
					
					switch(selectLevel){
					case 2:
						prefClass.saveIntPreferences("point", "bonusStadium", BONUS_POINT_P);
						break;
					case 3:
						prefClass.saveIntPreferences("point", "bonusStadium", BONUS_POINT_A);
						break;
					case 4:
						prefClass.saveIntPreferences("point", "bonusStadium", BONUS_POINT_J);
						break;
					}
		    	}

				// winFlg equals selectLevel for levels 2 to 4 and stays 0 otherwise.
				switch(selectLevel){
				case 2:
					winFlg = 2;
					break;
				case 3:
					winFlg = 3;
					break;
				case 4:
					winFlg = 4;
					// victoryCount holds the number of national wins and the season of the latest
					// one. The first national win stores 1 and the current season and leaves since
					// at 0.
					int[] victoryCount = prefClass.loadIntArrayPreferences("history", "victoryCount");
					if(victoryCount == null){
						victoryCount = new int[]{1, prefClass.loadIntPreferences("thisSeason", "season")};

					}else{
						// since counts seasons from the previous national win. Example: previous
						// win in season 5, now season 6, gives since 1 and increases contWin; now
						// season 8 gives since 3 and resets contWin to 0. showMessage, called
						// below in this same tap, reads since and contWin.
						since = prefClass.loadIntPreferences("thisSeason", "season") - victoryCount[1];
						if(since == 1){
							contWin = prefClass.loadIntPreferences("history", "contWin");
							contWin++;
							prefClass.saveIntPreferences("history", "contWin", contWin);
						}else{
							prefClass.saveIntPreferences("history", "contWin", 0);
						}
					
						victoryCount[0]++;
						victoryCount[1] = prefClass.loadIntPreferences("thisSeason", "season");
					}
					prefClass.saveGsonPreferences("history", "victoryCount", gson.toJson(victoryCount));
					break;
				}
				prefClass.saveIntPreferences("system", "winFlg", winFlg);

				// A stored stage of 0 marks the tournament as finished.
				prefClass.saveIntPreferences("thisSeason", "stage", 0);
				
				//メッセージを表示
				alertBackGroundImg.setVisibility(View.VISIBLE);
				alertFrame.setVisibility(View.VISIBLE);

				showMessage();
				// Dims both brackets to 0.7 behind the result overlay; only one of them is
				// visible.
				eightFrame.setAlpha(0.7f);
				fourFrame.setAlpha(0.7f);
				
				runFrameAppearAnimation(alertBackGroundImg, alertFrame);
				
				// Only a national win drops the season record here. checkLegendList already read
				// it during onCreate.
				if(selectLevel == 4){ //日本一
					//戦績を削除して次のシーズンへ
					prefClass.removePreferences("thisSeason", "myTeamResult");	
				}
			}else if(mode.equals("敗退")){ //トーナメント敗北
				//メッセージを表示
				alertBackGroundImg.setVisibility(View.VISIBLE);
				alertFrame.setVisibility(View.VISIBLE);
				
				showMessage();
				eightFrame.setAlpha(0.7f);
				fourFrame.setAlpha(0.7f);
				
				runFrameAppearAnimation(alertBackGroundImg, alertFrame);
				
				//ステージセッティング情報を削除して次のシーズンへ
				prefClass.removePreferences("thisSeason", "enemyOrder");
				prefClass.removePreferences("thisSeason", "winTeamFlg");
				prefClass.removePreferences("thisSeason", "enemyTeamName");
				prefClass.removePreferences("thisSeason", "stage");
				prefClass.removePreferences("thisSeason", "selectLevel");
				prefClass.removePreferences("system", "winFlg");

				prefClass.removePreferences("thisSeason", "myTeamResult");		
				int season = prefClass.loadIntPreferences("thisSeason", "season");
				season++;
				prefClass.saveIntPreferences("thisSeason", "season", season);
			}else{ //トーナメント中
				//遷移
				if(prefClass.loadBoolPreferences("system", "SE")){
					mSoundPool.play(SESwitch, 1.0F, 1.0F, 1, 0, 1.0F);
				}

				// Advances to the next round and reopens TopView with the same flags as goTop. The
				// game-after track is stopped only after the new activity has been requested.
				stage = stage + 1;
				prefClass.saveIntPreferences("thisSeason", "stage", stage);
				
				Intent intent = new Intent(this, TopView.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				if(gameafterBgm.isPlaying()){
					gameafterBgm.stop();
					try {
						gameafterBgm.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {

		// A tap leaves once, when the finger lifts.
		if(alertFrame.getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_UP){
			goTop();
		}
	
		return true;
	}
	
	/**
	 * Fills the overlay text. It depends on since and contWin, which onClick updates for a
	 * national win before calling this.
	 */
	public void showMessage(){
		String level = null;
		String nextLevel = null;
		boolean firstWin = false;
		
		switch(selectLevel){
		case 2: //県大会
			level = "県";
			nextLevel = "地区";
			break;
		case 3: //地区大会
			level = "地区";
			nextLevel = "全国";
			break;
		case 4: //全国大会
			level = "全国";
			nextLevel = "日本一"; 
			break;
		}

		// A positive stored bonus marks that this win also raised the rank, and its amount goes
		// into the message.
		if(prefClass.loadIntPreferences("point", "bonusStadium") > 0){ //ベストルーキー達成フラグ
			firstWin = true;
		}

		if(mode.equals("終了")){
			alertText.setText(level + getString(R.string.tournamentWin));
		}else{
			alertText.setText(level + getString(R.string.tournamentLose));
		}
		
		if(mode.equals("終了")){ 

			if(prefClass.loadBoolPreferences("system", "SE")){
				mSoundPool.play(SEInfo, 1.0F, 1.0F, 1, 0, 1.0F);
			}

			// nextLevel is "日本一" only for level 4. since 0 picks the first-win text, 1 the
			// consecutive-win text with contWin, and any larger gap the return-win text with that
			// gap; the last two also show the total win count.
			if(nextLevel.equals("日本一")){
				int[] victoryCount = prefClass.loadIntArrayPreferences("history", "victoryCount");
				if(since == 0){
					alertSubText.setText(getString(R.string.japanFirstWin, prefClass.loadIntPreferences("thisSeason", "season") + 1, prefClass.loadIntPreferences("point", "bonusStadium")));
				}else if(since == 1){
					alertSubText.setText(getString(R.string.japanContWin, contWin, victoryCount[0]));
				}else{
					alertSubText.setText(getString(R.string.japanReWin, since, victoryCount[0]));
				}
			}else{
				if(firstWin){
					alertSubText.setText(nextLevel + getString(R.string.tournamentSubFirst, prefClass.loadIntPreferences("point", "bonusStadium")));
				}else{
					alertSubText.setText(getString(R.string.tournamentSubWin, nextLevel));
				}
			}
		}else{
			String message;
			if(prefClass.loadBoolPreferences("system", "SE")){
				mSoundPool.play(SEItem, 1.0F, 1.0F, 1, 0, 1.0F);
			}

			// Uses the same stage-to-result labels as addText: stage 1 is a first-round loss,
			// stage 2 is BEST4 except in level 3, and any other stage is runner-up.
			if(stage == 1){
				message = "初戦敗退";
			}else if(stage == 2 && selectLevel != 3){
				message = "BEST4";
			}else{
				message = "準優勝";
			}
			alertSubText.setText(getString(R.string.tournamentEnd, level, message));
		}
	}

	/**
	 * Each legend entry is a list. Element 3 is "0" while the legend is still locked, and element
	 * 1 is the name that is shown.
	 */
	private boolean isCheckLegendComp(int index){
		return ((ArrayList)legendListArray.get(index)).get(3).equals("0");
	}

	//取得済みレジェンドがあるか確認
	public void checkLegendList(){
		compLegend = new ArrayList();
		legendListArray = prefClass.loadArrayListPreferences("legend", "legendList");

		if(selectLevel == 2 && isCheckLegendComp(1)) {
			((ArrayList) legendListArray.get(1)).set(3, "1");
			compLegend.add(((ArrayList) legendListArray.get(1)).get(1));
		}else if(selectLevel == 3 && isCheckLegendComp(2)) {
			((ArrayList) legendListArray.get(2)).set(3, "1");
			compLegend.add(((ArrayList) legendListArray.get(2)).get(1));
		}else if(selectLevel == 4){
			if(isCheckLegendComp(3)) {
				((ArrayList) legendListArray.get(3)).set(3, "1");
				compLegend.add(((ArrayList) legendListArray.get(3)).get(1));
			}

			int[] myTeamResult = prefClass.loadIntArrayPreferences("thisSeason", "myTeamResult");
			if(myTeamResult != null && myTeamResult[1] == 0 && isCheckLegendComp(25)){
				((ArrayList) legendListArray.get(25)).set(3, "1");
				compLegend.add(((ArrayList) legendListArray.get(25)).get(1));
			}
		}

		// Only the first queued name is shown here; the animation's end listener shows the rest
		// one after another.
		if(compLegend.size() > 0){
			legendText.setText(compLegend.get(0).toString() + getString(R.string.legendText));
			legendBG.setVisibility(View.VISIBLE);
			legendFrame.setVisibility(View.VISIBLE);

			runLegendAppearAnimation(legendBG, legendFrame);
		}

		prefClass.saveGsonPreferences("legend", "legendList", gson.toJson(legendListArray));
	}

	/**
	 * Fades the overlay background and frame in together over 100 ms each, using property
	 * animators that leave alpha at 1.
	 */
	public void runFrameAppearAnimation(View back, View frame) {
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(back, alpha);
		objectAnimator.setDuration(100);
        objectAnimator.start();

		PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(frame, alpha2);
		objectAnimator2.setDuration(100);
        objectAnimator2.start();
    }

	/**
	 * Only the frame's fade has a listener, and its end hides both views. Both fades run 100 ms,
	 * so they finish together.
	 */
	public void runFrameDisappearAnimation(final View back, final View frame) {
		AlphaAnimation alpha = new AlphaAnimation( 1 , 0 ) ;
		alpha.setDuration(100);

		AlphaAnimation alpha2 = new AlphaAnimation( 1 , 0 ) ;
		alpha2.setDuration(100);

		alpha2.setAnimationListener(new AlphaAnimation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				back.setVisibility(View.GONE);
				frame.setVisibility(View.GONE);
			}
		});
		back.startAnimation(alpha);
		frame.startAnimation(alpha2);
	}

	public void runLegendAppearAnimation(final View back, final View frame) {
		// Each view slides down from one view height above its place over 200 ms, using the height
		// it has at call time.
		int backHeight = back.getHeight();
		TranslateAnimation trans = new TranslateAnimation(0 ,0 , -backHeight , 0);
		trans.setFillBefore(true);
		trans.setDuration(200);

		int frameHeight = frame.getHeight();
		TranslateAnimation trans2 = new TranslateAnimation(0 ,0 , -frameHeight , 0);
		trans2.setFillBefore(true);
		trans2.setDuration(200);

		// Alpha from 1 to 1 changes nothing on screen. It only holds the banner for 2500 ms before
		// its listener fires. It runs on the text, so the frame keeps its slide-in.
		AlphaAnimation alpha = new AlphaAnimation( 1 , 1 ) ;
		alpha.setFillBefore(true);
		alpha.setDuration(2500);

		alpha.setAnimationListener(new AlphaAnimation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				legendBG.setVisibility(View.GONE);
				legendFrame.setVisibility(View.GONE);

				// Drops the name just shown. If more names remain, the next one is shown and this
				// method runs again, so each unlocked legend appears in turn for about 2.5 s.
				compLegend.remove(0);
				if(compLegend.size() > 0){
					legendText.setText(compLegend.get(0).toString() + getString(R.string.legendText));
					legendBG.setVisibility(View.VISIBLE);
					legendFrame.setVisibility(View.VISIBLE);

					runLegendAppearAnimation(back, frame);
				}
			}
		});
		back.startAnimation(trans);
		frame.startAnimation(trans2);
		legendText.startAnimation(alpha);

	}
	
	private Button nextBtn, backBtn;
	private ImageView redLine01, redLine02, redLine03, redLine04, redLine11, redLine12, redLine21, areaRedLine01, areaRedLine02, areaRedLine11;
	private TextView titleText, levelText, subTitleText, no1NameText, no2NameText, no3NameText, no4NameText, no5NameText, no6NameText, no7NameText, no8NameText, alertText, alertSubText;
	private TextView areaNo1NameText, areaNo2NameText, areaNo3NameText, areaNo4NameText;
	private RelativeLayout eightFrame, fourFrame;
	private FrameLayout alertBackGroundImg;
	private RelativeLayout alertFrame;
	private String mode, bgm;
	/**
	 * since and contWin are set by onClick on a national win and read by showMessage. stage comes
	 * from the intent and may be changed by addWinTournament and onClick.
	 */
	private int stage, contWin, selectLevel, since;
	PreferenceClass prefClass;
	private FrameLayout legendBG;
	private RelativeLayout legendFrame;
	private TextView legendText;
	/**
	 * compLegend is a queue of unlocked legend names consumed by runLegendAppearAnimation.
	 * legendListArray is the full stored list that is saved back.
	 */
	private ArrayList compLegend, legendListArray;
}
