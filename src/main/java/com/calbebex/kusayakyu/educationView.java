/*
 * Runs a training screen that loads the saved player list, shows one selected player's stats and
 * lets each of seven stats be raised by one step. Each raise is paid from a pool of ball, bat or
 * glove points. addStatus, addButton, setAlertFrame and setTutorial bind the views, and onCreate
 * calls them before anything that reads those fields. setPlayerStatus writes each stat's next cost
 * into the need text views, and isCheckLevelUp, changeNeedPointColor, levelUp and pressUpBtn read
 * those texts back, so they assume it has run for selectedRow. Raises change only the in-memory
 * list and point counters and set editFlg. OK writes both to preferences, Cancel reloads them, and
 * leaving with unsaved raises first asks through the alert frame.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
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
import java.util.Map;

/**
 * Registers itself as the click listener for every button, so onClick tells the buttons apart by
 * comparing view references.
 */
public class educationView extends AppActivity implements View.OnClickListener {

	// Viewとして扱える変数を準備
	private Button speedBtn;
	private Button controlBtn;
	private Button breakingBtn;
	private Button hittingBtn;
	private Button powerBtn;
	private Button defenseBtn;
	private Button throwingBtn;
	private Button helpBtn;
	private Button backBtn;
	private Button okBtn;
	private Button cancelBtn;
	private Button yesBtn;
	private Button noBtn;
	private FrameLayout alertBackGroundImg;
	private RelativeLayout alertFrame;
	private TextView infoText;
	private TextView infoTextSub;
	private FrameLayout infoBackGroundImg;
	private RelativeLayout infoFrame;
	private FrameLayout tutorialBG;
	private RelativeLayout tutorialFrame;
	private ImageView tutorialImage;
	private TextView ballPoint;
	private TextView batPoint;
	private TextView globePoint;
	/**
	 * Created in onCreate, then paused, resumed and destroyed along with the activity; each
	 * lifecycle hook checks it for null first.
	 */
	AdView adView;
	/**
	 * Player records as maps whose values are strings, read by keys such as "name", "speed" and
	 * "attend"; loaded from preferences, or built by makeMyTeam when nothing is saved.
	 */
	ArrayList playerList;
	/**
	 * After loading it refers to the same list object as playerList, so raises made through it are
	 * also seen through playerList until Cancel reloads both.
	 */
	ArrayList tempPlayerList;
    /**
     * Index of the shown player in tempPlayerList; it starts at 0 to match the list item that
     * listView checks first, and Cancel keeps it.
     */
    private int selectedRow = 0;
    /**
     * True from the first raise until OK saves, Cancel reloads or the leave alert is confirmed;
     * Back and the back key consult it before finishing.
     */
    private boolean editFlg = false;

    // ステータスの表示
	private TextView speed;
	private TextView control;
	private TextView breaking;
	private TextView hitting;
	private TextView power;
	private TextView defense;
	private TextView throwing;

	private ImageView controlImg;
	private ImageView breakingImg;
	private ImageView hittingImg;
	private ImageView powerImg;
	private ImageView defenseImg;
	private ImageView throwingImg;
	private ImageView attendImg;
	private TextView needSpeed;
	private TextView needControl;
	private TextView needBreaking;
	private TextView needHitting;
	private TextView needPower;
	private TextView needDefense;
	private TextView needThrowing;

	/**
	 * Owned points held in memory; levelUp lowers them, savePoint alone writes them out, and
	 * getInitPoint overwrites them from preferences.
	 */
	private int tempBallPoint;
	private int tempBatPoint;
	private int tempGlobePoint;
	/**
	 * True while the tutorial is shown; clicks, list taps and touch-ups then only close it.
	 */
	boolean helpFLG;
	PreferenceClass prefClass;

	/**
	 * Binds the tutorial views, which showHelpWindow and hideHelpWindow use; onCreate calls this
	 * before it can show help on first run.
	 */
	public void setTutorial() {
		tutorialBG = (FrameLayout) findViewById(R.id.tutorialBG);
		tutorialFrame = (RelativeLayout) findViewById(R.id.tutorialFrame);
		tutorialImage = (ImageView) findViewById(R.id.tutorialImage);
	}

