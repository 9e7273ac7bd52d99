/*
 * Shows the tournament level selection screen: it reads the player's rank, season progress flag
 * and stadium points from preferences, then locks, dims and decorates the five level rows to
 * match. A tap on a level row goes through onClick, which checks progress against winFlg, then
 * isCheckPoint, which records needPoint and selectedLevel and may raise the alert frame, then
 * showAlert, which opens a confirm frame. Confirming runs yesBtn, which spends the points, writes
 * the new season's settings and opponent list to preferences and opens ReadyView. A banner ad
 * loads on create, gets one reload after an internal-error or no-fill failure, and follows the
 * activity's pause, resume and destroy. A tutorial overlay is shown on the first visit and closed
 * by a later tap.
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
import java.util.Collections;

/**
 * Every button on the screen shares this activity as its click listener, so onClick tells them
 * apart by comparing the clicked view with the stored fields.
 */
public class SelectLevelView extends AppActivity implements View.OnClickListener {

	private ImageView tutorialImage;
	private FrameLayout tutorialBG;
	private RelativeLayout tutorialFrame;
	private TextView pText6;
	private TextView stadiumPoint;
	private FrameLayout alertBackGroundImg;
	private RelativeLayout alertFrame;
	private TextView alertSubText;
	private Button yesBtn;
	private Button noBtn;
	/**
	 * Holds the stadium points loaded by setStadiumPoint; isCheckPoint compares against it and
	 * yesBtn subtracts the cost before saving it back.
	 */
	private int tempStadiumPoint;
	private ImageView legendStadiumImg;
	/**
	 * Count of unlocked levels from preferences: rank 0 opens only the local row, each higher rank
	 * opens one more, and rank 4 or more reveals the legend row; rank above a level's index also
	 * earns that level's trophy.
	 */
	private int rank;
	/**
	 * Season progress flag from preferences, 0 to 4; onClick lets level n be entered only at the
	 * winFlg value it expects (local at 0, prefectural at 0 or 1, area at 2, Japan at 3, legend at
	 * 4), and nextGame dims rows by it.
	 */
	private int winFlg;
	private Button backBtn;
	private Button localBtn;
	private Button prefecturalBtn;
	private Button areaBtn;
	private Button japanBtn;
	private Button legendBtn;
	private FrameLayout infoBackGroundImg;
	private RelativeLayout infoFrame;
	private TextView infoSubText;
	private TextView localNameText;
	private TextView localRuleText;
	private TextView localPointText;
	private TextView prefecturalNameText;
	private TextView prefecturalRuleText;
	private TextView prefecturalPointText;
	private TextView areaNameText;
	private TextView areaRuleText;
	private TextView areaPointText;
	private TextView japanNameText;
	private TextView japanRuleText;
	private TextView japanPointText;
	private TextView legendNameText;
	private TextView legendRuleText;
	private TextView legendPointText;
	private ImageView localTrophyImg;
	private ImageView prefecturalTrophyImg;
	private ImageView areaTrophyImg;
	private ImageView japanTrophyImg;
	private ImageView legendTrophyImg;

	private Button helpBtn;
	private ImageView legendImg;

	private ImageView localFrame;
	private ImageView prefecturalFrame;
	private ImageView areaFrame;
	private ImageView japanFrame;
	private ImageView legendFrame;

	/**
	 * Point costs for levels 1 to 5 in order; they fill the point labels, the confirm text in
	 * showAlert and the check in isCheckPoint.
	 */
	private static final int LOCAL_NEED_POINT = 50;
	private static final int PREFECTURAL_NEED_POINT = 100;
	private static final int AREA_NEED_POINT = 200;
	private static final int JAPAN_NEED_POINT = 300;
	private static final int LEGEND_NEED_POINT = 999;

	/**
	 * needPoint and selectedLevel are set only by isCheckPoint and read later by yesBtn, so a
	 * level must pass isCheckPoint before its confirm dialog can spend points.
	 */
	int needPoint = 0;
	private int selectedLevel = 0;
	PreferenceClass prefClass;

	/**
	 * True while the tutorial overlay is up; onClick and onTouchEvent use it to turn the next tap
	 * into closing the overlay instead of any button action.
	 */
	boolean helpFLG;

	//AdMobID
	public static final String ADMOB_MEDIATION_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	//AdViewのクラス個別宣言&サイズ設定（AdSize.BANNERにすれば320×50＝一般的なバナーサイズ）
	AdView adView;
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;

