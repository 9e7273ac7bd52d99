/*
 * Shows the legend-stage result list and, once the player moves on, a win or loss alert that leads
 * back to the top screen. onCreate reads mode, bgm, scores and stage from the launching Intent.
 * createResult then fills resultArray, and addFrame, addButton, addText and addListView wire the
 * views in that order. The next button updates saved stage or season keys and calls showMessage to
 * fade in the alert. From then on a tap on the list, a button or the screen calls goHome. All
 * state shared with other screens goes through prefClass preferences.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Result screen for the legend stage. In "履歴" mode it only shows the saved rows. In any other mode
 * it first appends this game's row to the saved list, once: a screen made again from its saved
 * state only reads the list.
 */
public class LegendView extends AppActivity implements View.OnClickListener {
    public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
	AdView adView;
    private Button nextBtn, backBtn;
	private String bgm;
    private int myPoint, enemyPoint, stage;
	private ListView listView;
	private RelativeLayout alertFrame;
	private FrameLayout alertBackGroundImg;
	private TextView alertText,alertSubText,levelText;
	private ImageView levelBG;
	private ArrayAdapter adapter;
	private List<LegendResultObj> list;
	/**
	 * Rows of the saved list, each a raw ArrayList of five strings: team name, my points, enemy
	 * points, the label "伝説最強" and "勝ち" or "負け"; getLegendResultObj reads indices 0, 1, 2 and 4.
	 */
	private ArrayList resultArray;
	private String mode,myTeamName;
	/**
	 * Set in onCreate from savedInstanceState before createResult reads it.
	 */
	private boolean recreated;
	PreferenceClass prefClass;