	//アクティビティ作成時
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//タイトルを表示しない
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.educationlayout);
		// Created before any preference read, since nearly every later step in onCreate loads
		// settings or data through it.
		prefClass = new PreferenceClass(getApplicationContext());

		//AdMobの設定
		adView = new AdView(this);
		adView.setAdUnitId(ADMOB_MEDIATION_ID);
		adView.setAdSize(ADMOB_ADSIZE);
		adView.setAdListener(new AdListener() {

			// Lets the listener retry only once after an internal error or no fill; onAdLoaded
			// clears it so a later failure may retry once again.
			private boolean isFailed = false;

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				case AdRequest.ERROR_CODE_NO_FILL:
					if (!isFailed) {
						isFailed = true;

						AdRequest adRequest = new AdRequest.Builder().build();

						adView.loadAd(adRequest);
					}
					break;
				// Network and invalid-request failures are not retried.
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					break;
				}
			}

			public void onAdLoaded() {
				super.onAdLoaded();
				isFailed = false;
			}

		});

		// The banner goes into the layout's adview container before the first request is sent.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//ステータスの設置
		addStatus();

		//ボタンの設置
		addButton();

		// These bindings come before closeInfoFrame, setPoint and setPlayerStatus, which
		// dereference the fields they set.
		setAlertFrame();

		setTutorial();

		//画面上の警告フレームを閉じる
		closeInfoFrame();

		//所有ポイント取得
		getInitPoint();

		//ポイント表示
		setPoint();

		// プレイヤーデータ読み込み
        playerList = prefClass.loadArrayListPreferences("player", "playerData");
        // Null means no list has been saved yet, as on a first visit.
        if(playerList == null){
            playerList = new teamData().makeMyTeam();
        }

        // Both fields now refer to one list, so listView's names and setPlayerStatus read the same
        // records.
        tempPlayerList = playerList;

        //選択中の選手を個人成績に設定
        setPlayerStatus(selectedRow);

        //選手リストを追加
        listView();

        /** 初起動時のヘルプの表示 **/
        if(checkFirstRun()){
            //ヘルプウィンドウの表示
            showHelpWindow();
        }
	}

	@Override
	protected void onPause() {
		// The ad pauses before the activity pauses, and resumes only after the activity has
		// resumed.
		if(adView != null) adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(adView != null) adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adView != null) adView.resume();
	}

	/** 表示直後の処理 **/
	@Override
	public void onStart(){
		// BGM starts only if the BGM setting is on and it isn't already playing, for example after
		// onUserLeaveHint stopped it.
		super.onStart();
		// BGMが停止しているなら再開する
		if(prefClass.loadBoolPreferences("system","BGM") && !normalBgm.isPlaying()) normalBgm.start();
    }

	/**
	 * Builds one ItemObj per player in list order, so a row's position equals that player's index
	 * in tempPlayerList, which onItemClick passes straight to setPlayerStatus.
	 */
	public void listView(){
	    //新しいListを作り、以降、このListにデータを追加して表示していく
	    List<ItemObj> listItems = new ArrayList<>();

	    //forを使って、選手データからItemObjへデータを受け渡していく
	    for(int i = 0; i < playerList.size(); i++){
	        ItemObj item = new ItemObj();
	        item.setNameCenter((String) ((Map) playerList.get(i)).get("name"));
	        listItems.add(item);
	    }

	    //CustomAdapterを利用して、実際にListViewに反映させる
	    final ArrayAdapter<ItemObj> adapterItems = new CustomAdapter(getApplicationContext(), listItems);
	    ListView listView = (ListView) findViewById(R.id.list);
	    listView.setAdapter(adapterItems);

	    //リストの初期選択状態をcheckedに
	    listView.setItemChecked(0, true);

	    //リストアイテムがタップされたときの処理
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	            // helpFLGがtrueの時
	            if(helpFLG) {
	                hideHelpWindow();
	            }
	            // falseの時
                else{
	                // SE有効ならカーソル音を鳴らす
	                if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1);

	                // 選択行の設定
	                selectedRow = position;

	                // 全レイアウトの背景を初期化
	                adapterItems.notifyDataSetChanged();

	                //選手のステータスを表示
	                setPlayerStatus(position);

	                //警告枠を閉じる
	                closeInfoFrame();
	            }
	        }
	    });
	}

	/**
	 * Sets helpFLG so that the next click, list tap or touch-up hides the window again.
	 */
	public void showHelpWindow(){
	    // ヘルプウィンドウの表示
	    helpFLG = true;
	    tutorialBG.setVisibility(View.VISIBLE);
	    tutorialFrame.setVisibility(View.VISIBLE);
	    tutorialImage.setVisibility(View.VISIBLE);
	}

	//情報枠を閉じる
	public void closeInfoFrame(){
		// Hides both message frames at once with no fade; a new selection or a Cancel calls it so
		// no stale message stays on screen.
		infoBackGroundImg.setVisibility(View.GONE);
		infoFrame.setVisibility(View.GONE);
		alertBackGroundImg.setVisibility(View.GONE);
		alertFrame.setVisibility(View.GONE);
	}

	//選手のステータス表示
	public void setPlayerStatus(int row){

		//選択した選手が表示されるようにする
		Map tempData = (Map)tempPlayerList.get(row);
		String tempSpeed = (String)tempData.get("speed");
		String tempControl = (String)tempData.get("control");
		String tempBreaking = (String)tempData.get("breaking");
		String tempHitting = (String)tempData.get("hitting");
		String tempPower = (String)tempData.get("power");
		String tempDefense = (String)tempData.get("defense");
		String tempThrowing = (String)tempData.get("throwing");
		String tempAttend = (String)tempData.get("attend");

		speed.setText(tempSpeed);
		control.setText(tempControl);
		breaking.setText(tempBreaking);
		hitting.setText(tempHitting);
		power.setText(tempPower);
		defense.setText(tempDefense);
		throwing.setText(tempThrowing);

		//ステータス画像の変更
		TopView topView = new TopView();
		controlImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempControl)));
		breakingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempBreaking)));
		hittingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempHitting)));
		powerImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempPower)));
		defenseImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempDefense)));
		throwingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempThrowing)));
		attendImg.setImageResource(topView.checkStatusImg(Integer.parseInt(tempAttend)));

		// Only speed, control and breaking have their own cost tables; the other four pass "" and
		// so fall to checkNeedPoint's shared default table.
		needSpeed.setText(checkNeedPoint(Integer.parseInt(tempSpeed), "speed"));
		needControl.setText(checkNeedPoint(Integer.parseInt(tempControl), "control"));
		needBreaking.setText(checkNeedPoint(Integer.parseInt(tempBreaking), "breaking"));
		needHitting.setText(checkNeedPoint(Integer.parseInt(tempHitting), ""));
		needPower.setText(checkNeedPoint(Integer.parseInt(tempPower), ""));
		needDefense.setText(checkNeedPoint(Integer.parseInt(tempDefense), ""));
		needThrowing.setText(checkNeedPoint(Integer.parseInt(tempThrowing), ""));

		//必要ポイントの文字色を変更
		changeNeedPointColor();
	}

	//必要ポイントの文字色を変更
	public void changeNeedPointColor(){
		//必要ポイントの文字色を変更
		if(needSpeed.getText().toString().equals("ー ")){
			// The mark "ー " means the stat is capped, so it shows red just like a cost the pool
			// can't cover.
			needSpeed.setTextColor(Color.RED);
		}
		else if(tempBallPoint < Integer.parseInt(needSpeed.getText().toString())){
			needSpeed.setTextColor(Color.RED);
		}
		else{
			needSpeed.setTextColor(Color.BLACK);
		}

		// For example, control 70 costs "180", so 150 ball points shows it red and 180 or more
		// shows it black.
		if(needControl.getText().toString().equals("ー ")){
			needControl.setTextColor(Color.RED);
		}
		else if(tempBallPoint < Integer.parseInt(needControl.getText().toString())){
			needControl.setTextColor(Color.RED);
		}
		else{
			needControl.setTextColor(Color.BLACK);
		}

		if(needBreaking.getText().toString().equals("ー ")){
			needBreaking.setTextColor(Color.RED);
		}
		else if(tempBallPoint < Integer.parseInt(needBreaking.getText().toString())){
			needBreaking.setTextColor(Color.RED);
		}
		else{
			needBreaking.setTextColor(Color.BLACK);
		}

		// Hitting and power are checked against bat points, not ball points.
		if(needHitting.getText().toString().equals("ー ")){
			needHitting.setTextColor(Color.RED);
		}
		else if(tempBatPoint < Integer.parseInt(needHitting.getText().toString())){
			needHitting.setTextColor(Color.RED);
		}
		else{
			needHitting.setTextColor(Color.BLACK);
		}

		if(needPower.getText().toString().equals("ー ")){
			needPower.setTextColor(Color.RED);
		}
		else if(tempBatPoint < Integer.parseInt(needPower.getText().toString())){
			needPower.setTextColor(Color.RED);
		}
		else{
			needPower.setTextColor(Color.BLACK);
		}

		// Defense and throwing are checked against glove points.
		if(needDefense.getText().toString().equals("ー ")){
			needDefense.setTextColor(Color.RED);
		}
		else if(tempGlobePoint < Integer.parseInt(needDefense.getText().toString())){
			needDefense.setTextColor(Color.RED);
		}
		else{
			needDefense.setTextColor(Color.BLACK);
		}

		if(needThrowing.getText().toString().equals("ー ")){
			needThrowing.setTextColor(Color.RED);
		}
		else if(tempGlobePoint < Integer.parseInt(needThrowing.getText().toString())){
			needThrowing.setTextColor(Color.RED);
		}
		else{
			needThrowing.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Binds the stat, image, cost and point views; setPlayerStatus and setPoint fail on null
	 * fields if this has not run first.
	 */
	public void addStatus(){
		speed = (TextView) findViewById(R.id.speed);
		control = (TextView) findViewById(R.id.control);
		breaking = (TextView) findViewById(R.id.breaking);
		hitting = (TextView) findViewById(R.id.hitting);
		power = (TextView) findViewById(R.id.power);
		defense = (TextView) findViewById(R.id.defense);
		throwing = (TextView) findViewById(R.id.throwing);
		controlImg = (ImageView) findViewById(R.id.controlImg);
		breakingImg = (ImageView) findViewById(R.id.breakingImg);
		hittingImg = (ImageView) findViewById(R.id.hittingImg);
		powerImg = (ImageView) findViewById(R.id.powerImg);
		defenseImg = (ImageView) findViewById(R.id.defenseImg);
		throwingImg = (ImageView) findViewById(R.id.throwingImg);
		attendImg = (ImageView) findViewById(R.id.attendImg);
		needSpeed = (TextView) findViewById(R.id.needSpeed);
		needControl = (TextView) findViewById(R.id.needControl);
		needBreaking = (TextView) findViewById(R.id.needBreaking);
		needHitting = (TextView) findViewById(R.id.needHitting);
		needPower = (TextView) findViewById(R.id.needPower);
		needDefense = (TextView) findViewById(R.id.needDefense);
		needThrowing = (TextView) findViewById(R.id.needThrowing);
		ballPoint = (TextView) findViewById(R.id.ballPoint);
		batPoint = (TextView) findViewById(R.id.batPoint);
		globePoint = (TextView) findViewById(R.id.globePoint);
	}

	/**
	 * Every button is routed to this activity's onClick.
	 */
	public void addButton(){
  		speedBtn = (Button)findViewById(R.id.speedBtn);
  		controlBtn = (Button)findViewById(R.id.controlBtn);
  		breakingBtn = (Button)findViewById(R.id.breakingBtn);
  		hittingBtn = (Button)findViewById(R.id.hittingBtn);
  		powerBtn = (Button)findViewById(R.id.powerBtn);
  		defenseBtn = (Button)findViewById(R.id.defenseBtn);
  		throwingBtn = (Button)findViewById(R.id.throwingBtn);

  		speedBtn.setOnClickListener(this);
		controlBtn.setOnClickListener(this);
		breakingBtn.setOnClickListener(this);
		hittingBtn.setOnClickListener(this);
		powerBtn.setOnClickListener(this);
		defenseBtn.setOnClickListener(this);
		throwingBtn.setOnClickListener(this);

		helpBtn = (Button)findViewById(R.id.helpBtn);
		okBtn = (Button)findViewById(R.id.okBtn);
		cancelBtn  = (Button)findViewById(R.id.cancelBtn);
		backBtn  = (Button)findViewById(R.id.backBtn);

		helpBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		// OK and Cancel start dimmed at 0.6 alpha while there is nothing to save; levelUp
		// brightens them, and OK or Cancel dims them again.
		okBtn.setAlpha(0.6f);
		cancelBtn.setAlpha(0.6f);
	}

	/**
	 * Binds both message frames, their texts and the yes and no buttons of the leave alert.
	 */
	public void setAlertFrame(){
		//警告枠・情報枠の設定
		alertBackGroundImg = (FrameLayout)findViewById(R.id.alertBackGroundImg);
		infoBackGroundImg = (FrameLayout)findViewById(R.id.infoBackGroundImg);
		alertFrame = (RelativeLayout)findViewById(R.id.alertFrame);
		infoFrame = (RelativeLayout)findViewById(R.id.infoFrame);
		infoText = (TextView)findViewById(R.id.infoText);
		infoTextSub = (TextView)findViewById(R.id.infoSubText);
		yesBtn = (Button)findViewById(R.id.yesBtn);
		noBtn = (Button)findViewById(R.id.noBtn);

		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);
	}

	//所有ポイント取得
	public void getInitPoint(){
		// Reloads owned points from preferences, which drops any spending not yet saved; onCreate
		// and Cancel use it.
		tempBallPoint = prefClass.loadIntPreferences("point","ballPoint");
		tempBatPoint = prefClass.loadIntPreferences("point","batPoint");
		tempGlobePoint = prefClass.loadIntPreferences("point","globePoint");
	}

	//ポイント表示
	public void setPoint(){
		// Redraws the three counters from the in-memory values; it has to be called again after
		// each change to them.
		TopView topView = new TopView();
		ballPoint.setText(topView.getDispPoint(tempBallPoint, 3));
		batPoint.setText(topView.getDispPoint(tempBatPoint, 3));
		globePoint.setText(topView.getDispPoint(tempGlobePoint, 3));
	}

	//所有ポイントの保存
	public void savePoint(){
		//シェアードに保存
		prefClass.saveIntPreferences("point","ballPoint", tempBallPoint);
		// Called only from OK, right after the player list is saved.
		prefClass.saveIntPreferences("point","batPoint", tempBatPoint);
		prefClass.saveIntPreferences("point","globePoint", tempGlobePoint);
	}

	/**
	 * Maps a stat's value to the cost of its next raise as text, using descending bounds where the
	 * first bound exceeded wins. For speed, 130 is above 129 and costs "800", while 150 or more
	 * returns the cap mark "ー ". Callers compare that mark as exact text, trailing space included,
	 * and parse every other result as an int.
	 */
	public String checkNeedPoint(int num, String type){
		String returnNum = "";
		if(type.equals("speed")) {
			if(num > 149){
				returnNum = "ー ";
			}
			else if(num > 139) {
				returnNum = "999";
			}
			else if(num > 134) {
				returnNum = "999";
			}
			else if(num > 129) {
				returnNum = "800";
			}
			else if(num > 124) {
				returnNum = "650";
			}
			else if(num > 119) {
				returnNum = "500";
			}
			else if(num > 114) {
				returnNum = "350";
			}
			else if(num > 109) {
				returnNum = "250";
			}
			else if(num > 104) {
				returnNum = "200";
			}
			else if(num > 99) {
				returnNum = "150";
			}
			else if(num > 94) {
				returnNum = "100";
			}
			else if(num > 89) {
				returnNum = "75";
			}
			else{
				returnNum = "50";
			}
		}
		else if(type.equals("control")) {
			// Control and the other tables treat 99 or more as capped; for example, control 80
			// costs "240", and 14 or less costs "20".
			if(num > 98){
				returnNum = "ー ";
			}
			else if(num > 79) {
				returnNum = "240";
			}
			else if(num > 64) {
				returnNum = "180";
			}
			else if(num > 49) {
				returnNum = "120";
			}
			else if(num > 34) {
				returnNum = "80";
			}
			else if(num > 24) {
				returnNum = "40";
			}
			else if(num > 14) {
				returnNum = "20";
			}
			else{
				returnNum = "20";
			}
		}
		else if(type.equals("breaking")) {
			// For example, breaking 65 is above 64 and costs "280".
			if(num > 98){
				returnNum = "ー ";
			}
			else if(num > 79) {
				returnNum = "400";
			}
			else if(num > 64) {
				returnNum = "280";
			}
			else if(num > 49) {
				returnNum = "200";
			}
			else if(num > 34) {
				returnNum = "120";
			}
			else if(num > 24) {
				returnNum = "60";
			}
			else if(num > 14) {
				returnNum = "30";
			}
			else{
				returnNum = "30";
			}
		}
		else{
			// Shared table for hitting, power, defense and throwing; for example, 50 costs "50",
			// and 14 or less costs "5".
			if(num > 98){
				returnNum = "ー ";
			}
			else if(num > 79) {
				returnNum = "120";
			}
			else if(num > 64) {
				returnNum = "80";
			}
			else if(num > 49) {
				returnNum = "50";
			}
			else if(num > 34) {
				returnNum = "30";
			}
			else if(num > 24) {
				returnNum = "20";
			}
			else if(num > 14) {
				returnNum = "10";
			}
			else{
				returnNum = "5";
			}
		}
		return returnNum;
	}

	//ポイントレベルアップが可能かチェックする
	public boolean isCheckLevelUp(int type){
		// The type is the stat index 0 to 6 in onClick's order. The result is true only when the
		// stat isn't capped and its pool holds at least the shown cost, so 150 ball points against
		// "150" passes. Any other index gives false.
		boolean upFlg = false;
		switch(type){
		case 0:
			if(!needSpeed.getText().toString().equals("ー ") && tempBallPoint >= Integer.parseInt(String.valueOf(needSpeed.getText()))){
				upFlg = true;
			}
			break;
		case 1:
			if(!needControl.getText().toString().equals("ー ") && tempBallPoint >= Integer.parseInt(String.valueOf(needControl.getText()))){
				upFlg = true;
			}
			break;
		case 2:
			if(!needBreaking.getText().toString().equals("ー ") && tempBallPoint >= Integer.parseInt(String.valueOf(needBreaking.getText()))){
				upFlg = true;
			}
			break;
		case 3:
			if(!needHitting.getText().toString().equals("ー ") && tempBatPoint >= Integer.parseInt(String.valueOf(needHitting.getText()))){
				upFlg = true;
			}
			break;
		case 4:
			if(!needPower.getText().toString().equals("ー ") && tempBatPoint >= Integer.parseInt(String.valueOf(needPower.getText()))){
				upFlg = true;
			}
			break;
		case 5:
			if(!needDefense.getText().toString().equals("ー ") && tempGlobePoint >= Integer.parseInt(String.valueOf(needDefense.getText()))){
				upFlg = true;
			}
			break;
		case 6:
			if(!needThrowing.getText().toString().equals("ー ") && tempGlobePoint >= Integer.parseInt(String.valueOf(needThrowing.getText()))){
				upFlg = true;
			}
			break;
		}
		return upFlg;
	}

	/**
	 * Returns the stat one step higher as text, for example "101" from "100".
	 */
	public String getPlayerStatus(Map data, String type){
		int number = Integer.parseInt(data.get(type).toString());
		return String.valueOf(number + 1);
	}

	/**
	 * Leaves without saving; the raises lived only in memory and preferences stay untouched, so
	 * they are lost with the activity.
	 */
	public void yesBtn(){
		editFlg = false;

		closeInfoFrame();

		runFrameDisappearAnimation(alertBackGroundImg, alertFrame);

		finish();
	}

	/**
	 * Closes the alert and stays on the screen, keeping the raises and editFlg as they were.
	 */
	public void noBtn(){
		closeInfoFrame();
		runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
	}

	/**
	 * On the first run it stores "OK", so checkFirstRun turns false and help no longer opens by
	 * itself.
	 */
	public void hideHelpWindow(){
	    helpFLG = false;
	    tutorialBG.setVisibility(View.INVISIBLE);
	    tutorialFrame.setVisibility(View.INVISIBLE);
	    tutorialImage.setVisibility(View.INVISIBLE);

	    if(checkFirstRun()) prefClass.saveStringPreferences("system", "firstRunEdu", "OK");
	}

	/**
	 * The caller checks isCheckLevelUp first. The cost is read from the need text before
	 * setPlayerStatus rewrites it, so the old step's price is paid. For example, speed "100" with
	 * 200 ball points becomes "101" with 50 points left, and the new cost "150" shows red.
	 */
	public void levelUp(int type){
		String number = "";
		Map tempData = (Map)tempPlayerList.get(selectedRow);
		switch(type){
		case 0:
			number = getPlayerStatus(tempData, "speed");
			tempData.put("speed", number);
			tempBallPoint -= Integer.parseInt(needSpeed.getText().toString());
			break;
		case 1:
			number = getPlayerStatus(tempData, "control");
			tempData.put("control", number);
			tempBallPoint -= Integer.parseInt(needControl.getText().toString());
			break;
		case 2:
			number = getPlayerStatus(tempData, "breaking");
			tempData.put("breaking", number);
			tempBallPoint -= Integer.parseInt(needBreaking.getText().toString());
			break;
		case 3:
			number = getPlayerStatus(tempData, "hitting");
			tempData.put("hitting", number);
			tempBatPoint -= Integer.parseInt(needHitting.getText().toString());
			break;
		case 4:
			number = getPlayerStatus(tempData, "power");
			tempData.put("power", number);
			tempBatPoint -= Integer.parseInt(needPower.getText().toString());
			break;
		case 5:
			number = getPlayerStatus(tempData, "defense");
			tempData.put("defense", number);
			tempGlobePoint -= Integer.parseInt(needDefense.getText().toString());
			break;
		case 6:
			number = getPlayerStatus(tempData, "throwing");
			tempData.put("throwing", number);
			tempGlobePoint -= Integer.parseInt(needThrowing.getText().toString());
			break;
		}
		// The map was edited in place, so this puts the same object back into the same slot.
		tempPlayerList.set(selectedRow, tempData);

		//選手のステータス表示処理
		setPlayerStatus(selectedRow);
		//得点を表示
		setPoint();

		//必要ポイントの文字色を変更
		changeNeedPointColor();

		// Only a successful raise sets this flag, so OK, Cancel and the leave alert act only after
		// something has changed.
		editFlg = true;
		//ボタンの点灯
		okBtn.setAlpha(1.0f);
		cancelBtn.setAlpha(1.0f);
	}

	/**
	 * statusNumber picks both the pool named in the message (0 to 2 ball, 3 and 4 bat, 5 and 6
	 * glove) and the need text to read. A press acts only while the info frame is GONE, raising or
	 * explaining the refusal; while the frame shows, the press just closes it.
	 */
	public void pressUpBtn(View imageView, int statusNumber){
		String itemType = "";
		String needPoint = "";
		if(statusNumber < 3){
			itemType = "ボール";
		}
		else if(statusNumber < 5){
			itemType = "バット";
		}
		else{
			itemType = "グローブ";
		}
		switch(statusNumber){
		case 0:
			needPoint = needSpeed.getText().toString();
			break;
		case 1:
			needPoint = needControl.getText().toString();
			break;
		case 2:
			needPoint = needBreaking.getText().toString();
			break;
		case 3:
			needPoint = needHitting.getText().toString();
			break;
		case 4:
			needPoint = needPower.getText().toString();
			break;
		case 5:
			needPoint = needDefense.getText().toString();
			break;
		case 6:
			needPoint = needThrowing.getText().toString();
			break;
		}

		TopView topView = new TopView();
		if(isCheckLevelUp(statusNumber) && infoBackGroundImg.getVisibility() == View.GONE){
			//SE
			if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SEUp , 1.0f, 1.0f , 1, 0, 1);
			//ボタンを押したときに狭くなるアニメーション
			topView.runButtonAnimation(imageView);

			levelUp(statusNumber);
		}
		else if(infoBackGroundImg.getVisibility() == View.GONE){
			// SE
			if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SEError , 1.0f, 1.0f , 1, 0, 1);

			// A capped stat gets the limit message; otherwise the pool's name is put before the
			// not-enough text.
			if(needPoint.equals("ー ")){
				infoTextSub.setText(getString(R.string.limit));
			}
			else{
				infoTextSub.setText(itemType + getString(R.string.notEnough));
			}

			// The fade is started first and the views are made VISIBLE right after, so they appear
			// at alpha 0 and fade in.
			runFrameAppearAnimation(infoBackGroundImg, infoFrame);
			infoBackGroundImg.setVisibility(View.VISIBLE);
			infoFrame.setVisibility(View.VISIBLE);
		}
		else{
			closeInfoFrame();
		}
	}

	@Override
	public void onClick(View v) {
	    // helpFLGがtrueの時
	    if(helpFLG){
            // While help is shown, any click only closes it and does not act on the pressed
            // button.
            hideHelpWindow();
        }
        else{
	        TopView topView = new TopView();
            //押されたボタンごとの処理
            if(v == speedBtn){
                pressUpBtn(v, 0);
            }
            else if(v == controlBtn){
                pressUpBtn(v, 1);
            }
            else if(v == breakingBtn){
                pressUpBtn(v, 2);
            }
            else if(v == hittingBtn){
                pressUpBtn(v, 3);
            }
            else if(v == powerBtn){
                pressUpBtn(v, 4);
            }
            else if(v == defenseBtn){
                pressUpBtn(v, 5);
            }
            else if(v == throwingBtn){
                pressUpBtn(v, 6);
            }
            else if(v == helpBtn){
                // SE
                if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1);

                //ボタンを押したときに狭くなるアニメーション
                topView.runButtonAnimation(v);

                //ヘルプウィンドウの表示
                showHelpWindow();
            }
            //OK(変更の保存)
            else if(v == okBtn){
                // OK does nothing when no raise is pending: no sound, no message and no save.
                if(editFlg) {
                    editFlg = false;

                    // SE
                    if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SEInfo, 1.0f, 1.0f, 1, 0, 1);
                    infoTextSub.setText(R.string.eduOK);
                    runFrameAppearAnimation(infoBackGroundImg, infoFrame);
                    infoBackGroundImg.setVisibility(View.VISIBLE);
                    infoFrame.setVisibility(View.VISIBLE);
                    // ボタンを押したアニメーション
                    topView.runButtonAnimation(v);

                    //選手のステータスを保存
                    Gson dataSave = new Gson();
                    // The whole list is written as JSON under the same group and key that
                    // loadArrayListPreferences reads in onCreate and Cancel.
                    prefClass.saveGsonPreferences("player", "playerData", dataSave.toJson(tempPlayerList));

                    //ポイントを保存
                    savePoint();

                    //ボタンの消灯
                    okBtn.setAlpha(0.6f);
                    cancelBtn.setAlpha(0.6f);
                }
            }
            //キャンセル
            else if(v == cancelBtn){
                //画面上の警告枠を閉じる
                closeInfoFrame();
                // Cancel always closes the frames, but it reloads data only when a raise is
                // pending.
                if(editFlg) {
                    editFlg = false;

                    // SE
                    if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECancel2, 1.0f, 1.0f, 1, 0, 1);

                    //ボタンを押したときに狭くなるアニメーション
                    topView.runButtonAnimation(v);

                    //所有ポイントを元に戻す
                    getInitPoint();
                    setPoint();

                    // プレイヤーデータ読み込み
                    playerList = prefClass.loadArrayListPreferences("player", "playerData");
                    // With no saved data yet, the default team is built again, as in onCreate.
                    if(playerList == null){
                        playerList = new teamData().makeMyTeam();
                    }

                    // selectedRow is kept, so the same player is redrawn from the saved values.
                    tempPlayerList = playerList;
                    //選手を選択した状態で初期化
                    setPlayerStatus(selectedRow);

                    //必要ポイントの文字色を変更
                    changeNeedPointColor();

                    //ボタンの消灯
                    okBtn.setAlpha(0.6f);
                    cancelBtn.setAlpha(0.6f);
                }
            }
            //戻るボタンを押したとき
            else if(v == backBtn){
                // SE
                if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1);
                // ボタンを押したアニメーション
                topView.runButtonAnimation(v);

                //変更が保存されていなければアラート
                if(!editFlg){
                    //メイン画面へ戻る
                    this.finish();
                }
                else{
                    // With unsaved raises the alert opens instead; yes leaves and no stays.
                    runFrameAppearAnimation(alertBackGroundImg, alertFrame);
                    alertBackGroundImg.setVisibility(View.VISIBLE);
                    alertFrame.setVisibility(View.VISIBLE);
                }
            }
            //はい
            else if(v == yesBtn){
                // SE
                if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1);

                //ボタンを押したときに狭くなるアニメーション
                topView.runButtonAnimation(v);
                yesBtn();
            }
            //いいえ
            else if(v == noBtn){
                // SE
                if(prefClass.loadBoolPreferences("system","SE")) mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1);

                //ボタンを押したときに狭くなるアニメーション
                topView.runButtonAnimation(v);
                noBtn();
            }
        }
	}

	/**
	 * This receives touches that no child view consumed. Any such touch closes open frames, help
	 * closes only on ACTION_UP, and true is returned so the whole gesture is kept.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The views are set to GONE at once, and the fade then runs on views that are already
		// hidden.
		if(alertBackGroundImg.getVisibility() == View.VISIBLE){
			alertFrame.setVisibility(View.GONE);
			alertBackGroundImg.setVisibility(View.GONE);
			runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
		}
		if(infoBackGroundImg.getVisibility() == View.VISIBLE){
			infoFrame.setVisibility(View.GONE);
			infoBackGroundImg.setVisibility(View.GONE);
			runFrameDisappearAnimation(infoBackGroundImg, infoFrame);
		}

		if(helpFLG && event.getAction() == MotionEvent.ACTION_UP){
            hideHelpWindow();
        }
		return true;
	}

	//Homeボタンを押したときにBGMを停止する
	@Override
	public void onUserLeaveHint(){
		//BGM
		if(normalBgm.isPlaying()){
			// After stop, the player is prepared again so that the start call in onStart can play
			// it when the screen returns; a failure is only printed.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back works like backBtn, without the sound or animation. The method returns false for
		// every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//変更が保存されていなければアラート
			if(!editFlg){
				this.finish();
			}
			else{
				runFrameAppearAnimation(alertBackGroundImg, alertFrame);
				alertBackGroundImg.setVisibility(View.VISIBLE);
				alertFrame.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}

	/**
	 * Fades both views from alpha 0 to 1 over 100 ms with property animators, which set each
	 * view's real alpha value.
	 */
	public void runFrameAppearAnimation(View backGroundView, View frameView){

		//背景の処理
		PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
		ObjectAnimator animAlphaSp2 = ObjectAnimator.ofPropertyValuesHolder(backGroundView, alpha2);
		animAlphaSp2.setDuration(100);
		animAlphaSp2.start();

		//枠全体の処理
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
		ObjectAnimator animAlphaSp = ObjectAnimator.ofPropertyValuesHolder(frameView, alpha);
		animAlphaSp.setDuration(100);
		animAlphaSp.start();
	}

	/**
	 * Uses view animations from 1 to 0 over 100 ms, which leave the views' alpha property
	 * unchanged. Only the frame's fade has a listener, and when it ends both views are set GONE.
	 */
	public void runFrameDisappearAnimation(final View backGroundView, final View frameView){
		AlphaAnimation fadeoutBG = new AlphaAnimation(1.0f, 0.0f);
		fadeoutBG.setDuration(100);

		AlphaAnimation fadeoutFrame = new AlphaAnimation(1.0f, 0.0f);
		fadeoutFrame.setDuration(100);

		fadeoutFrame.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) { }
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationEnd(Animation animation) { backGroundView.setVisibility(View.GONE); frameView.setVisibility(View.GONE); }
		});

		//実行する
		backGroundView.startAnimation(fadeoutBG);
		frameView.startAnimation(fadeoutFrame);
	}

	//初回起動時かどうかのチェック
	public boolean checkFirstRun(){
		// A null stored value means help has never been closed on this screen, because
		// hideHelpWindow is what writes it.
		return (prefClass.loadStringPreferences("system", "firstRunEdu") == null);
	}

	//Admobとの関係
	public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Ad unit id and banner size read by onCreate when it builds the AdView.
	 */
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
}