	//SetTurorial
	public void setTutorial()
	{
		//背景設定
		tutorialBG = (FrameLayout) findViewById(R.id.tutorialBG);
		// These views are only looked up here; showHelpWindow and hideHelpWindow dereference them,
		// so this must run first, as onCreate does before its first-run check.
		tutorialFrame = (RelativeLayout) findViewById(R.id.tutorialFrame);

		//テキスト画像
		tutorialImage = (ImageView) findViewById(R.id.tutorialImage);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //アクションバー非表示
        setContentView(R.layout.selectlevellayout);

        prefClass = new PreferenceClass(getApplicationContext());

        //AdViewをActivityのものと紐づける
		adView = new AdView(this);

		//広告ユニットIDとサイズを設定
		adView.setAdUnitId(ADMOB_MEDIATION_ID);
        adView.setAdSize(ADMOB_ADSIZE);

        //AdViewにリスナを設定（内部エラー・在庫なしの場合は1回だけ再読み込み）
        adView.setAdListener(new AdListener() {
			// Allows one reload per run of failures: it is set on the retry and cleared when an ad
			// loads, so a later failure after a success can retry again.
			private boolean isFailed = false;

			@Override
			public void onAdFailedToLoad(int errorCode){
				super.onAdFailedToLoad(errorCode);
				// Only these two codes trigger the reload; for example two no-fill results in a
				// row give one reload and then stop, and any other error code gives none.
				if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !isFailed){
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

		//Adds View
		LinearLayout lLayout =(LinearLayout)findViewById(R.id.adview);
		lLayout.addView(adView);

		//広告リクエストセットアップ
		AdRequest adRequest = new AdRequest.Builder().build();

		//AdViewに広告を読み込む
        adView.loadAd(adRequest);

		// rank and winFlg are read once here, and everything below derives the screen from them.
		rank = prefClass.loadIntPreferences("system", "rank");
		winFlg = prefClass.loadIntPreferences("system", "winFlg");

		// Order matters: the add methods bind the view fields first, because closeInfoFrame,
		// changeLevelLabel, setTrophy and nextGame all touch those fields.
		addButton();
		addLabel();
		addFrame();
		closeInfoFrame();
		addImg();
		changeLevelLabel();
		setTrophy();
		// Loads tempStadiumPoint, which the later level taps compare against in isCheckPoint.
		setStadiumPoint();

		nextGame();
		setTutorial();



		//初回のみチュートリアル表示
		if (checkFirstRun()) {
			// Sets helpFLG as well as showing the overlay, so the first tap closes it and
			// hideHelpWindow records that the tutorial was seen.
			showHelpWindow();
		}
	}

    @Override
	protected void onPause() {
		// adView is this screen's own and set in onCreate, so the null checks only cover the time
		// before it.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			// The ad view is released before super.onDestroy, while the activity is still intact.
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
	public void onStart()
	{
		super.onStart();

		//BGMを再生（設定がONの場合のみ）・すでに動いてたらスキップ
		if(prefClass.loadBoolPreferences("system", "BGM")
				&& !normalBgm.isPlaying())
		{
			// The isPlaying check stops a return to this screen from restarting music that is
			// already playing.
			normalBgm.start();
		}
	}



	//ボタン類追加
	public void addButton() {
		//リスナー登録
		localBtn = (Button)findViewById(R.id.localBtn);
		// Every button starts tagged "ok"; changeLevelLabel retags the locked level buttons "not".
		localBtn.setTag("ok");
		prefecturalBtn = (Button)findViewById(R.id.prefecturalBtn);
		prefecturalBtn.setTag("ok");
		areaBtn = (Button)findViewById(R.id.areaBtn);
		areaBtn.setTag("ok");
		japanBtn = (Button)findViewById(R.id.japanBtn);
		japanBtn.setTag("ok");
		legendBtn = (Button)findViewById(R.id.legendBtn);
		legendBtn.setTag("ok");
		backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setTag("ok");

		// All six buttons route to this activity's onClick.
		localBtn.setOnClickListener(this);
		prefecturalBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
		japanBtn.setOnClickListener(this);
		legendBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		//フレーム
		localFrame = (ImageView) findViewById(R.id.localFrame);
		prefecturalFrame = (ImageView) findViewById(R.id.prefecturalFrame);
		areaFrame = (ImageView) findViewById(R.id.areaFrame);
		japanFrame = (ImageView) findViewById(R.id.japanFrame);
		legendFrame = (ImageView) findViewById(R.id.legendFrame);

		//仮想球場
		legendImg = (ImageView)findViewById(R.id.legendImg);

		//操作説明ボタン
		helpBtn = (Button)findViewById(R.id.helpBtn);
		helpBtn.setOnClickListener(this);
		helpBtn.setTag("ok");
	}

	public void addLabel() {
		//ラベル追加
		localNameText = (TextView)findViewById(R.id.localNameText);
		localRuleText = (TextView)findViewById(R.id.localRuleText);
		localPointText = (TextView)findViewById(R.id.localPointText);
		// Point labels show the cost constants; changeLevelLabel overwrites them with locked text
		// for levels the rank has not opened.
		localPointText.setText(String.valueOf(LOCAL_NEED_POINT));
		prefecturalNameText = (TextView)findViewById(R.id.prefecturalNameText);
		prefecturalRuleText = (TextView)findViewById(R.id.prefecturalRuleText);
		prefecturalPointText = (TextView)findViewById(R.id.prefecturalPointText);
		prefecturalPointText.setText(String.valueOf(PREFECTURAL_NEED_POINT));
		areaNameText = (TextView)findViewById(R.id.areaNameText);
		areaRuleText = (TextView)findViewById(R.id.areaRuleText);
		areaPointText = (TextView)findViewById(R.id.areaPointText);
		areaPointText.setText(String.valueOf(AREA_NEED_POINT));
		japanNameText = (TextView)findViewById(R.id.japanNameText);
		japanRuleText = (TextView)findViewById(R.id.japanRuleText);
		japanPointText = (TextView)findViewById(R.id.japanPointText);
		japanPointText.setText(String.valueOf(JAPAN_NEED_POINT));
		legendNameText = (TextView)findViewById(R.id.legendNameText);
		legendRuleText = (TextView)findViewById(R.id.legendRuleText);
		legendPointText = (TextView)findViewById(R.id.legendPointText);
		legendPointText.setText(String.valueOf(LEGEND_NEED_POINT));
		legendStadiumImg = (ImageView)findViewById(R.id.legendStadiumImg);
		pText6 = (TextView)findViewById(R.id.pText6);
		stadiumPoint = (TextView)findViewById(R.id.stadiumPoint);
	}

	public void addFrame() {
		//情報枠追加
		infoBackGroundImg = (FrameLayout)findViewById(R.id.infoBackGroundImg);
		infoFrame = (RelativeLayout)findViewById(R.id.infoFrame);
		infoSubText = (TextView)findViewById(R.id.infoSubText);

		//警告枠追加
		alertBackGroundImg = (FrameLayout)findViewById(R.id.alertBackGroundImg);
		alertFrame = (RelativeLayout)findViewById(R.id.alertFrame);
		alertSubText = (TextView)findViewById(R.id.alertSubText);

		//Yesボタン・Noボタン
		yesBtn = (Button)findViewById(R.id.yesBtn);
		yesBtn.setTag("ok");
		noBtn = (Button)findViewById(R.id.noBtn);
		noBtn.setTag("ok");
		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);
	}

	public void addImg() {
		//トロフィー追加
		localTrophyImg = (ImageView)findViewById(R.id.localTrophyImg);
		prefecturalTrophyImg = (ImageView)findViewById(R.id.prefecturalTrophyImg);
		areaTrophyImg = (ImageView)findViewById(R.id.areaTrophyImg);
		japanTrophyImg = (ImageView)findViewById(R.id.japanTrophyImg);
		legendTrophyImg = (ImageView)findViewById(R.id.legendTrophyImg);
	}

	/**
	 * Raising helpFLG here is what makes onClick and onTouchEvent treat the next tap as a close.
	 */
	public void showHelpWindow() {
		helpFLG = true;
		tutorialBG.setVisibility(View.VISIBLE);
		tutorialFrame.setVisibility(View.VISIBLE);
		tutorialImage.setVisibility(View.VISIBLE);
	}
	public void hideHelpWindow() {
		helpFLG = false;
		tutorialBG.setVisibility(View.INVISIBLE);
		tutorialFrame.setVisibility(View.INVISIBLE);
		tutorialImage.setVisibility(View.INVISIBLE);

		//1回目だったら「OK」で終わらせておく
		if(checkFirstRun()){
			prefClass.saveStringPreferences("system", "firstRunLevel", "OK");
		}
	}
	public void changeLevelLabel() {
		// Each check locks one more row as rank falls: with rank 1 only area and Japan get the
		// locked text and hidden buttons, and prefectural stays open.
		if (rank < 1) {
			prefecturalNameText.setText(getString(R.string.noOpen2));
			prefecturalRuleText.setText(getString(R.string.noOpen3));
			prefecturalPointText.setText(getString(R.string.noOpen));
			prefecturalBtn.setTag("not");
			prefecturalBtn.setVisibility(View.INVISIBLE);
		}
		if (rank < 2) {
			areaNameText.setText(getString(R.string.noOpen2));
			areaRuleText.setText(getString(R.string.noOpen3));
			areaPointText.setText(getString(R.string.noOpen));
			areaBtn.setTag("not");
			areaBtn.setVisibility(View.INVISIBLE);
		}
		if (rank < 3) {
			japanNameText.setText(getString(R.string.noOpen2));
			japanRuleText.setText(getString(R.string.noOpen3));
			japanPointText.setText(getString(R.string.noOpen));
			japanBtn.setTag("not");
			japanBtn.setVisibility(View.INVISIBLE);
		}
		if (rank < 4) {
			legendFrame.setVisibility(View.INVISIBLE);
			legendBtn.setVisibility(View.INVISIBLE);
			legendNameText.setVisibility(View.INVISIBLE);
			legendRuleText.setVisibility(View.INVISIBLE);
			legendPointText.setVisibility(View.INVISIBLE);
			// The stadium image is cleared here and set again in the else branch, so the legend
			// row shows it only when rank is 4 or more.
			legendStadiumImg.setImageBitmap(null);
			pText6.setVisibility(View.INVISIBLE);
			legendImg.setVisibility(View.INVISIBLE);
		} else {
			legendFrame.setVisibility(View.VISIBLE);
			legendBtn.setVisibility(View.VISIBLE);
			legendNameText.setVisibility(View.VISIBLE);
			legendRuleText.setVisibility(View.VISIBLE);
			legendPointText.setVisibility(View.VISIBLE);
			legendStadiumImg.setImageResource(R.drawable.stadium);
			pText6.setVisibility(View.VISIBLE);
			legendImg.setVisibility(View.VISIBLE);
		}
	}
	public void setTrophy() {
		// Trophy for level n appears once rank exceeds n minus one: rank 3 shows local,
		// prefectural and area trophies.
		if (rank > 0) {
			localTrophyImg.setImageResource(R.drawable.trophy);
		}
		if (rank > 1) {
			prefecturalTrophyImg.setImageResource(R.drawable.trophy);
		}
		if (rank > 2) {
			areaTrophyImg.setImageResource(R.drawable.trophy);
		}
		if (rank > 3) {
			japanTrophyImg.setImageResource(R.drawable.trophy);
		}
		if (rank > 4) {
			legendTrophyImg.setImageResource(R.drawable.trophy);
		}
	}
	/**
	 * GONE rather than INVISIBLE is the state that the level-button handlers in onClick test
	 * before opening a new confirm frame.
	 */
	public void closeInfoFrame() {
		infoBackGroundImg.setVisibility(View.GONE);
		infoFrame.setVisibility(View.GONE);
		alertBackGroundImg.setVisibility(View.GONE);
		alertFrame.setVisibility(View.GONE);
	}
	public void showAlert(int level) {
		// point stays 0 when level is outside 1 to 5.
		int point = 0;
		switch (level) {
		case 1:
			point = LOCAL_NEED_POINT;
			break;
		case 2:
			point = PREFECTURAL_NEED_POINT;
			break;
		case 3:
			point = AREA_NEED_POINT;
			break;
		case 4:
			point = JAPAN_NEED_POINT;
			break;
		case 5:
			point = LEGEND_NEED_POINT;
			break;
		}
		//情報枠に必要ポイントの文章を入れる
		infoSubText.setText(getString(R.string.joinAlert, point));

		//確認枠を表示し、大会ボタンは隠す
		runFrameAppearAnimation(infoBackGroundImg,infoFrame);
		// The fade starts from alpha 0 just before the views are made visible, so they do not
		// flash at full opacity first.
		infoBackGroundImg.setVisibility(View.VISIBLE);
		infoFrame.setVisibility(View.VISIBLE);
		// Hiding the level buttons keeps them from being tapped behind the confirm frame; the No
		// path brings them back.
		localBtn.setVisibility(View.INVISIBLE);
		prefecturalBtn.setVisibility(View.INVISIBLE);
		areaBtn.setVisibility(View.INVISIBLE);
		japanBtn.setVisibility(View.INVISIBLE);
		legendBtn.setVisibility(View.INVISIBLE);
	}

	public void nextGame() {
		// Dims rows to alpha 0.5 by progress: for winFlg 0 or 1, area dims at rank 2 or more,
		// Japan at rank 3 or more and legend at rank 4 or more.
		if ( winFlg == 0 || winFlg == 1) {
			//解放済みの地区・日本・レジェンドにシャドウ、地方優勝なら地方にも
			if(rank >=2)
				areaFrame.setAlpha(0.5f);
				if(rank >=3)
					japanFrame.setAlpha(0.5f);
					if(rank >=4)
						legendFrame.setAlpha(0.5f);
					// With winFlg 1 the local row is dimmed as well.
					if(winFlg ==1)
						//地方優勝
						localFrame.setAlpha(0.5f);
		} else if ( winFlg == 2) {
			//県優勝の場合、地方・県にシャドウ（レジェンド解放済みならレジェンド・日本にも）
			if(rank >= 4)
				legendFrame.setAlpha(0.5f);
				// For winFlg 2, legend and Japan are dimmed only at rank 4 or more, while local
				// and prefectural are dimmed in every case.
				if(rank >=4)
					japanFrame.setAlpha(0.5f);
				localFrame.setAlpha(0.5f);
				prefecturalFrame.setAlpha(0.5f);
		} else if ( winFlg == 3) {
			//地区優勝の場合、地方・県・地区にシャドウ（レジェンド解放済みならレジェンドにも）
			localFrame.setAlpha(0.5f);
			// For winFlg 3, the first three rows are dimmed, and legend too at rank 4 or more.
			prefecturalFrame.setAlpha(0.5f);
			areaFrame.setAlpha(0.5f);
			if(rank >= 4)
				legendFrame.setAlpha(0.5f);
		} else if ( winFlg == 4 ) {
			//全国優勝の場合、地方・県・地区・日本にシャドウ
			localFrame.setAlpha(0.5f);
			// For winFlg 4 the first four rows are dimmed; any winFlg outside 0 to 4 dims nothing.
			prefecturalFrame.setAlpha(0.5f);
			areaFrame.setAlpha(0.5f);
			japanFrame.setAlpha(0.5f);
		}
	}

	public void yesBtn() {
		// Spends the cost recorded by isCheckPoint: with 120 points and the prefectural level, 120
		// minus 100 leaves 20.
		tempStadiumPoint = tempStadiumPoint - needPoint;
		ArrayList<String[]> teamNameList = new ArrayList<>();

		switch (selectedLevel) {
		case 1:
			//地方大会
			//Preferenceの内容削除
			prefClass.removePreferences("thisSeason", "myTeamResult");
			teamData teamData = new teamData();
			// Level 1 removes the team's own result and the stored entries for the seven names
			// returned by enemyData(1, 1) through enemyData(1, 7); it leaves teamNameList empty.
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 1).get("name").toString() );
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 2).get("name").toString() );
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 3).get("name").toString() );
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 4).get("name").toString() );
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 5).get("name").toString() );
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 6).get("name").toString() );
			prefClass.removePreferences("thisSeason", teamData.enemyData(1, 7).get("name").toString() );
			break;
		case 2:
			//県大会
			teamNameList.add(new String[]{"Aリーグ代表", "A"});
			// Eight pairs of display label and short code, shuffled so the opponent order changes
			// each time.
			teamNameList.add(new String[]{"Bリーグ代表", "B"});
			teamNameList.add(new String[]{"Cリーグ代表", "C"});
			teamNameList.add(new String[]{"Dリーグ代表", "D"});
			teamNameList.add(new String[]{"Eリーグ代表", "E"});
			teamNameList.add(new String[]{"Fリーグ代表", "F"});
			teamNameList.add(new String[]{"Gリーグ代表", "G"});
			teamNameList.add(new String[]{"Hリーグ代表", "H"});

			Collections.shuffle(teamNameList);
			break;
		case 3:
			//地区大会
			teamNameList.add(new String[]{"東部代表", "E"});
			// Four pairs, shuffled the same way.
			teamNameList.add(new String[]{"西部代表", "W"});
			teamNameList.add(new String[]{"南部代表", "S"});
			teamNameList.add(new String[]{"北部代表", "N"});

			Collections.shuffle(teamNameList);
			break;
		case 4:
			//全国大会
			teamNameList.add(new String[]{"北海道代表", "H"});
			// Eight pairs, shuffled the same way.
			teamNameList.add(new String[]{"四国代表", "S"});
			teamNameList.add(new String[]{"東北代表", "TH"});
			teamNameList.add(new String[]{"関東A代表", "KA"});
			teamNameList.add(new String[]{"九州代表", "KS"});
			teamNameList.add(new String[]{"関東B代表", "KB"});
			teamNameList.add(new String[]{"東海代表", "TK"});
			teamNameList.add(new String[]{"中国代表", "C"});

			Collections.shuffle(teamNameList);
			break;
		case 5:
			//レジェンド大会
			teamNameList.add(new String[]{"伝説最強", "伝"});
			break;
		default:
			//エラー
			break;
		}

		// The reduced points and the season setup are saved before ReadyView starts; the opponent
		// list goes in as a Gson JSON array of two-string arrays, and stage always restarts at 1.
		prefClass.saveIntPreferences("point", "stadiumPoint", tempStadiumPoint);
		prefClass.saveGsonPreferences("thisSeason", "enemyTeamName" , new Gson().toJson(teamNameList));
		prefClass.saveIntPreferences("thisSeason", "selectLevel", selectedLevel);
		prefClass.saveIntPreferences("thisSeason", "stage", 1);
		// Clearing winTeamFlg and legendResult keeps results of an earlier season or legend run from
		// carrying into stage 1.
		prefClass.removePreferences("thisSeason", "winTeamFlg");
		prefClass.removePreferences("thisSeason", "legendResult");

		Intent inte = new Intent( this , ReadyView.class );
		// With CLEAR_TOP and SINGLE_TOP, a ReadyView already in the task is brought forward with
		// the activities above it finished, and it gets onNewIntent rather than being recreated.
		inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		inte.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity( inte );

	}

	/**
	 * @param level 指定レベル
	 * @return ポイント条件を満たしてたらtrue
	 */
	public boolean isCheckPoint(int level) {
		// Records needPoint and selectedLevel even when the check fails; a level outside 1 to 5
		// leaves the values from the previous call.
		boolean bFlag = true;
		switch (level) {
		case 1:

			needPoint = LOCAL_NEED_POINT;
			selectedLevel = 1;
			break;
		case 2:
			needPoint = PREFECTURAL_NEED_POINT;
			selectedLevel = 2;
			break;
		case 3:
			needPoint = AREA_NEED_POINT;
			selectedLevel = 3;
			break;
		case 4:
			needPoint = JAPAN_NEED_POINT;
			selectedLevel = 4;
			break;
		case 5:
			needPoint = LEGEND_NEED_POINT;
			selectedLevel = 5;
			break;
		}
		// Strict less-than, so exactly the cost passes: 50 points enters the local level, while 49
		// shows levelNotEnough and returns false.
		if (tempStadiumPoint < needPoint) {
			alertSubText.setText(getString(R.string.levelNotEnough));
			runFrameAppearAnimation(alertBackGroundImg,alertFrame);
			alertBackGroundImg.setVisibility(View.VISIBLE);
			alertFrame.setVisibility(View.VISIBLE);
			bFlag = false;
		}

		return bFlag;
	}

	//タップ時
	@Override
	public void onClick(View view)
	{
		// An open alert takes priority: any button tap only dismisses it, and the help check comes
		// next.
		if(alertFrame.getVisibility()  == View.VISIBLE){
			closeInfoFrame();
			runFrameDisappearAnimation(alertBackGroundImg,alertFrame);
		} else {
			if(helpFLG){
				hideHelpWindow();
			} else {
				TopView topView = new TopView();
				if ( view == backBtn ) {
					//戻るボタン
					if(prefClass.loadBoolPreferences("system", "SE")){
						mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1.0f);
					}
					topView.runButtonAnimation(view);
					// Closes this screen after the sound and animation are started.
					this.finish();
				} else 	if ( view == helpBtn ) {
					//ヘルプボタン
					if(prefClass.loadBoolPreferences("system", "SE")){
						mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
					}
					showHelpWindow();
				} else 	if ( view == yesBtn ) {
					//Yesボタン
					if(prefClass.loadBoolPreferences("system", "SE")){
						mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
					}
					topView.runButtonAnimation(view);
					// yesBtn starts ReadyView first, then the confirm frame is hidden on this
					// screen.
					yesBtn();
					closeInfoFrame();
					runFrameDisappearAnimation(infoBackGroundImg,infoFrame);
				} else 	if ( view == noBtn ) {
					//Noボタン
					if(prefClass.loadBoolPreferences("system", "SE")){
						mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1.0f);
					}
					topView.runButtonAnimation(view);
					closeInfoFrame();
					runFrameDisappearAnimation(infoBackGroundImg,infoFrame);
					localBtn.setVisibility(View.VISIBLE);
					prefecturalBtn.setVisibility(View.VISIBLE);
					areaBtn.setVisibility(View.VISIBLE);
					japanBtn.setVisibility(View.VISIBLE);
					legendBtn.setVisibility(View.VISIBLE);
					// The levels that the rank keeps locked stay hidden.
					changeLevelLabel();

				} else 	if ( view == localBtn ) {
					//地方大会ボタン
					//visibilityが GONE（＝8）のときにしか有効にならないように
					if (infoFrame.getVisibility() == View.GONE) {
						//地方大会に未参加の時だけ
						if (winFlg == 0){
							// The local level is open only at winFlg 0; any other value shows the
							// joinAlready alert.
							if( isCheckPoint(1) ) {//ポイントチェック
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								runButtonAnimation(view);
								showAlert(1);
							}
						} else {
							if(prefClass.loadBoolPreferences("system", "SE")){
								mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
							}
							alertSubText.setText(getString(R.string.joinAlready, "地方"));
							runFrameAppearAnimation(alertBackGroundImg,alertFrame);
							alertBackGroundImg.setVisibility(View.VISIBLE);
							alertFrame.setVisibility(View.VISIBLE);
						}
					}
				} else 	if ( view == prefecturalBtn ) {
					//県大会ボタン
					//visibilityが GONE（＝8）のときにしか有効にならないように
					if (infoFrame.getVisibility() == View.GONE) {
						//県大会まで未参加の時だけ
						if (winFlg == 0 || winFlg == 1){
							// Prefectural accepts winFlg 0 or 1, so it can be entered without
							// first winning the local level.
							if( isCheckPoint(2) ) {//ポイントチェック
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								runButtonAnimation(view);
								showAlert(2);
							}
						} else {
							if(prefClass.loadBoolPreferences("system", "SE")){
								mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
							}
							alertSubText.setText(getString(R.string.joinAlready, "県"));
							runFrameAppearAnimation(alertBackGroundImg,alertFrame);
							alertBackGroundImg.setVisibility(View.VISIBLE);
							alertFrame.setVisibility(View.VISIBLE);
						}
					}
				} else 	if ( view == areaBtn ) {
					//地区大会ボタン
					//visibilityが GONE（＝8）のときにしか有効にならないように
					if (infoFrame.getVisibility() == View.GONE) {
						//地区大会まで未参加の時だけ
						if (winFlg == 2){
							// Area needs winFlg exactly 2: above that the already-joined alert
							// shows, and below it the cannotJoin alert.
							if( isCheckPoint(3) ) {//ポイントチェック
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								runButtonAnimation(view);
								showAlert(3);
							}
						} else {
							if (winFlg > 2){
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								alertSubText.setText(getString(R.string.joinAlready, "地区"));
								runFrameAppearAnimation(alertBackGroundImg,alertFrame);
								alertBackGroundImg.setVisibility(View.VISIBLE);
								alertFrame.setVisibility(View.VISIBLE);
							} else {
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								alertSubText.setText(getString(R.string.cannotJoin, "県大会優勝"));
								runFrameAppearAnimation(alertBackGroundImg,alertFrame);
								alertBackGroundImg.setVisibility(View.VISIBLE);
								alertFrame.setVisibility(View.VISIBLE);
							}
						}
					}
				} else 	if ( view == japanBtn ) {
					//全国大会ボタン
					//visibilityが GONE（＝8）のときにしか有効にならないように
					if (infoFrame.getVisibility() == View.GONE) {
						//全国大会まで未参加の時だけ
						if (winFlg == 3){
							// Japan needs winFlg 3; above that the joinLegend text shows, and
							// below it the cannotJoin alert.
							if( isCheckPoint(4) ) {//ポイントチェック
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								runButtonAnimation(view);
								showAlert(4);
							}
						} else {
							if (winFlg > 3){
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								alertSubText.setText(getString(R.string.joinLegend));
								runFrameAppearAnimation(alertBackGroundImg,alertFrame);
								alertBackGroundImg.setVisibility(View.VISIBLE);
								alertFrame.setVisibility(View.VISIBLE);
							} else {
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								alertSubText.setText(getString(R.string.cannotJoin, "地区大会優勝"));
								runFrameAppearAnimation(alertBackGroundImg,alertFrame);
								alertBackGroundImg.setVisibility(View.VISIBLE);
								alertFrame.setVisibility(View.VISIBLE);
							}
						}
					}
				} else 	if ( view == legendBtn ) {
					//レジェンドボタン
					//visibilityが GONE（＝8）のときにしか有効にならないように
					if (infoFrame.getVisibility() == View.GONE) {
						if (winFlg == 4){
							// Legend needs winFlg 4; every other value shows the cannotJoin alert.
							if( isCheckPoint(5) ) {//ポイントチェック
								if(prefClass.loadBoolPreferences("system", "SE")){
									mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
								}
								runButtonAnimation(view);
								showAlert(5);
							}
						} else {
							if(prefClass.loadBoolPreferences("system", "SE")){
								mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
							}
							alertSubText.setText(getString(R.string.cannotJoin, "日本一の"));
							runFrameAppearAnimation(alertBackGroundImg,alertFrame);
							alertBackGroundImg.setVisibility(View.VISIBLE);
							alertFrame.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent e){

		// Touches that no child view consumes hide the alert at once, with no fade.
		alertBackGroundImg.setVisibility(View.GONE);
		alertFrame.setVisibility(View.GONE);

		if(helpFLG) {
		    // The tutorial closes only on ACTION_UP; returning true below claims the gesture from
		    // ACTION_DOWN, which is what lets the UP event arrive here.
		    switch (e.getAction()) {
		    case MotionEvent.ACTION_UP:
		    	hideHelpWindow();
		        break;
		    }
		}

	    return true;
	}

	@Override
	public void onUserLeaveHint() {
		if(normalBgm.isPlaying()){
			// A stopped MediaPlayer must be prepared again before start can work, so prepare
			// follows stop to let onStart resume the music.
			normalBgm.stop();
			try {
				normalBgm.prepare();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}


	//ポイントセット
	public void setStadiumPoint(){
		TopView topView = new TopView();
		// Refreshes tempStadiumPoint from preferences and shows it through TopView's formatter.
		tempStadiumPoint = prefClass.loadIntPreferences("point", "stadiumPoint");
		stadiumPoint.setText( topView.getDispPoint(tempStadiumPoint, 3));
	}

	//ボタンのアニメーション
	public void runButtonAnimation(View view) {
	    //プロパティ"scaleX"を1.0から1.02へ、"scaleY"を1.0から1.10へ変化させる
	    PropertyValuesHolder scale_X = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.02f);
	    PropertyValuesHolder scale_Y = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.10f);
	    // Scales up over 100 ms, then the single REVERSE repeat brings it back to 1.0, for 200 ms
	    // in all.
	    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scale_X, scale_Y);
	    //アニメーションの実行時間を0.1秒に指定
	    objectAnimator.setDuration(100);
	    //アニメーションの繰り返し
	    objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
	    objectAnimator.setRepeatCount(1);
	    //アニメーションの実行開始
	    objectAnimator.start();
	}



	//dialog出現時フレーム出現アニメーション
	public void runFrameAppearAnimation(View back, View frame) {

	    //ダイアログの出現
	    PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
	    // Backdrop and frame both fade in from alpha 0 to 1 over 100 ms, side by side.
	    ObjectAnimator panelAnimator = ObjectAnimator.ofPropertyValuesHolder(back, alphaProperty);
	    panelAnimator.setDuration(100);
	    panelAnimator.start();
	    //ダイアログの出現(Window用)
	    PropertyValuesHolder alphaProperty3 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
	    ObjectAnimator window = ObjectAnimator.ofPropertyValuesHolder(frame, alphaProperty3);
	    window.setDuration(100);
	    window.start();


	}

	//非表示時フレーム消失アニメーション
	public void runFrameDisappearAnimation(final View back, final View frame) {

	    //ダイアログの消失
        AlphaAnimation anime = new AlphaAnimation(1.0f, 0.0f);
        // AlphaAnimation only changes how the view is drawn, not its alpha or visibility, so the
        // listener below sets GONE itself when the frame's fade ends.
        anime.setDuration(100);
	    //ダイアログの消失(Window用)
        AlphaAnimation window = new AlphaAnimation(1.0f, 0.0f);
        window.setDuration(100);

        //アニメーション終了時の処理を設定
        window.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the frame's animation has a listener, so both views are hidden when it
                // ends; both fades run 100 ms.
                back.setVisibility(View.GONE);
                frame.setVisibility(View.GONE);
            }
        });
        //アニメーション開始
        back.startAnimation(anime);
        frame.startAnimation(window);

	}

	//初起動(チュートリアル表示)判定
	public boolean checkFirstRun(){
		// A missing firstRunLevel value (null) means the tutorial has never been closed;
		// hideHelpWindow writes it.
		if( prefClass.loadStringPreferences("system", "firstRunLevel") == null ) {
			return true;
		}
		else{
			return false;
		}
	}


}
