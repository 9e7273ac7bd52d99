/*
 * Shows the player's and team's saved history as three fixed-height lists. setRecord reads
 * counters from the "history" preferences and turns them into label/value pairs. The lists are
 * rebuilt in onWindowFocusChanged, after layout, so each can be sized from a measured row and the
 * team list can be capped above the back button. Tapping the first menu row opens the current
 * season's result screen when one exists, or else fades in an alert frame; while that alert shows,
 * any list tap or screen touch only closes it. A banner ad is placed in the layout and follows the
 * activity's pause, resume and destroy.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements OnClickListener only for the back button; each list sets its own row listener.
 */
public class HistoryView extends AppActivity implements OnClickListener {
	private Button backBtn;
	private ListView menuListView;
	private ArrayList<historyObj> menuList;
	private ArrayAdapter menuAdapter;
	private ListView myListView;
	private ArrayList<historyObj> myList;
	private ArrayAdapter myAdapter;
	private ListView teamListView;
	private ArrayList<historyObj> teamList;
	private ArrayAdapter teamAdapter;
	/**
	 * Rows of {label, value} built by setRecord and read by myListView and teamListView, so
	 * setRecord has to run before those, as onCreate arranges.
	 */
	private ArrayList<String[]> myRecordArray;
	private ArrayList<String[]> teamRecordArray;
	PreferenceClass prefClass;
	/**
	 * The alert's background and frame; their visibility is the flag every tap handler checks to
	 * decide whether a tap just closes the alert.
	 */
	private FrameLayout alertBackGroundImg;
	private RelativeLayout alertFrame;

	
	// AdMob ADユニットID
	public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
	// AdMob ADSize BANNERを設定します。
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
	
	// ADビュー
	AdView adView;
	
	public void addButton() {
		backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
	}
	
	public void setAlertFrame() {
		alertBackGroundImg = (FrameLayout)findViewById(R.id.alertBackGroundImg);
		alertFrame = (RelativeLayout)findViewById(R.id.alertFrame);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView for the no-title feature to
        // apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.historylayout);
		// Created before any preference read, including the one in onStart, which runs after
		// onCreate.
		prefClass = new PreferenceClass(getApplicationContext());
		
		// ADビューを作成し設定をします。
		adView = new AdView(this);
		adView.setAdUnitId(ADMOB_MEDIATION_ID);
		adView.setAdSize(ADMOB_ADSIZE);
		// Retries the load once after an internal error or no fill; isFailed blocks a second retry
		// until a load succeeds. Example: no fill, then retry, then no fill again, and it stops;
		// after a later success the next failure gets one retry again.
		adView.setAdListener(new AdListener() {
			private boolean isFailed = false;
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !isFailed) {
					isFailed = true;
					// リロード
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
		// ADRequestを作成し、ロードします。
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// setRecord runs here, ahead of any focus change, because the list builders read the
		// arrays it fills.
		addButton();
		setAlertFrame();
        setRecord();
    }
	
	// onPause時に、AdMobを更新します。
	@Override
	protected void onPause() {
		// adView is this screen's own and set in onCreate; the null check guards the calls made
		// here.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	// onDestroy時に、AdMobを更新します。
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	// onResume時に、AdMobを更新します。
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			// The ad resumes after super.onResume, the reverse of onPause, where it pauses before
			// super.onPause.
			adView.resume();
		}
	}
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Runs on every focus change, gained or lost, and rebuilds all three adapters each time;
	    // by then the views are laid out, which the row measuring and the getLocationOnScreen
	    // calls in teamListView rely on.
	    menuListView();
		myListView();
		teamListView();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Starts the music only when the BGM setting is on and it isn't already playing, so coming
		// back from another screen doesn't restart it.
		if (prefClass.loadBoolPreferences("system","BGM") && !normalBgm.isPlaying()) {
			normalBgm.start();
		}
	}
	
