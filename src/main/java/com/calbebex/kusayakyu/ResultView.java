/*
 * Shows the standings and scores after one league game, and lets the player open the league table
 * or go back to the top screen. onCreate reads the level and stage from the "thisSeason"
 * preferences and reads the mode and four score pairs from the launching Intent. It then fills the
 * screen in a fixed order: stage label, view binding, results, buttons. The onClick handler either
 * opens LeagueView or saves the next stage and returns to TopView. A banner ad with a single retry
 * and background music follow the activity lifecycle.
 */
package com.calbebex.kusayakyu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

	public class ResultView extends AppActivity implements View.OnClickListener {
		public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
		public static final String ADMOB_MEDIATION_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		/**
		 * Stays null until onCreate builds it, which is why the lifecycle callbacks check it
		 * before use.
		 */
		AdView adView = null;
	  
	  private Button nextBtn;
	  private Button backBtn;
	  private TextView levelText;

	  private TextView myTeamResultText;
	  private TextView myTeamNameText;
	  private TextView myTeamPointText;

	  private TextView enemyTeamResultText;
	  private TextView enemyTeamNameText;
	  private TextView enemyTeamPointText;

	  private TextView no1ResultText;
	  private TextView no1NameText;
	  private TextView no1PointText;

	  private TextView no2ResultText;
	  private TextView no2NameText;
	  private TextView no2PointText;
	  
	  private TextView no3ResultText;
	  private TextView no3NameText;
	  private TextView no3PointText;
	  
	  private TextView no4ResultText;
	  private TextView no4NameText;
	  private TextView no4PointText;

	  private TextView no5ResultText;
	  private TextView no5NameText;
	  private TextView no5PointText;

	  private TextView no6ResultText;
	  private TextView no6NameText;
	  private TextView no6PointText;
	  
	  /**
	   * The stage is 1-based, because setResult reads the pairing list at index stage-1.
	   */
	  private int stage;
	  /**
	   * addButton and goLeagueResult call mode.equals, so the launching Intent must carry a "mode"
	   * extra.
	   */
	  private String mode;
	  
	  private int selectLevel;
	  /**
	   * Each array holds one game's score, with the left side at [0] and the right side at [1].
	   * no1Game is the player's team against team0, and no2Game to no4Game are the other three
	   * pairings.
	   */
	  private int[] no1Game;
	  private int[] no2Game;
	  private int[] no3Game;
	  private int[] no4Game;
	  
	  PreferenceClass prefClass;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// ヘッダーを表示しない
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.resultlayout);

			prefClass = new PreferenceClass(getApplicationContext());

			adView = new AdView(this);
			adView.setAdUnitId(ADMOB_MEDIATION_ID);
			adView.setAdSize(ADMOB_ADSIZE);
			adView.setAdListener(new AdListener() {
				// Lets a failed load retry only once. A successful load clears the flag, so a
				// later failure can retry once more.
				private boolean isFailed = false;

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);

					// ロードの失敗回数を一回制限する
					if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR
							|| errorCode == AdRequest.ERROR_CODE_NO_FILL)
							&& isFailed == false) {
						isFailed = true;

						AdRequest retryAdRequest = new AdRequest.Builder().build();
						adView.loadAd(retryAdRequest);
					}

				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					isFailed = false;
				}
			});

			// Add the adView.
			LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
			// The container with id adview must be a LinearLayout, or this cast throws.
			layout.addView(adView);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			selectLevel = prefClass.loadIntPreferences("thisSeason","selectLevel");

		    stage = prefClass.loadIntPreferences("thisSeason","stage");

		    Intent intent = getIntent();
		    mode = intent.getStringExtra("mode");
		    // These arrays must be present and hold at least two ints each, because setResult
		    // reads [0] and [1] from every one of them.
		    no1Game = intent.getIntArrayExtra("no1Game");
		    no2Game = intent.getIntArrayExtra("no2Game");
		    no3Game = intent.getIntArrayExtra("no3Game");
		    no4Game = intent.getIntArrayExtra("no4Game");
		
		    //画面に情報を書き込み
		    addInfo();
		    //TextView を設置
		  	addText();
		    //結果を当てはめる
		    setResult();
		    //ボタンを追加
		    addButton();
		}

		  /**
		   * The ad is paused before super.onPause, and onResume resumes it only after
		   * super.onResume.
		   */
		  protected void onPause() {
		    if (adView != null) {
		      adView.pause();
		    }
		    super.onPause();
		  }

		  @Override
		  protected void onDestroy() {
		    if (adView != null) {
		      adView.destroy();
		    }
		    super.onDestroy();
		  }

		  @Override
		  protected void onResume() {
		    super.onResume();
		    if (adView != null) {
		      adView.resume();
		    }
		  }
		  
			/**
			 * Music starts only when the "BGM" setting is on. The isPlaying check means a track
			 * that is already playing is not restarted when the activity becomes visible again.
			 */
			public void onStart() {
				super.onStart();
				
				//BGMが設定されている時にBGMを再生
				if (prefClass.loadBoolPreferences("system","BGM")) {
					if (!gameafterBgm.isPlaying()) {
						gameafterBgm.start();
					}
				}
				
			}
		  
		  	/**
		  	 * Fills the header label with the text ReadyView.getStageInfo builds from the level
		  	 * and stage.
		  	 */
		  	public void addInfo() {
				levelText = (TextView)findViewById(R.id.levelText);

				ReadyView readyView = new ReadyView();
				levelText.setText(readyView.getStageInfo(selectLevel,stage));

			}
		  	public void addText() {
				myTeamNameText = (TextView)findViewById(R.id.no1RankText);
				enemyTeamNameText = (TextView)findViewById(R.id.enemyTeamNameText);
				no1NameText = (TextView)findViewById(R.id.no1NameText);
				no2NameText = (TextView)findViewById(R.id.no2NameText);
				no3NameText = (TextView)findViewById(R.id.no3NameText);
				no4NameText = (TextView)findViewById(R.id.no4NameText);
				no5NameText = (TextView)findViewById(R.id.no5NameText);
				no6NameText = (TextView)findViewById(R.id.no6NameText);

				myTeamResultText = (TextView)findViewById(R.id.myTeamResultText);
				enemyTeamResultText = (TextView)findViewById(R.id.enemyTeamResultText);
				no1ResultText = (TextView)findViewById(R.id.no1ResultText);
				no2ResultText = (TextView)findViewById(R.id.no2ResultText);
				no3ResultText = (TextView)findViewById(R.id.no3ResultText);
				no4ResultText = (TextView)findViewById(R.id.no4ResultText);
				no5ResultText = (TextView)findViewById(R.id.no5ResultText);
				no6ResultText = (TextView)findViewById(R.id.no6ResultText);

				myTeamPointText = (TextView)findViewById(R.id.myTeamPointText);
				enemyTeamPointText = (TextView)findViewById(R.id.enemyTeamPointText);
				no1PointText = (TextView)findViewById(R.id.no1PointText);
				no2PointText = (TextView)findViewById(R.id.no2PointText);
				no3PointText = (TextView)findViewById(R.id.no3PointText);
				no4PointText = (TextView)findViewById(R.id.no4PointText);
				no5PointText = (TextView)findViewById(R.id.no5PointText);
				no6PointText = (TextView)findViewById(R.id.no6PointText);
		  	}
		  	
		  	/**
		  	 * The mode decides the flow. With "終了" the back button is hidden and the next button,
		  	 * tagged "league", opens the league table. In any other mode the next button is tagged
		  	 * "next" and goes home, and onClick branches on these tags.
		  	 */
		  	public void addButton() {
				nextBtn = (Button)findViewById(R.id.nextBtn);
				backBtn = (Button)findViewById(R.id.backBtn);
				nextBtn.setOnClickListener(this);
				backBtn.setOnClickListener(this);
				
				


				if (mode.equals("終了")) {
					backBtn.setVisibility(Button.GONE);
					nextBtn.setText(getString(R.string.btnNext));
					nextBtn.setTag("league");
				} else {
					nextBtn.setText(getString(R.string.btnHome));
					nextBtn.setTag("next");

				}
			}
		  	/**
		  	 * Loads the player's record and team name from preferences. It then takes the pairing
		  	 * for this stage, an int array whose [0] is the player's opponent and whose [1] to [6]
		  	 * are the other three games. Each team id is resolved to a name and a saved record.
		  	 * For example, with stage 3 it uses onePage.get(2).
		  	 */
		  	public void setResult() {
		  		//保存されている自チームの戦績を読み込み
		  		int[] myTeamResult = prefClass.loadIntArrayPreferences("thisSeason","myTeamResult");

		  		//保存されている自分のチーム名を読み込み
		  		String myTeamName = prefClass.loadStringPreferences("system","myTeamName");

		  		//対戦組み合わせを取得
		  		teamData teamData = new teamData();
		  		ArrayList onePage = teamData.getOpponen(selectLevel,stage);
				  // The stage must lie between 1 and onePage.size(), otherwise get throws.
				  int[] oneGame = (int[]) onePage.get(stage-1);

		  		//チームデータ
		  		Map team0 = teamData.enemyData(selectLevel,oneGame[0]);
		  		Map team1 = teamData.enemyData(selectLevel,oneGame[1]);
		  		Map team2 = teamData.enemyData(selectLevel,oneGame[2]);
		  		Map team3 = teamData.enemyData(selectLevel,oneGame[3]);
		  		Map team4 = teamData.enemyData(selectLevel,oneGame[4]);
		  		Map team5 = teamData.enemyData(selectLevel,oneGame[5]);
		  		Map team6 = teamData.enemyData(selectLevel,oneGame[6]);

		  		//チーム名取得
		  		String team0Name = team0.get("name").toString();
		  		String team1Name = team1.get("name").toString();
		  		String team2Name = team2.get("name").toString();
		  		String team3Name = team3.get("name").toString();
		  		String team4Name = team4.get("name").toString();
		  		String team5Name = team5.get("name").toString();
		  		String team6Name = team6.get("name").toString();

		  		//敵の戦績を読み込み
		  		int[] team0Result = prefClass.loadIntArrayPreferences("thisSeason",team0Name);
		  		// A team with no saved record shows zeros. Only the first three entries of each
		  		// record are displayed. myTeamResult has no such fallback, so it must already be
		  		// saved.
		  		if (team0Result == null) {team0Result = new int[] {0, 0, 0, 0};}

		  		int[] team1Result = prefClass.loadIntArrayPreferences("thisSeason",team1Name);
		  		if (team1Result == null) {team1Result = new int[] {0, 0, 0, 0};}

		  		int[] team2Result = prefClass.loadIntArrayPreferences("thisSeason",team2Name);
		  		if (team2Result == null) {team2Result = new int[] {0, 0, 0, 0};}

		  		int[] team3Result = prefClass.loadIntArrayPreferences("thisSeason",team3Name);
		  		if (team3Result == null) {team3Result = new int[] {0, 0, 0, 0};}

		  		int[] team4Result = prefClass.loadIntArrayPreferences("thisSeason",team4Name);
		  		if (team4Result == null) {team4Result = new int[] {0, 0, 0, 0};}

		  		int[] team5Result = prefClass.loadIntArrayPreferences("thisSeason",team5Name);
		  		if (team5Result == null) {team5Result = new int[] {0, 0, 0, 0};}

		  		int[] team6Result = prefClass.loadIntArrayPreferences("thisSeason",team6Name);
		  		if (team6Result == null) {team6Result = new int[] {0, 0, 0, 0};}

		  		//チーム名記述
				myTeamNameText.setText(myTeamName);
				enemyTeamNameText.setText(team0Name);
				no1NameText.setText(team1Name);
				no2NameText.setText(team2Name);
				no3NameText.setText(team3Name);
				no4NameText.setText(team4Name);
				no5NameText.setText(team5Name);
				no6NameText.setText(team6Name);

				//結果記述
				myTeamResultText.setText(getString(R.string.leagueResult, myTeamResult[0], myTeamResult[1], myTeamResult[2]));
				enemyTeamResultText.setText(getString(R.string.leagueResult, team0Result[0], team0Result[1], team0Result[2]));
				no1ResultText.setText(getString(R.string.leagueResult, team1Result[0], team1Result[1], team1Result[2]));
				no2ResultText.setText(getString(R.string.leagueResult, team2Result[0], team2Result[1], team2Result[2]));
				no3ResultText.setText(getString(R.string.leagueResult, team3Result[0], team3Result[1], team3Result[2]));
				no4ResultText.setText(getString(R.string.leagueResult, team4Result[0], team4Result[1], team4Result[2]));
				no5ResultText.setText(getString(R.string.leagueResult, team5Result[0], team5Result[1], team5Result[2]));
				no6ResultText.setText(getString(R.string.leagueResult, team6Result[0], team6Result[1], team6Result[2]));

				//点数記述
			    myTeamPointText.setText(String.valueOf(no1Game[0]));
			    enemyTeamPointText.setText(String.valueOf(no1Game[1]));
			    no1PointText.setText(String.valueOf(no2Game[0]));
			    no2PointText.setText(String.valueOf(no2Game[1]));
			    no3PointText.setText(String.valueOf(no3Game[0]));
			    no4PointText.setText(String.valueOf(no3Game[1]));
			    no5PointText.setText(String.valueOf(no4Game[0]));
			    no6PointText.setText(String.valueOf(no4Game[1]));

			    //点数の大きい方を赤色にする
			    if ((no1Game[0] > no1Game[1])) {
			      myTeamPointText.setTextColor((Color.RED));
			      enemyTeamPointText.setTextColor((Color.BLACK));
			    } else {
			      myTeamPointText.setTextColor((Color.BLACK));
			      enemyTeamPointText.setTextColor((Color.RED));
			    }
			    if ((no2Game[0] > no2Game[1])) {
				  no1PointText.setTextColor((Color.RED));
				  no2PointText.setTextColor((Color.BLACK));
			    } else {
				  no1PointText.setTextColor((Color.BLACK));
				  no2PointText.setTextColor((Color.RED));
			    }
			    if ((no3Game[0] > no3Game[1])) {
				  no3PointText.setTextColor((Color.RED));
				  no4PointText.setTextColor((Color.BLACK));
			    } else {
				  no3PointText.setTextColor((Color.BLACK));
				  no4PointText.setTextColor((Color.RED));
			    }
			    if ((no4Game[0] > no4Game[1])) {
				  no5PointText.setTextColor((Color.RED));
				  no6PointText.setTextColor((Color.BLACK));
			    } else {
				  no5PointText.setTextColor((Color.BLACK));
				  no6PointText.setTextColor((Color.RED));
			    }
		  	}
		  	
		  	
			  @Override
			  public void onClick(View view) {
				// SoundPool.play takes the arguments sound id, left and right volume, priority,
				// loop count and rate. These values play once at full volume and normal speed.
				if (prefClass.loadBoolPreferences("system","SE")) {
					//タッチ音を鳴らす
					mSoundPool.play(SESwitch, 1.0F, 1.0F, 1, 0, 1.0F);
			    }



				  //リーグ戦の結果を見るボタン
				if (view == backBtn) {
					goLeagueResult();
				}

				//次の試合を開始/リーグ戦の結果を見る
				else if (view == nextBtn) {
					//リーグ戦の結果
					if (view.getTag().equals("league")) {
						goLeagueResult();
					}
					//次の試合を開始
					else if (view.getTag().equals("next")) {
						// The next stage is saved before leaving, so the next screen reads the
						// following pairing. The stored game score is cleared so it is not carried
						// into the next game.
						stage++;
						//次の試合の情報を保存
						prefClass.saveIntPreferences("thisSeason","stage", stage);
						//得点結果を削除
						prefClass.removePreferences("game","gameResult");

						// With CLEAR_TOP and SINGLE_TOP together, an existing TopView in the task
						// is brought forward, and every activity above it is finished instead of a
						// new copy being stacked.
						Intent intent = new Intent(this, TopView.class);
						//前のactivityを残さないようにする
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						//既存のActivityを再利用する
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);

						//BGMを止める
						stopBGM();
					}
				}
		  }

			
	    /**
	     * After stop, the player is prepared again so that the start call in onStart can play it
	     * later. Failures are only logged, and nothing is done when the music is not playing.
	     */
	    public void stopBGM() {
	    	//BGMを終了する
			if (gameafterBgm.isPlaying()) {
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
		  /*ホームボタンが押された時の処理*/
		  @Override
		  public void onUserLeaveHint(){
		  	//BGMを終了する
			if (gameafterBgm.isPlaying()) {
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
		  
	  	/**
	  	 * Passes the stage and a "試合後" music label to LeagueView. A finished season forwards "終了";
	  	 * otherwise it sends "途中経過". The field is also set to "再表示", which still differs from
	  	 * "終了", so later clicks in this activity take the same branch.
	  	 */
	  	public void goLeagueResult() {
	  		Intent intent = new Intent(this, LeagueView.class);
			//前のactivityを残さないようにする
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			//既存のActivityを再利用する
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			//データを送る
			intent.putExtra("stage", stage);
			intent.putExtra("bgm", "試合後");
			if (mode.equals("終了")) {
	  			intent.putExtra("mode", "終了");
	  		} else {
	  			mode = "再表示";
	  			intent.putExtra("mode", "途中経過");
	  		}
	  		startActivity(intent);
	  	}
		}