	/**
	 * ボタン追加
	 */
	public void addButton(){
		nextBtn = (Button)findViewById(R.id.nextBtn);
		backBtn = (Button)findViewById(R.id.backBtn);
		nextBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		// Mode decides which button is shown; INVISIBLE keeps the hidden button's layout space.
		if(mode.equals("履歴")){
			backBtn.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.INVISIBLE);
		}else{
			backBtn.setVisibility(View.INVISIBLE);
			nextBtn.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * アラート枠追加
	 */
	public void addFrame(){
		// Must run before any click or showMessage, since onClick, onTouchEvent and showMessage
		// read these views.
		alertBackGroundImg = (FrameLayout)findViewById(R.id.alertBackGroundImg);
        alertFrame = (RelativeLayout)findViewById(R.id.alertFrame);
        alertText = (TextView)findViewById(R.id.alertText);
        alertSubText = (TextView)findViewById(R.id.alertSubText);
	}

	/**
	 * 途中経過の場合は連勝数を表示
	 */
	public void addText(){
		if(!mode.equals("履歴")){
			// levelBG and levelText are looked up only in this mode, so they stay null in all
			// other modes.
			if(mode.equals("途中経過")){
				levelBG = (ImageView)findViewById(R.id.levelBG);
				levelText = (TextView)findViewById(R.id.levelText);
				levelBG.setVisibility(View.VISIBLE);
				levelText.setVisibility(View.VISIBLE);
				levelText.setText(getString(R.string.legendWinning,stage));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//タイトルバーを消す
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.legendlayout);

		prefClass = new PreferenceClass(getApplicationContext());

        //AdMob設定
        adView = new AdView(this);
        adView.setAdUnitId(ADMOB_MEDIATION_ID);
        adView.setAdSize(ADMOB_ADSIZE);
        // Retries once: on an internal error or no fill with isFailed false, it sets the flag and
        // loads again. A second failure does not retry until a successful load clears the flag.
        adView.setAdListener(new AdListener(){
            private boolean isFailed = false;
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !isFailed){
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
        LinearLayout layout = (LinearLayout)findViewById(R.id.adview);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		Intent intent = getIntent();
		mode = intent.getStringExtra("mode");
		bgm = intent.getStringExtra("bgm");

		//データ履歴以外は得点を取得
		if(!mode.equals("履歴")){
			myPoint = Integer.parseInt(intent.getStringExtra("myPoint"));
			enemyPoint = Integer.parseInt(intent.getStringExtra("enemyPoint"));
		}

		// Defaults to 0 when the Intent carries no stage.
		stage = intent.getIntExtra("stage",0);
		myTeamName = prefClass.loadStringPreferences("system","myTeamName");
		// createResult must come before addListView, which builds rows from resultArray.
		recreated = savedInstanceState != null;
		createResult();
		addFrame();
		addButton();
		addText();
		addListView();
	}

	@Override
	protected void onPause() {
		// Each lifecycle callback forwards to the ad view so it pauses, resumes and is released
		// with the screen.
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
	
    @Override
    public void onStart() {
    	super.onStart();
    	//BGM再生
		if(prefClass.loadBoolPreferences("system","BGM")){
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
	 * 試合の結果を構造化
	 * @param row 結果の行番号
	 * @return 表示用の結果オブジェクト
	 */
	public LegendResultObj getLegendResultObj(int row){
		// Example: the row ["A","5","3","伝説最強","勝ち"] gives name "A", points "5" and "3", and the
		// shiro bitmap; any result other than "勝ち" gets kuro.
		LegendResultObj lResult = new LegendResultObj();
		ArrayList list = (ArrayList) resultArray.get(row);
		Resources r = getResources();
		Bitmap bmp;
		if(list.get(4).toString().equals("勝ち")){
			bmp = BitmapFactory.decodeResource(r, R.drawable.shiro);
		}else{
			bmp = BitmapFactory.decodeResource(r, R.drawable.kuro);
		}
		lResult.setMyTeamName(list.get(0).toString());
		lResult.setMyPoint(list.get(1).toString());
		lResult.setEnemyPoint(list.get(2).toString());
		lResult.setBitmap(bmp);
		return lResult;
	}
	/**
	 * リストビューの追加
	 */
	public void addListView(){
		// Rebuilt from scratch on each call, with one entry per saved row, in saved order.
		list = new ArrayList<LegendResultObj>();
		for(int i = 0; i< resultArray.size(); i++){
			list.add(getLegendResultObj(i));
		}
		adapter = new LegendResultAdapter(getApplicationContext(),list);
		listView = (ListView)findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List taps do nothing until the alert is showing.
				if(alertFrame.getVisibility() == View.VISIBLE){
					goHome();
				}
            }
        });
	}
	/**
	 * 今期の結果
	 */
	public void createResult(){
		if(!mode.equals("履歴") && !recreated){
			String result;
			// A tie counts as a loss: 3 to 3 is not greater, so the result is "負け".
			if(myPoint > enemyPoint){
				result = "勝ち";
			}else{
				result = "負け";
			}
			// Missing data becomes an empty list. The new row is appended and the whole list is
			// written back as JSON, so later screens and a recreated one read it.
			resultArray = prefClass.loadArrayListPreferences("thisSeason","legendResult");
			if(resultArray == null){
				resultArray = new java.util.ArrayList();
			}
			ArrayList tempList = new java.util.ArrayList();
			tempList.add(myTeamName);
			tempList.add(String.valueOf(myPoint));
			tempList.add(String.valueOf(enemyPoint));
			tempList.add("伝説最強");
			tempList.add(result);
			resultArray.add(tempList);
			Gson gson = new Gson();
			prefClass.saveGsonPreferences("thisSeason","legendResult",gson.toJson(resultArray));
		}else{
			resultArray = prefClass.loadArrayListPreferences("thisSeason","legendResult");
			if(resultArray == null){
				resultArray = new java.util.ArrayList();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Once the alert is visible, every click goes home before any button check.
		if(alertFrame.getVisibility() == View.VISIBLE){
			goHome();
		}else if(v == backBtn){
			//キャンセル音
			if(prefClass.loadBoolPreferences("system","SE")){
				mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1.0f);
			}
			finish();
		}else if(v == nextBtn){
			if(mode.equals("途中経過")){
				int rank = prefClass.loadIntPreferences("system","rank");
				// Only rank 4 is raised (to 5); any other rank is left unchanged.
				if(rank == 4){
					rank++;
					prefClass.saveIntPreferences("system","rank",rank);
				}
				prefClass.saveIntPreferences("system","winFlg",5);
				// stage now counts the next game. Example: stage 2 is saved as 3, and showMessage
				// then reports 2 wins.
				stage++;
				prefClass.saveIntPreferences("thisSeason","stage",stage);
				showMessage(1);
	        }else{
	    		// Any mode other than 途中経過 ends the run: season keys are cleared and the season
	    		// count goes up, for example from 3 to 4.
	    		prefClass.removePreferences("thisSeason","winTeamFlg");
	    		prefClass.removePreferences("thisSeason","enemyTeamName");
	    		prefClass.removePreferences("thisSeason","legendResult");
	    		prefClass.removePreferences("thisSeason","selectLevel");
	    		prefClass.removePreferences("system","winFlg");
	    		prefClass.removePreferences("thisSeason","myTeamResult");
	    		int season = prefClass.loadIntPreferences("thisSeason","season");
	    		season++;
	    		prefClass.saveIntPreferences("thisSeason","season",season);
	    		showMessage(0);
	        }
			//試合結果を削除
			prefClass.removePreferences("game", "gameResult");
		}
    }

	/**
	 * 勝敗メッセージ表示
	 */
	public void showMessage(int winFlg){
		//SE再生
		if(prefClass.loadBoolPreferences("system","SE")){
			mSoundPool.play(SEItem, 1.0f, 1.0f, 1, 0, 1.0f);
		}

		if(winFlg == 1){
			// In a win, stage was already incremented, so stage-1 is the win count. Stage 2 gives
			// 1, which shows "勝利！", while stage 4 shows "連勝！！" with 3 wins.
			if(stage-1 == 1){
				alertText.setText("勝利！");
			}else{
				alertText.setText("連勝！！");
			}
			alertSubText.setText("おめでとうございます。\n"+"現在" + String.valueOf(stage-1)+"連勝中です");
		}else{
			alertText.setText("敗退");
			// In a loss, stage is unchanged. Stage 1 means no wins this run, and stage 3 reports 2
			// wins. The saved stage is then removed.
			if(stage == 1){
				alertSubText.setText("お疲れ様でした。\n来季は万全を期して勝ちましょう！");
			}else{
				alertSubText.setText("お疲れ様でした。\n今季の記録は" + String.valueOf(stage-1)+"連勝でした");
			}
			prefClass.removePreferences("thisSeason","stage");
		}
		alertBackGroundImg.setVisibility(View.VISIBLE);
		alertFrame.setVisibility(View.VISIBLE);
		runFrameAppearAnimation(alertBackGroundImg,alertFrame);
		// Dims the list behind the alert.
		listView.setAlpha(0.7F);//透明度をセット
	}
	//ホームに飛ぶ
	private void goHome(){
		// The player is stopped and then prepared again, because a MediaPlayer must be prepared
		// after stop before it can start again in a later onStart.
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
		runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
		Intent intent = new Intent(this, TopView.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing TopView forward and finishes activities
		// above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
		// Acts only on ACTION_UP, so one tap goes home once rather than on both press and release.
		if(alertFrame.getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_UP){
			goHome();
		}
        // Consumes every touch; it only acts, once a tap lifts, while the alert is visible.
        return true;
    }

	/**
     * Home・Recentボタンでのイベント
     */
    @Override
    public void onUserLeaveHint(){
    	// Each playing track is stopped and prepared again, leaving it ready for onStart to
    	// restart when the user returns.
    	if(normalBgm.isPlaying()){
    		normalBgm.stop();
    		try {
				normalBgm.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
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

    /**
     * アラート表示
     * @param back 背景ビュー
     * @param frame アラート枠ビュー
     */
    public void runFrameAppearAnimation(View back,View frame){
        // The property animators fade both views from 0 to 1 over 100 ms, running at the same
        // time, and leave alpha at 1 when done.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator objAnimeBack = ObjectAnimator.ofPropertyValuesHolder(back, pvhAlpha);
        objAnimeBack.setDuration(100);
        objAnimeBack.start();

        PropertyValuesHolder pvhAlphaFrame = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator objAnimeFrame = ObjectAnimator.ofPropertyValuesHolder(frame, pvhAlphaFrame);
        objAnimeFrame.setDuration(100);
        objAnimeFrame.start();
    }
    /**
     * フレーム消去処理
     * @param back 背景ビュー
     * @param frame アラート枠ビュー
     */
    public void runFrameDisappearAnimation(final View back, final View frame){
        // These view animations do not change the alpha property. The views are hidden by setting
        // GONE when the frame's animation ends, and both animations last the same 100 ms.
        AlphaAnimation alBack = new AlphaAnimation(1f, 0f);
        alBack.setDuration(100);
        AlphaAnimation alFrame = new AlphaAnimation(1f, 0f);
        alFrame.setDuration(100);
        alFrame.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                back.setVisibility(View.GONE);
				frame.setVisibility(View.GONE);
            }
        });
        back.startAnimation(alBack);
        frame.startAnimation(alFrame);
    }
}