	public void setRecord() {
		myRecordArray = new ArrayList<String[]>();
		int bat = prefClass.loadIntPreferences("history","his_bat");
		int hit = prefClass.loadIntPreferences("history","his_hit");
		int hr = prefClass.loadIntPreferences("history","his_hr");
		int rbi = prefClass.loadIntPreferences("history","his_RBI");
		int win = prefClass.loadIntPreferences("history","his_win");
		int lose = prefClass.loadIntPreferences("history","his_lose");
		int k = prefClass.loadIntPreferences("history","his_k");
		int zero = prefClass.loadIntPreferences("history","his_zero");
		int nono = prefClass.loadIntPreferences("history","his_nono");
		int perfect = prefClass.loadIntPreferences("history","his_perfect");
		int teamWin = prefClass.loadIntPreferences("history","his_teamWin");
		int teamLose = prefClass.loadIntPreferences("history","his_teamLose");
		int winMaxNum = prefClass.loadIntPreferences("history","his_winMaxNum");
		int tempMax = prefClass.loadIntPreferences("history","his_max");
		String avg;
		// With no at-bats the average is fixed at ".000", which also avoids dividing by zero.
		if (bat > 0) {
			avg = String.format("%.3f",  hit / (float)bat); //打率を0.xxx固定小数点でフォーマットします。
			// Drops the leading "0" only. Example: 3 hits in 10 at-bats gives "0.300", shown as
			// ".300"; 1.000 stays.
			if (avg.startsWith("0")) avg = avg.substring(1,avg.length()); //「0」を削除します。
		} else {
			avg = ".000";
		}
		
		String teamAvg;
		// Unlike the batting average, the win rate keeps its leading zero. Example: 7 wins and 3
		// losses give 7 / 10, shown as "0.700"; with no games it shows "0.00".
		if (teamLose <= 0 && teamWin <= 0) {
			teamAvg = "0.00";
		} else {
			teamAvg = String.format("%.3f",  teamWin / (float)(teamWin+teamLose)); //勝率を0.xxx固定小数点でフォーマットします。
		}
		
		// tempMax holds the best finish in bands of ten: below 20 a regional rank, 21 to 24
		// prefecture, 31 to 33 district, 41 to 44 national, and 50 or more the legend level.
		String tempMaxRecord = null;
		if (tempMax < 20) {
			if (tempMax == 0) tempMaxRecord = "実績なし";
			else {tempMax = 19 - tempMax;tempMaxRecord = "地方大会 "+tempMax+"位";}
		} else if (tempMax < 30) {
			switch(tempMax){
				case 21: tempMaxRecord = "県大会　出場"; break;
				case 22: tempMaxRecord = "県大会　ベスト4"; break;
				case 23: tempMaxRecord = "県大会　準優勝"; break;
				case 24: tempMaxRecord = "県大会　優勝"; break;
			}
		} else if (tempMax < 40) {
			switch(tempMax){
				case 31: tempMaxRecord = "地区大会　出場"; break;
				case 32: tempMaxRecord = "地区大会　準優勝"; break;
				case 33: tempMaxRecord = "地区大会　優勝"; break;
			}
		} else if (tempMax < 50) {
			switch(tempMax){
				case 41: tempMaxRecord = "全国大会　出場"; break;
				case 42: tempMaxRecord = "全国大会　ベスト4"; break;
				case 43: tempMaxRecord = "全国大会　準優勝"; break;
				case 44: tempMaxRecord = "全国制覇"; break;
			}
		} else if (tempMax >= 50){
			// Example: 51 shows the legend label alone, and 55 shows it with 55 - 51 = 4 straight
			// wins.
			if (tempMax == 51) tempMaxRecord = "伝説";
			else tempMaxRecord = "伝説" + String.valueOf(tempMax - 51) + "連勝";
		}
		
		// The order of these rows is the order myListView shows them in.
		myRecordArray.add(new String[] { "打率",String.valueOf(avg) });
		myRecordArray.add(new String[] { "安打",String.valueOf(hit) });
		myRecordArray.add(new String[] { "ホームラン",String.valueOf(hr) });
		myRecordArray.add(new String[] { "打点",String.valueOf(rbi) });
		myRecordArray.add(new String[] { "勝ち",String.valueOf(win) });
		myRecordArray.add(new String[] { "負け",String.valueOf(lose) });
		myRecordArray.add(new String[] { "奪三振",String.valueOf(k) });
		myRecordArray.add(new String[] { "完封",String.valueOf(zero) });
		myRecordArray.add(new String[] { "ノーヒットノーラン",String.valueOf(nono) });
		myRecordArray.add(new String[] { "完全試合",String.valueOf(perfect) });
		
		teamRecordArray = new ArrayList<String[]>();
		teamRecordArray.add(new String[] { "勝率",String.valueOf(teamAvg) });
		teamRecordArray.add(new String[] { "勝",String.valueOf(teamWin) });
		teamRecordArray.add(new String[] { "負",String.valueOf(teamLose) });
		teamRecordArray.add(new String[] { "連勝記録",String.valueOf(winMaxNum) });
		teamRecordArray.add(new String[] { "最高成績",tempMaxRecord });
	}
	
	/**
	 * Copies the {title, record} pair at index row into a new historyObj; row has to be a valid
	 * index, and each pair needs at least two entries.
	 */
	public historyObj getHistoryObj(int row,ArrayList<String[]> Array) {
		 
		historyObj item = new historyObj();
		
		String[] menu = Array.get(row);
		
		item.setTitle(menu[0]);
		item.setRecord(menu[1]);
		
		return item;
	}
	
