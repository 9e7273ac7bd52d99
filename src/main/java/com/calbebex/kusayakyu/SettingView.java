/*
 * Runs the settings screen: a banner ad, a list of options (store page, team and batting-order
 * screens, music and sound-effect toggles, credits, policy page) and a list of reset actions that
 * ask for confirmation before clearing saved preferences. onCreate builds the ad and binds the
 * buttons and dialog views, then setArray fills settingArray and resetArray from preferences. Each
 * window focus change rebuilds both ListViews from those arrays. A reset row stores the reset kind
 * in yesBtn's tag and shows the info dialog; onClick reads that tag, clears the matching
 * preference keys and shows the alert dialog, which a touch on the screen dismisses. Taps on
 * either list are ignored while a dialog is showing.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SettingView extends AppActivity implements OnClickListener{
	/**
	 * This screen's own banner; the retry in the listener below loads through it.
	 */
	AdView adView;
	/**
	 * Created in onCreate; every toggle, reset and sound check in this class reads or writes
	 * through it, so it must exist before setArray or any listener runs.
	 */
	PreferenceClass prefClass;

	public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;

	private FrameLayout infoBackGroundImg;
	private RelativeLayout infoFrame;
	private FrameLayout alertBackGroundImg;
	private RelativeLayout alertFrame;
	private TextView infoSubText;
	private TextView alertSubText;
	private Button yesBtn;
	private Button noBtn;
	private Button backBtn;

	/**
	 * Source rows as {title, value} pairs; their order fixes the click positions handled in
	 * settingListView, so index 3 must stay music and index 4 sound effects.
	 */
	private ArrayList<String[]>settingArray;
	/**
	 * Reset rows; a third row (index 2) exists only while an entry is active, and onClick's season
	 * branch removes it by index.
	 */
	private ArrayList<String[]>resetArray;

	/**
	 * Items built from settingArray by index; the toggles replace the entry at the same index here
	 * and in settingArray so the two stay aligned.
	 */
	private ArrayList<historyObj>settingList;
	private ArrayList<historyObj>resetList;

	private ListView settingListView;
	private ListView resetListView;

	private ArrayAdapter settingAdapter;
	private ArrayAdapter resetAdapter;

	public void addButton(){

		backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.settinglayout);

	    prefClass = new PreferenceClass(getApplicationContext());

		adView = new AdView(this);
		adView.setAdUnitId(ADMOB_MEDIATION_ID);
		adView.setAdSize(ADMOB_ADSIZE);
		adView.setAdListener(new AdListener() {

			/** 広告の再読み込みを要求済みかどうか */
			private boolean isFailed = false;

			/**
			 * 広告の読み込みに失敗した場合の処理。 広告の読み込みを再度要求する。
			 */
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				// Only internal errors and no-fill trigger a retry; other error codes leave the
				// banner empty.
				if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) {
					if (!isFailed) {
						// 初回のみ広告読み込みを再要求
						isFailed = true;
						AdRequest adRequest = new AdRequest.Builder().build();
						adView.loadAd(adRequest);
					}
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Clearing the flag after a success lets a later failure retry once more.
				isFailed = false;
			}
		});

		// The banner is created in code and placed into the adview container from the layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Order matters: setAlertFrame binds the dialog views the list listeners check, and
		// setArray must fill the arrays before the first focus change builds the lists.
		addButton();
		setAlertFrame();
		setArray();

	}

	/**
	 * Pause, resume and destroy are forwarded to the banner alongside the activity's own
	 * lifecycle.
	 */
	@Override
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
	 * Runs on both gaining and losing focus, so both lists, their adapters and their click
	 * listeners are rebuilt each time from the current arrays.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		settingListView();
		resetListView();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Starts music only when the BGM preference is on and the player is idle; onUserLeaveHint
		// stops it when the user leaves, so returning restarts it here.
		if (prefClass.loadBoolPreferences("system", "BGM") && !normalBgm.isPlaying()) {
			normalBgm.start();
		}

	}

	public void setAlertFrame(){

		infoBackGroundImg = (FrameLayout)findViewById(R.id.infoBackGroundImg);
		infoFrame = (RelativeLayout)findViewById(R.id.infoFrame);
		infoSubText = (TextView)findViewById(R.id.infoSubText);

		alertBackGroundImg = (FrameLayout)findViewById(R.id.alertBackGroundImg);
		alertFrame = (RelativeLayout)findViewById(R.id.alertFrame);
		alertSubText = (TextView)findViewById(R.id.alertSubText);
		yesBtn = (Button)findViewById(R.id.yesBtn);
		noBtn = (Button)findViewById(R.id.noBtn);

		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);
	}

	/**
	 * Rebuilds both arrays from scratch with the current BGM, SE and entry preferences; it runs
	 * again after a history reset so the labels and the withdraw row match the cleared data.
	 */
	public void setArray(){
		settingArray = new ArrayList<String[]>();
		settingArray.add(new String[]{"新作リリース！！",""});
		settingArray.add(new String[]{"チーム情報",""});
		settingArray.add(new String[]{"打順変更",""});
		if(prefClass.loadBoolPreferences("system", "BGM")){
			settingArray.add(new String[]{"音楽","ON"});
		}else{
			settingArray.add(new String[]{"音楽","OFF"});
		}
		if(prefClass.loadBoolPreferences("system", "SE")){
			settingArray.add(new String[]{"効果音","ON"});
		}else{
			settingArray.add(new String[]{"効果音","OFF"});
		}
		settingArray.add(new String[]{"クレジット",""});
		settingArray.add(new String[]{"プライバシーポリシー",""});

		resetArray = new ArrayList<String[]>();
		resetArray.add(new String[]{"チームデータ初期化",""});
		resetArray.add(new String[]{"戦績初期化",""});
		// A selectLevel other than 0 marks an entry in progress, and only then is the withdraw row
		// added at index 2. Example: 0 gives two reset rows, any other value gives three.
		if(prefClass.loadIntPreferences("thisSeason", "selectLevel") != 0){
			resetArray.add(new String[]{"エントリー中の大会を棄権",""});
		}

	}

	/**
	 * Turns the row at index row into a historyObj, with element 0 as title and element 1 as
	 * record; an index outside the list throws.
	 */
	public historyObj getHistoryObj(int row ,ArrayList<String[]> list){
		historyObj item = new historyObj();
    	String[] menu = list.get(row);
    	item.setTitle(menu[0]);
    	item.setRecord(menu[1]);

		return item;

	}

	public void settingListView(){

		settingList = new ArrayList<historyObj>();

		for(int i=0; i < settingArray.size(); i++){
			settingList.add(getHistoryObj(i, settingArray));
		}

		settingAdapter = new SettingAdapter(getApplicationContext(), settingList);
		settingListView = (ListView) findViewById(R.id.settingListView);
		settingListView.setAdapter(settingAdapter);

		// 全項目が表示される高さにリストを合わせる
		View lvItem = settingListView.getAdapter().getView(0, null, settingListView);
		// Row 0 is measured with no size limit and its height is used for every row, so the list
		// height is (row height + 2) times the row count. Example: a 40px row and seven items give
		// 42 × 7 = 294px.
		lvItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int lvItemHeight = lvItem.getMeasuredHeight();
		int lvWrapperHeight = (lvItemHeight+2)*settingListView.getCount();

		ViewGroup.LayoutParams pm = settingListView.getLayoutParams();
		pm.height = lvWrapperHeight;
		settingListView.requestLayout();

		settingListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Taps are ignored while either dialog is showing.
				if (alertFrame.getVisibility() != View.VISIBLE
						&& infoFrame.getVisibility() != View.VISIBLE) {

					// Positions follow the add order in setArray: 0 store page, 1 team screen, 2
					// batting order screen, 3 music, 4 sound effects, 5 credits, 6 policy page.
					if (position == 0) {
						if (prefClass.loadBoolPreferences("system", "SE")) {
							mSoundPool.play(SESwitch, 1, 1, 1, 0, 1);
						}
						Intent intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=net.furuapp.kusayakyu2"));
						// startActivity throws when no app can handle the store intent; the
						// exception is only printed, and the screen stays as it was.
						try {
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (position == 1) {
						if (prefClass.loadBoolPreferences("system", "SE")) {
							mSoundPool.play(SESwitch, 1, 1, 1, 0, 1);
						}
						goTeamView();
					} else if (position == 2) {
						if (prefClass.loadBoolPreferences("system", "SE")) {
							mSoundPool.play(SESwitch, 1, 1, 1, 0, 1);
						}
						goOrderView();
					} else if (position == 3) {
						if (prefClass.loadBoolPreferences("system", "SE")) {
							mSoundPool.play(SECursor, 1, 1, 1, 0, 1);
						}
						// Flips the saved BGM flag and the row label together; turning music off
						// stops it through stopBGM, and turning it on starts it only if it is
						// idle.
						if (prefClass.loadBoolPreferences("system", "BGM")) {
							prefClass.saveBoolPreferences("system", "BGM", false);
							settingArray.set(3, new String[] { "音楽", "OFF" });
							stopBGM();
						} else {
							prefClass.saveBoolPreferences("system", "BGM", true);
							settingArray.set(3, new String[] { "音楽", "ON" });
							if (!normalBgm.isPlaying()) {
								normalBgm.start();
							}
						}
						// Only row 3 is rebuilt, then the adapter is told to redraw.
						settingList
								.set(3, getHistoryObj(3, settingArray));
						settingAdapter.notifyDataSetChanged();
					} else if (position == 4) {
						// No click plays when sound effects are switched off, and the cursor sound
						// plays after they are switched on, so the new setting is heard at once.
						if (prefClass.loadBoolPreferences("system", "SE")) {
							prefClass.saveBoolPreferences("system", "SE", false);
							settingArray.set(4, new String[] { "効果音", "OFF" });
						} else {
							prefClass.saveBoolPreferences("system", "SE", true);
							settingArray.set(4, new String[] { "効果音", "ON" });
							mSoundPool.play(SECursor, 1, 1, 1, 0, 1);
						}
						settingList
								.set(4, getHistoryObj(4, settingArray));
						settingAdapter.notifyDataSetChanged();
					} else if (position == 5) {
						if (prefClass.loadBoolPreferences("system", "SE")) {
							mSoundPool.play(SESwitch, 1, 1, 1, 0, 1);
						}
						goCreditView();
					} else if (position == 6) {
						if (prefClass.loadBoolPreferences("system", "SE")) {
							mSoundPool.play(SESwitch, 1, 1, 1, 0, 1);
						}
						Uri uri = Uri
								.parse("http://app.example/kusayakyu2/policy.html");
						Intent i = new Intent("android.intent.action.VIEW",
								uri);
						startActivity(i);
					}
				}
									
			}});
			

	}

	/**
	 * Does nothing unless music is playing; otherwise it stops the music and calls prepare again,
	 * so a later start call in onStart or the music toggle has a prepared player. Failures from
	 * prepare are only printed.
	 */
	public void stopBGM(){
		if(normalBgm.isPlaying()){
			normalBgm.stop();

			try{
				normalBgm.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds and sizes the list the same way settingListView does, but from resetArray; a history
	 * reset also calls it to rebuild from the fresh array.
	 */
	public void resetListView(){

		resetList = new ArrayList<historyObj>();

		for(int i=0; i < resetArray.size(); i++){
			resetList.add(getHistoryObj(i, resetArray));
		}

		resetAdapter = new SettingAdapter(getApplicationContext(), resetList);
		resetListView = (ListView) findViewById(R.id.resetListView);
		resetListView.setAdapter(resetAdapter);

		View lvItem = resetListView.getAdapter().getView(0, null, resetListView);
		lvItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int lvItemHeight = lvItem.getMeasuredHeight();
		int lvWrapperHeight = (lvItemHeight+2)*resetListView.getCount();

		ViewGroup.LayoutParams pm = resetListView.getLayoutParams();
		pm.height = lvWrapperHeight;
		resetListView.requestLayout();

		resetListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(alertFrame.getVisibility() != View.VISIBLE && infoFrame.getVisibility() != View.VISIBLE){

				// Both lists are dimmed to 0.7 while a dialog is up; noBtn, or a touch that
				// dismisses the alert, sets them back to 1.
				settingListView.setAlpha(0.7f);
		  		resetListView.setAlpha(0.7f);

				if(prefClass.loadBoolPreferences("system", "SE")){
					mSoundPool.play(SECursor, 1, 1, 1, 0, 1);
				}
				// Each row stores its reset kind in yesBtn's tag and puts its own message in the
				// info dialog; onClick reads the tag to choose what to clear.
				if(position ==0){
					yesBtn.setTag("team");
					infoSubText.setText(getString(R.string.resetTeam));

					// The fade-in starts while the views are made visible.
					runFrameAppearAnimation(infoBackGroundImg, infoFrame);
					infoBackGroundImg.setVisibility(View.VISIBLE);
					infoFrame.setVisibility(View.VISIBLE);


				}else if(position == 1){
					yesBtn.setTag("history");
					infoSubText.setText(getString(R.string.resetHistory));

					runFrameAppearAnimation(infoBackGroundImg, infoFrame);
					infoBackGroundImg.setVisibility(View.VISIBLE);
					infoFrame.setVisibility(View.VISIBLE);

				}else if(position == 2){
					yesBtn.setTag("season");
					infoSubText.setText(getString(R.string.resetSeason));

					runFrameAppearAnimation(infoBackGroundImg, infoFrame);
					infoBackGroundImg.setVisibility(View.VISIBLE);
					infoFrame.setVisibility(View.VISIBLE);

				}
				}
			}});

	}

	public void goTeamView(){
		Intent intent = new Intent(this,SettingPlayerView.class);
		startActivity(intent);
	}

	public void goOrderView(){
		Intent intent = new Intent(this,SettingOrderView.class);
		startActivity(intent);
	}

	public void goCreditView(){
		Intent intent = new Intent(this, CreditView.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Handles the back button and both dialog buttons by comparing the clicked view by
		// identity.
		if(view == backBtn){
			if(prefClass.loadBoolPreferences("system", "SE")){
				mSoundPool.play(SECancel, 1, 1, 1, 0, 1);
			}
			finish();

		}else if(view == yesBtn){
			if(prefClass.loadBoolPreferences("system", "SE")){
				mSoundPool.play(SEInfo, 1, 1, 1, 0, 1);
			}
			// The info dialog is hidden first; after the branch for the tag has run, the alert
			// dialog is shown with that branch's message.
			infoFrame.setVisibility(View.GONE);
			infoBackGroundImg.setVisibility(View.GONE);

			runFrameDisappearAnimation(infoBackGroundImg, infoFrame);

			// The team reset clears the player data, the season key and the win counters.
			if(view.getTag().equals("team")){
				prefClass.removePreferences("player", "playerData");
				prefClass.removePreferences("player", "attendPlayerData");
				prefClass.removePreferences("player", "orderPlayerData");
				prefClass.removePreferences("player", "startingData");
				prefClass.removePreferences("thisSeason", "season");
				prefClass.removePreferences("history", "victoryCount");
				prefClass.removePreferences("history", "contWin");


				alertSubText.setText("チーム情報" + getString(R.string.resetAlert));

				// The default team is saved again at once: other screens read playerData unchecked.
				SettingPlayerView settingPlayerView = new SettingPlayerView();
				settingPlayerView.pref = prefClass;
				settingPlayerView.initPlayer();

			}else if(view.getTag().equals("history")){

				prefClass.removePreferences("thisSeason", "myTeamResult");
				prefClass.removePreferences("thisSeason", "selectLevel");
				prefClass.removePreferences("thisSeason", "stage");
				prefClass.removePreferences("thisSeason", "legendResult");
				prefClass.removePreferences("system", "winFlg");
				prefClass.removePreferences("system", "rank");
				prefClass.removePreferences("history", "victoryCount");
				prefClass.removePreferences("history", "contWin");
				prefClass.removePreferences("history", "his_hit");
				prefClass.removePreferences("history", "his_bat");
				prefClass.removePreferences("history", "his_hr");
				prefClass.removePreferences("history", "his_RBI");
				prefClass.removePreferences("history", "his_win");
				prefClass.removePreferences("history", "his_lose");
				prefClass.removePreferences("history", "his_k");
				prefClass.removePreferences("history", "his_zero");
				prefClass.removePreferences("history", "his_nono");
				prefClass.removePreferences("history", "his_perfect");
				prefClass.removePreferences("history", "his_teamWin");
				prefClass.removePreferences("history", "his_teamLose");
				prefClass.removePreferences("history", "his_winMaxNum");
				prefClass.removePreferences("history", "his_max");
				prefClass.removePreferences("thisSeason", "gameReadyCount");

				// The season key is not among the history keys removed above, so the stored value
				// is read and saved one higher; for example, 3 becomes 4.
				int season =prefClass.loadIntPreferences("thisSeason", "season");
				season++;
				prefClass.saveIntPreferences("thisSeason", "season", season);

				alertSubText.setText("戦績"+ getString(R.string.resetAlert));
				// The entry is cleared with them, so the list loses its withdraw row.
				setArray();
				resetListView();

			}else if(view.getTag().equals("season")){
				// Withdrawing clears only the entry state and the attend and order data, keeps the
				// totals, and moves the season counter up by one.
				prefClass.removePreferences("thisSeason", "myTeamResult");
				prefClass.removePreferences("thisSeason", "selectLevel");
				prefClass.removePreferences("thisSeason", "stage");
				prefClass.removePreferences("system", "winFlg");
				prefClass.removePreferences("player", "attendPlayerData");
				prefClass.removePreferences("player", "orderPlayerData");
				int season =prefClass.loadIntPreferences("thisSeason", "season");
				season++;
				prefClass.saveIntPreferences("thisSeason", "season", season);
				prefClass.removePreferences("thisSeason", "gameReadyCount");


				alertSubText.setText("大会エントリー情報" + getString(R.string.resetAlert));

				// Row 2 is removed from both the source array and the item list so their indices
				// stay aligned; the season tag is set only from that row, so the row exists here.
				resetArray.remove(2);
				resetList.remove(2);
				resetAdapter.notifyDataSetChanged();

				// The list height is recomputed for the shorter list; for example, a 40px row over
				// two rows gives 42 × 2 = 84px.
				View lvItem = resetListView.getAdapter().getView(0,null,resetListView);
				lvItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int lvItemHeight = lvItem.getMeasuredHeight();
				int lvWrapperHeight = (lvItemHeight+2)*resetListView.getCount();

				ViewGroup.LayoutParams pm = resetListView.getLayoutParams();
				pm.height = lvWrapperHeight;
				resetListView.requestLayout();


			}

			// The lists stay dimmed while the alert shows; onTouchEvent hides it and restores full
			// alpha.
			runFrameAppearAnimation(alertBackGroundImg, alertFrame);
			alertBackGroundImg.setVisibility(View.VISIBLE);
			alertFrame.setVisibility(View.VISIBLE);

		}else if(view == noBtn){
			if(prefClass.loadBoolPreferences("system", "SE")){
				mSoundPool.play(SECancel, 1, 1, 1, 0, 1);
			}
			// Cancel undims the lists and hides the info dialog without touching any preference.
			settingListView.setAlpha(1.0f);
	  		resetListView.setAlpha(1.0f);
			infoFrame.setVisibility(View.GONE);
			infoBackGroundImg.setVisibility(View.GONE);

			runFrameDisappearAnimation(infoBackGroundImg, infoFrame);
		}

	}

	/**
	 * Builds a string of cnt characters, each drawn uniformly from the 62 letters and digits in
	 * the pool; a cnt of 0 or less gives an empty string.
	 */
	public static String getRandomString(int cnt)
    {
        Random rnd = new Random();
        StringBuffer buf =new StringBuffer();
        for(int i=0;i<cnt;i++){
            int val = rnd.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length());
            buf.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(val));
        }
        return buf.toString();
    }

    @Override
	public boolean onTouchEvent(MotionEvent event){
	// A touch that no view handles dismisses the alert dialog and undims the lists; the info
	// dialog is not closed this way. The event is always consumed.
	if(alertBackGroundImg.getVisibility() == View.VISIBLE){
		alertFrame.setVisibility(View.GONE);
		alertBackGroundImg.setVisibility(View.GONE);
		runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
		settingListView.setAlpha(1.0f);
  		resetListView.setAlpha(1.0f);
	}
	return true;

    }

	@Override
	public void onUserLeaveHint() {
		// Called when the user leaves by choice, for example by pressing home; the music stops and
		// is prepared again, and onStart restarts it on return if the setting is on.
		if (normalBgm.isPlaying()) {
			normalBgm.stop();

			try {
				normalBgm.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fades both views in from alpha 0 to 1 over 100 ms with property animators, which leave each
	 * view's alpha property at 1.
	 */
	public void runFrameAppearAnimation(View back, View frame){

		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",0f,1f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(back, alpha);
		objectAnimator.setDuration(100);
		objectAnimator.start();

		PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha",0f,1f);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(frame, alpha2);
		objectAnimator2.setDuration(100);
		objectAnimator2.start();
	}

	/**
	 * Fades both views out over 100 ms with view animations, which leave the alpha property
	 * unchanged; both views are set GONE when the frame's animation ends.
	 */
	public void runFrameDisappearAnimation(View back, View frame){
		AlphaAnimation alpha = new AlphaAnimation(1f,0f);
		alpha.setDuration(100);
		AlphaAnimation alpha2 = new AlphaAnimation(1f,0f);
		alpha2.setDuration(100);
		// Only the frame's animation has a listener; both fades share one duration, so hiding both
		// views when it ends also covers the backdrop.
		alpha2.setAnimationListener(new Animation.AnimationListener() {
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

}