	public void menuListView() {
	    ArrayList<String[]> tempMenuList = new ArrayList<String[]>();
		// The two fixed menu rows have an empty record text.
		tempMenuList.add(new String[] { "今季の成績","" });
		tempMenuList.add(new String[] { "レジェンドリスト","" });
		
		menuList = new ArrayList<historyObj>();
		for(int i = 0; i < tempMenuList.size(); i++){
			menuList.add( getHistoryObj( i, tempMenuList ) );
		}
		
		menuAdapter = new HistoryAdapter(this.getApplicationContext(), menuList);
		menuListView = (ListView) findViewById(R.id.menuListView);
		menuListView.setAdapter(menuAdapter);
		
		//高さを決定
		View lvItem = menuListView.getAdapter().getView( 0, null, menuListView );
		lvItem.measure(
		    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
		    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));

		int lvItemHeight = lvItem.getMeasuredHeight();
		int lvWrapperHeight = (lvItemHeight + 2) * menuListView.getCount();
		menuListView.getLayoutParams().height = lvWrapperHeight;
		menuListView.requestLayout();
		
		//ListViewの行クリック処理
		menuListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// While the alert shows, a tap only closes it; otherwise row 0 opens the season
				// result and any other row opens the legend list with the cursor sound.
				if (alertBackGroundImg.getVisibility() == View.VISIBLE) {
					closeInfoFrame();
				} else {
					if (position == 0) {
						goResult();
					} else {
						if (prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
						goLegend();
					}
				}
			}});
		
	}
	public void myListView() {
		// Same build-and-size steps as menuListView, over myRecordArray; its rows do nothing but
		// close the alert.
		myList = new ArrayList<historyObj>();
		for(int i = 0; i < myRecordArray.size(); i++){
			myList.add( getHistoryObj( i, myRecordArray ) );
		}
		
		myAdapter = new HistoryAdapter(this.getApplicationContext(), myList);
		myListView = (ListView) findViewById(R.id.myListView);
		myListView.setAdapter(myAdapter);
		
		//高さを決定
		View lvItem = myListView.getAdapter().getView( 0, null, myListView );
		lvItem.measure(
		    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
		    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));

		int lvItemHeight = lvItem.getMeasuredHeight();
		int lvWrapperHeight = (lvItemHeight + 2) * myListView.getCount();
		myListView.getLayoutParams().height = lvWrapperHeight;
		myListView.requestLayout();

		//ListViewの行クリック処理
		myListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				if (alertBackGroundImg.getVisibility() == View.VISIBLE) {
					closeInfoFrame();
				}
			}});
	}
	public void teamListView() {
		teamList = new ArrayList<historyObj>();
		for(int i = 0; i < teamRecordArray.size(); i++){
			teamList.add( getHistoryObj( i, teamRecordArray ) );
		}
		
		teamAdapter = new HistoryAdapter(this.getApplicationContext(), teamList);
		teamListView = (ListView) findViewById(R.id.teamListView);
		teamListView.setAdapter(teamAdapter);
		
		//高さを決定
		View lvItem = teamListView.getAdapter().getView( 0, null, teamListView );
		lvItem.measure(
		    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
		    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));

		int lvItemHeight = lvItem.getMeasuredHeight();
		int lvWrapperHeight = (lvItemHeight + 2) * teamListView.getCount();

		int[] listLocation = {0,0};
		teamListView.getLocationOnScreen(listLocation);
		int[] backBtnLocation = {0,0};
		backBtn.getLocationOnScreen(backBtnLocation);
		// The height is capped at the on-screen gap between the top of the list and the top of the
		// back button. Example: with the list at y 600, the button at y 900 and a full height of
		// 420, the height becomes 300.
		if (backBtnLocation[1] - listLocation[1] < lvWrapperHeight) {
			lvWrapperHeight = backBtnLocation[1] - listLocation[1];
		}
		
		teamListView.getLayoutParams().height = lvWrapperHeight;
		teamListView.requestLayout();	
		
		//ListViewの行クリック処理
		teamListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				if (alertBackGroundImg.getVisibility() == View.VISIBLE) {
					closeInfoFrame();
				}
			}});
	}
	 
	public void goResult() {
		// Picks the result screen by selectLevel: 1 opens LeagueView, 5 opens LegendView, and any
		// other level opens TournamentView, each given stage - 1.
		int selectLevel = prefClass.loadIntPreferences("thisSeason","selectLevel");
		int stage = prefClass.loadIntPreferences("thisSeason","stage");
		int winFlg = prefClass.loadIntPreferences("system","winFlg");
		// A result exists when a level is selected and either winFlg is set or the stage isn't 1;
		// for the legend match, once a game of it is saved. Otherwise the error sound plays and the
		// alert is shown.
		if (selectLevel != 0 && (winFlg != 0 || stage != 1)
				&& (selectLevel != 5 || prefClass.loadArrayListPreferences("thisSeason","legendResult") != null)) {
			if (selectLevel == 1) {
				if (prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
				Intent intent = new Intent(this, LeagueView.class);
				intent.putExtra("stage",stage-1);
				intent.putExtra("bgm","通常");
				// Stage 0 is sent as mode 優勝 and any other stage as 途中経過. Example: stage 3 sends
				// stage 2 with 途中経過.
				if (stage != 0) intent.putExtra("mode","途中経過");
				else intent.putExtra("mode","優勝");
				startActivity(intent);
			} else if  (selectLevel == 5) {
				if (prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
				Intent intent = new Intent(this, LegendView.class);
				intent.putExtra("stage",stage-1);
				intent.putExtra("bgm","通常");
				intent.putExtra("mode","履歴");
				startActivity(intent);
			} else {
				if (prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
				Intent intent = new Intent(this, TournamentView.class);
				intent.putExtra("stage",stage-1);
				intent.putExtra("bgm","通常");
				intent.putExtra("mode","履歴");
				startActivity(intent);
			}
		} else {
			if (prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SEError, 1.0F, 1.0F, 1, 0, 1.0F);
			// The lists are dimmed to 0.7 while the alert is up; closeInfoFrame sets them back to
			// 1.0.
			menuListView.setAlpha(0.7f);
			myListView.setAlpha(0.7f);
			teamListView.setAlpha(0.7f);
			runFrameAppearAnimation(alertBackGroundImg,alertFrame);
			alertBackGroundImg.setVisibility(View.VISIBLE);
			alertFrame.setVisibility(View.VISIBLE);
		}
	}
	
	
	//タッチアクション
    @Override
    public boolean onTouchEvent( MotionEvent motionEvent ){
    	if(alertBackGroundImg.getVisibility() == View.VISIBLE){
    		closeInfoFrame();
    	}
    	// Returns true for every event, so touches that reach the activity are consumed whether or
    	// not the alert was open.
    	return true;
    }
    
	//ホームアクション
	@Override
	public void onUserLeaveHint() {
		if (normalBgm.isPlaying()) {
			normalBgm.stop();
			// The stopped player is prepared again right away, so that the start in onStart can
			// play it when the user returns.
			try {normalBgm.prepare();} catch (IllegalStateException e) {e.printStackTrace();} catch (IOException e) {e.printStackTrace();}
	  	}
	}
	
	/**
	 * Hides the alert and restores full list opacity; called from each list's row listener and
	 * from onTouchEvent.
	 */
	public void closeInfoFrame() {
		alertFrame.setVisibility(View.GONE);
		alertBackGroundImg.setVisibility(View.GONE);
		runFrameDisappearAnimation(alertBackGroundImg,alertFrame);
		menuListView.setAlpha(1.0f);
		myListView.setAlpha(1.0f);
		teamListView.setAlpha(1.0f);
	}
	public void goLegend(){
		Intent intent = new Intent(this, LegendListView.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		// Only the back button is registered with this listener, so this branch closes the screen
		// with the cancel sound.
		if (view == backBtn) {
            if (prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECancel, 1.0F, 1.0F, 1, 0, 1.0F);
			finish();
		}
	}
	
	/**
	 * レイヤーをフェードインさせる。
	 */
	public void runFrameAppearAnimation(View back,View frame) {
		// Runs two separate ObjectAnimators, taking alpha from 0 to 1 over 100 ms on each view;
		// the caller makes the views visible.
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",0f, 1f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(back,alpha);
		objectAnimator.setDuration(100);
		objectAnimator.start();
		
		PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha",0f, 1f);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(frame,alpha2);
		objectAnimator2.setDuration(100);
		objectAnimator2.start();
	}
	
	/**
	 * レイヤーをフェードアウトさせる。
	 */
	public void runFrameDisappearAnimation(View back,View frame) {
		// Uses view animations instead of property animators; only the frame's animation has a
		// listener, and when it ends it sets both views GONE.
		AlphaAnimation alpha=new AlphaAnimation(1,0);
		alpha.setDuration(100);
		
		AlphaAnimation alpha2=new AlphaAnimation(1,0);
		alpha2.setDuration(100);

		alpha2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// アニメーション開始時の処理。
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				// アニメーション繰り返し時の処理。
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// アニメーション終了時の処理。
				back.setVisibility(View.GONE);
				frame.setVisibility(View.GONE);
			}
		});
		
		back.startAnimation(alpha);
		frame.startAnimation(alpha2);
	}
}
