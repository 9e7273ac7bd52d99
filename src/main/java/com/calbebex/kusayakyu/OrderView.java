/*
 * Runs the pre-game lineup screen: the player marks at least nine starters from the saved roster,
 * sets their batting order by dragging, then picks one starting pitcher before the game screen
 * opens. The roster comes from the "orderPlayerData" preference into orderPlayerList. The first OK
 * press copies the starters into startingPlayerList, which the drag handler reorders in place and
 * selectPitcher tags, and goGame writes it back to preferences. Which of three frames is visible
 * decides the current step, and helpStep moves from 3 to 6 alongside it to pick tutorial images. A
 * roster under nine players goes through lose(), which updates season records and opens a result
 * screen chosen by level.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Random;

public class OrderView extends AppActivity implements View.OnClickListener {
	
	
	
	/**
	 * Serialises lists and int arrays to JSON strings before they are written through prefClass.
	 */
	private Gson gson = new Gson();
	/**
	 * Full roster as Maps with keys such as "name", "starting", "pitcher", "id" and string-valued
	 * stats; changeStarting edits these Maps in place.
	 */
	private ArrayList orderPlayerList;
	/**
	 * Holds only the entries whose "starting" is "スタメン". It is rebuilt on each OK press from the
	 * starting frame and stays null before that, so the order and pitcher frames and
	 * setPlayerStatus outside the starting frame depend on that press having happened.
	 */
	private ArrayList startingPlayerList;
	/**
	 * Created first in onCreate; every load and save on this screen goes through it.
	 */
	PreferenceClass prefClass;
    /**
     * 1 takes the league branches, 5 its own branch, and other values the tournament branches
     * throughout this class.
     */
    int selectLevel;
    /**
     * Used as a 1-based index, so opponent rows are read at stage - 1.
     */
    int stage;

    private TextView levelText;
    private TextView stageText;
    /**
     * Filled from the "topBottom" string in the "game" preferences by setTopBottom.
     */
    private TextView topBottomText;
    private TextView speed;
    private TextView control;
    private TextView breaking;
    private TextView hitting;
    private TextView power;
    private TextView defense;
    private TextView throwing;
    /**
     * Shows joinNumber, in red while it is below nine.
     */
    private TextView joinNumberText;
    private ImageView controlImg;
    private ImageView breakingImg;
    private ImageView hittingImg;
    private ImageView powerImg;
    private ImageView defenseImg;
    private ImageView throwingImg;
    private ImageView attendImg;

    /**
     * Dim overlay shown with alertFrame; onTouchEvent hides both on any touch that reaches the
     * activity.
     */
    private FrameLayout alertBackGroundImg;
    private RelativeLayout alertFrame;
    private TextView alertSubText;
    private RelativeLayout startingFrame;
    /**
     * Rebuilt in full on every startingListView call; a row click replaces only that row's item.
     */
    private List<ItemObj> startingItemList;
    private ListView startingList;
    private ArrayAdapter startingAdapter;
    private RelativeLayout orderFrame;
    private RelativeLayout pitcherFrame;
    private ListView orderList;
    /**
     * Holds player names in the same order as startingPlayerList; the drag code moves entries in
     * both together.
     */
    private OrderAdapter orderAdapter;
    private List<ItemObj> pitcherItemList;
    private ListView pitcherList;
    private ArrayAdapter pitcherAdapter;
    private Button helpBtn;
    private Button okBtn;
    private Button cancelBtn;
    private Button detailBtn;

    /**
     * Overlay for the opponent detail panel, toggled by detailBtn.
     */
    private FrameLayout detailBackGroundImg;
    private RelativeLayout detailFrame;
    private TextView leagueResultText;
    private ImageView detailPitcherImg;
    private ImageView detailBatterImg;
    private ImageView detailDefenseImg;

    /**
     * While true, onClick only closes the tutorial, and the pressed button's own action does not
     * run.
     */
    boolean helpFLG;
    /**
     * 3 is starter selection, 4 batting order, 5 pitcher choice and 6 the pre-game step; it picks
     * the tutorial image and the first-run key saved on close.
     */
    int helpStep;
    private FrameLayout tutorialBG;
    private RelativeLayout tutorialFrame;
    private ImageView tutorialImage;
    // チュートリアル関連
    
    private Button yesBtn;
    private Button noBtn;
    
    // ドラッグ関連
    private String mDragString;
    /**
     * Only while true does the order list's touch listener move rows on ACTION_MOVE.
     */
    private boolean mSortable = false;
    /**
     * Current index of the dragged row in both the adapter and startingPlayerList; -1 when no drag
     * is in progress.
     */
    private int mPosition = -1;
    /**
     * Index the dragged row held just before its last move.
     */
    private int mStartPosition = -1;
    /**
     * Set when a drag handle is pressed and cleared by a plain row click; getView resets the look
     * of rows that are not dragged only while it is true.
     */
    private boolean dragFlg = false;
    
    /**
     * Row last tapped; its meaning follows the visible frame.
     */
    private int selectedRow = 0;
    /**
     * Count of roster entries marked "スタメン"; setStartingNumber recounts it and changeStarting
     * moves it by one.
     */
    private int joinNumber = 0;
    
    /**
     * Two-element score arrays from OtherGameView.startGame, set only when otherTeamResult runs;
     * lose passes them to ResultView.
     */
    private int[] no2Game;
    private int[] no3Game;
    private int[] no4Game;

	public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * This screen's own banner, paused, resumed and destroyed with it.
	 */
	AdView adView;
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
	// admob関連

    public void setTutorial() {
        // Binds the tutorial views; showHelpWindow needs them, so onCreate calls this before its
        // first-run check.
        tutorialBG = (FrameLayout)findViewById(R.id.tutorialBG);
        tutorialFrame = (RelativeLayout)findViewById(R.id.tutorialFrame);
        tutorialImage = (ImageView)findViewById(R.id.tutorialImage);
    }

	/**
	 * Builds the banner, reads the season state, binds every view, then sets up the starter
	 * selection frame; later calls read fields that earlier ones fill.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.orderlayout);

        // Has to exist before the ad setup and before any preference read below.
        prefClass = new PreferenceClass(getApplicationContext());

		adView = new AdView(this);
		adView.setAdUnitId(ADMOB_MEDIATION_ID);
		adView.setAdSize(ADMOB_ADSIZE);
		adView.setAdListener(new AdListener() {
			// One-shot retry guard: a failure retries once, and a later successful load clears the
			// guard so the next failure retries again.
			private boolean isFailed = false;

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Only internal errors and no-fill trigger the retry; other error codes leave the
				// banner empty.
				if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR
						|| errorCode == AdRequest.ERROR_CODE_NO_FILL) {
					if (!isFailed) {
						isFailed = true;
						AdRequest adRequest = new AdRequest.Builder().build();
						adView.loadAd(adRequest);
					}
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				isFailed = false;
			}
		});

		// The banner is added to the container with id adview from the inflated layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

        // Level and stage must be read before addInfo and setDetail, which use them to look up the
        // opponent.
        selectLevel = prefClass.loadIntPreferences("thisSeason", "selectLevel");
        stage = prefClass.loadIntPreferences("thisSeason", "stage");

        // The roster has to be loaded before setInitFrame counts and lists it.
        getPlayerInfo();
        // 出場選手取得

        addInfo();
        // addStatus binds joinNumberText, which setInitFrame writes through setStartingNumber, so
        // it must come first.
        addStatus();
        addButton();
        setAlertFrame();
        // 画面初期化
        
        setDetail();
        // setAlertFrame has already bound the detail views that setDetail fills and this call
        // hides.
        closeInfoFrame();
        setTopBottom();
        // 画面初期化
        
        setInitFrame();
        // setInitFrame assigns startingFrame, which setPlayerStatus reads to choose between
        // orderPlayerList and startingPlayerList.
        setPlayerStatus(selectedRow);
        // 画面初期化
        setTutorial();

        // Starts at the starter selection step; OK presses raise it and cancel sets it back to 3.
        helpStep = 3;
        if(checkFirstRunStarting()) {
            showHelpWindow();
        }
	}

	/**
	 * The banner is paused, destroyed and resumed along with the activity.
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
     * Starts the pre-game music only when the "BGM" setting is on and it is not already playing,
     * so returning to the screen does not restart it.
     */
    public void onStart() {
        super.onStart();
        if (prefClass.loadBoolPreferences("system", "BGM")) {
            if(!gamebeforeBgm.isPlaying()) {
                gamebeforeBgm.start();
            }
        }
    }

	public void onClick(View b) {
        // A TopView instance is created here only to run its shared button animation on the
        // pressed view.
        TopView topView = new TopView();
        topView.runButtonAnimation(b);
        if (helpFLG) {          // チュートリアルが表示されていた場合
            hideHelpWindow();
        } else if (b == detailBtn) {
            if (prefClass.loadBoolPreferences("system", "SE")) {
                mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            // Toggles the detail panel and its overlay together, based on the panel's current
            // visibility.
            if(detailFrame.getVisibility() == View.GONE) {
                detailBackGroundImg.setVisibility(View.VISIBLE);
                detailFrame.setVisibility(View.VISIBLE);
            } else {
                detailBackGroundImg.setVisibility(View.GONE);
                detailFrame.setVisibility(View.GONE);
            }

        } else if (b == helpBtn) {
            if (prefClass.loadBoolPreferences("system", "SE")) {
                mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            showHelpWindow();

        } else if (b == cancelBtn) {
            // Cancel returns from the order or pitcher frame to starter selection;
            // startingListView rebuilds from orderPlayerList, so starter marks made earlier
            // remain.
            if (prefClass.loadBoolPreferences("system", "SE")) {
                mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            cancelBtn.setVisibility(View.GONE);
            orderFrame.setVisibility(View.GONE);
            pitcherFrame.setVisibility(View.GONE);
            okBtn.setText(getString(R.string.btnNext));
            startingFrame.setVisibility(View.VISIBLE);
            startingListView();
            helpStep = 3;

        } else if (b == okBtn) {
            // OK advances one step, with the step read from which frame is visible: starters, then
            // order, then pitcher, then the game.
            if(startingFrame.getVisibility() == View.VISIBLE) { // スタメン選択画面の場合
                // A roster under nine entries cannot be filled, so lose() records a loss and
                // leaves the screen.
                if(orderPlayerList.size() < 9) {
                    if (prefClass.loadBoolPreferences("system", "SE")) {
                        mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                    lose();
                }  else {
                    // Built afresh on each press, so the batting order always starts from roster
                    // order after a return to this frame.
                    startingPlayerList = new ArrayList();
                    for(int i = 0; i < orderPlayerList.size(); i++) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> tempplayerMap = (Map<String, Object>)orderPlayerList.get(i);
                        if (tempplayerMap.get("starting").equals("スタメン")) {
                            startingPlayerList.add(tempplayerMap);
                        } else {
                            // Bench players get "控え" as pitcher, so no leftover "先発" mark can sit
                            // outside the starting lineup.
                            tempplayerMap.put("pitcher", "控え");
                            orderPlayerList.set(i, tempplayerMap);
                        }
                    }
                    // Fewer than nine starters shows the alert and stays on this frame; nine or
                    // more moves on, and the pitcher list then shows only the first nine.
                    if(joinNumber < 9) {
                        if (prefClass.loadBoolPreferences("system", "SE")) {
                            mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                        alertSubText.setText(getString(R.string.startingAlert));
                        runFrameAppearAnimation(alertBackGroundImg, alertFrame);
                        alertBackGroundImg.setVisibility(View.VISIBLE);
                        alertFrame.setVisibility(View.VISIBLE);
                    } else {
                        if (prefClass.loadBoolPreferences("system", "SE")) {
                            mSoundPool.play(SESwitch, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                        startingFrame.setVisibility(View.GONE);
                        cancelBtn.setVisibility(View.VISIBLE);
                        orderFrame.setVisibility(View.VISIBLE);
                        orderListView();
                        helpStep++;
                        if(checkFirstRunOrder()) {
                            showHelpWindow();
                        }
                    }
                }
            } else if (orderFrame.getVisibility() == View.VISIBLE) {
                // Order frame to pitcher frame; helpStep becomes 5 and the pitcher tutorial shows
                // on first run.
                if (prefClass.loadBoolPreferences("system", "SE")) {
                    mSoundPool.play(SESwitch, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                orderFrame.setVisibility(View.GONE);
                pitcherFrame.setVisibility(View.VISIBLE);
                okBtn.setText(getString(R.string.btnGoGame));
                pitcherListView();
                helpStep++;
                if(checkFirstRunPitch()) {
                    showHelpWindow();
                }
            } else if (isSetPitcher() == false) {
                if (prefClass.loadBoolPreferences("system", "SE")) {
                    mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                alertSubText.setText(getString(R.string.pitcherAlert));
                runFrameAppearAnimation(alertBackGroundImg, alertFrame);
                alertBackGroundImg.setVisibility(View.VISIBLE);
                alertFrame.setVisibility(View.VISIBLE);
            } else {
                if (prefClass.loadBoolPreferences("system", "SE")) {
                    mSoundPool.play(SESwitch, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                goGame();
            }
        }

	}

    /**
     * Saves the lineup and pitcher choice, then opens GameView, or on first run shows the last
     * tutorial, whose close opens GameView.
     */
    public void goGame() {
        // The ready counter is cleared before the lineup is handed to the game screen.
        prefClass.removePreferences("thisSeason", "gameReadyCount");
        // 次のゲーム画面でもとに戻すために保存

        prefClass.saveGsonPreferences("player", "startingData", gson.toJson(startingPlayerList));
        // 返すためにデータを保存

        ArrayList defaultPlayerList = prefClass.loadArrayListPreferences("player", "playerData");
        // Every master roster entry is reset to "控え", and only the entry whose id matches a
        // starter marked "先発" gets "先発". For example, if the starter with id 7 is the pitcher,
        // only master entry 7 ends up "先発".
        for (int i = 0; i < defaultPlayerList.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> tempDefaltMap = (Map<String, Object>)defaultPlayerList.get(i);
            tempDefaltMap.put("pitcher", "控え");
            defaultPlayerList.set(i, tempDefaltMap);
            for (int j = 0; j < startingPlayerList.size(); j++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> tempStartingMap = (Map<String, Object>)startingPlayerList.get(j);
                if (tempStartingMap.get("id").equals(tempDefaltMap.get("id")) &&
                        tempStartingMap.get("pitcher").equals("先発")) {
                    tempDefaltMap.put("pitcher", "先発");
                    defaultPlayerList.set(i, tempDefaltMap);
                    break;
                }
            }
        }
        // On first run helpStep goes to 6 and hideHelpWindow later opens the game; otherwise the
        // game opens now and the roster key is removed first.
        prefClass.saveGsonPreferences("player", "playerData", gson.toJson(defaultPlayerList));
        // 返すためにデータを保存

        if(checkFirstRunGame()) {
            helpStep++;
            showHelpWindow();
        } else {
            prefClass.removePreferences("player", "orderPlayerData");
            Intent intent = new Intent(OrderView.this, GameView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // A stopped MediaPlayer has to be prepared again before it can be started, so the
            // music can resume on a later screen.
            if(gamebeforeBgm.isPlaying()) {
                gamebeforeBgm.stop();
                try {
                    gamebeforeBgm.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Plays the round's other three matches among the six teams in this stage's opponent row.
     * Column 0 is this screen's opponent, and columns 1 to 6 are paired as 1-2, 3-4 and 5-6. The
     * scores are stored as no2Game to no4Game, and each team's stored record is updated.
     */
    public void otherTeamResult() {
        teamData teamDatas = new teamData();
        ArrayList enemyTeams = teamDatas.getOpponen(selectLevel, stage);
        int[] tempEnemyTeams = (int[])enemyTeams.get(stage - 1);
        ArrayList playerData1 = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[1]).get("player");
        ArrayList playerData2 = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[2]).get("player");
        ArrayList playerData3 = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[3]).get("player");
        ArrayList playerData4 = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[4]).get("player");
        ArrayList playerData5 = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[5]).get("player");
        ArrayList playerData6 = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[6]).get("player");
        String teamName1 = teamDatas.enemyData(selectLevel, tempEnemyTeams[1]).get("name").toString();
        String teamName2 = teamDatas.enemyData(selectLevel, tempEnemyTeams[2]).get("name").toString();
        String teamName3 = teamDatas.enemyData(selectLevel, tempEnemyTeams[3]).get("name").toString();
        String teamName4 = teamDatas.enemyData(selectLevel, tempEnemyTeams[4]).get("name").toString();
        String teamName5 = teamDatas.enemyData(selectLevel, tempEnemyTeams[5]).get("name").toString();
        String teamName6 = teamDatas.enemyData(selectLevel, tempEnemyTeams[6]).get("name").toString();

        OtherGameView otherGameView = new OtherGameView();
        no2Game = otherGameView.startGame(playerData1, playerData2);
        no3Game = otherGameView.startGame(playerData3, playerData4);
        no4Game = otherGameView.startGame(playerData5, playerData6);

        prefClass.saveGsonPreferences("thisSeason", "no2Game", gson.toJson(no2Game));
        prefClass.saveGsonPreferences("thisSeason", "no3Game", gson.toJson(no3Game));
        prefClass.saveGsonPreferences("thisSeason", "no4Game", gson.toJson(no4Game));
        // A team with no stored record starts from four zero counters.
        int[] tempResult1 = prefClass.loadIntArrayPreferences("thisSeason", teamName1);
        if(tempResult1 == null) {
            tempResult1 = new int[]{0, 0, 0, 0};
        }
        int[] tempResult2 = prefClass.loadIntArrayPreferences("thisSeason", teamName2);
        if(tempResult2 == null) {
            tempResult2 = new int[]{0, 0, 0, 0};
        }
        int[] tempResult3 = prefClass.loadIntArrayPreferences("thisSeason", teamName3);
        if(tempResult3 == null) {
            tempResult3 = new int[]{0, 0, 0, 0};
        }
        int[] tempResult4 = prefClass.loadIntArrayPreferences("thisSeason", teamName4);
        if(tempResult4 == null) {
            tempResult4 = new int[]{0, 0, 0, 0};
        }
        int[] tempResult5 = prefClass.loadIntArrayPreferences("thisSeason", teamName5);
        if(tempResult5 == null) {
            tempResult5 = new int[]{0, 0, 0, 0};
        }
        int[] tempResult6 = prefClass.loadIntArrayPreferences("thisSeason", teamName6);
        if(tempResult6 == null) {
            tempResult6 = new int[]{0, 0, 0, 0};
        }

        // 2試合目の結果
        otherTeamResult(tempResult1, teamName1, tempResult2, teamName2, no2Game[0], no2Game[1]);
        // Each call adds one match to both teams' records and saves them.
        otherTeamResult(tempResult3, teamName3, tempResult4, teamName4, no3Game[0], no3Game[1]);
        otherTeamResult(tempResult5, teamName5, tempResult6, teamName6, no4Game[0], no4Game[1]);
    }

    /**
     * Index 0 counts matches the team outscored its opponent, 1 those it was outscored in, and 2
     * ties. For example, scores 3 and 5 give gameResult 1, so team one's index 1 and team two's
     * index 0 each rise by one.
     */
    public void otherTeamResult(int[] tempResult1, String teamName1, int[] tempResult2, String teamName2,
                                int score1, int score2) {

        int gameResult;
        if (score1 > score2) {
            gameResult = 0;
        } else if (score1 < score2) {
            gameResult = 1;
        } else {
            gameResult = 2;
        }
        switch (gameResult) {
            case 0:
                tempResult1[0]++;
                tempResult2[1]++;
                break;
            case 1:
                tempResult1[1]++;
                tempResult2[0]++;
                break;
            case 2:
                tempResult1[2]++;
                tempResult2[2]++;
                break;
            default:
                break;
        }
        // Both records are saved under the team name as key, the same key the loads above use.
        prefClass.saveGsonPreferences("thisSeason", teamName1, gson.toJson(tempResult1));
        prefClass.saveGsonPreferences("thisSeason", teamName2, gson.toJson(tempResult2));
    }
    /**
     * Writes the season effects of losing this match. League play adds one to index 3 of the
     * player's record and one win to the opponent, then plays the other matches. Tournament levels
     * pick who advances from each remaining pair, and level 5 writes nothing here.
     */
    public void saveGameResult() {
        if(selectLevel == 1) {
            int[] myTeamResult = prefClass.loadIntArrayPreferences("thisSeason", "myTeamResult");
            if (myTeamResult == null) {
                myTeamResult = new int[]{0, 0, 0, 0};
            }
            int[] tempEnemyResult = prefClass.loadIntArrayPreferences("thisSeason",
                    getEnemyName(selectLevel, stage, 0));
            if (tempEnemyResult == null) {
                tempEnemyResult = new int[]{0, 0, 0, 0};
            }
            // The player's index 3 and the opponent's index 0 (a win) go up together.
            myTeamResult[3]++;
            tempEnemyResult[0]++;
            prefClass.saveGsonPreferences("thisSeason", "myTeamResult", gson.toJson(myTeamResult));
            prefClass.saveGsonPreferences("thisSeason",
                    getEnemyName(selectLevel, stage, 0), gson.toJson(tempEnemyResult));

            otherTeamResult();  // 他のチームの結果の作成

        } else if (selectLevel != 5){
            // On stage 1 the first stored name is dropped, leaving this screen's opponent at index
            // 0, the same entry getEnemyName reads with an offset of one; later stages use the
            // winners list as stored.
            ArrayList winEnemy;
            if (stage == 1) {
                winEnemy = prefClass.loadArrayListPreferences("thisSeason", "enemyTeamName");
                winEnemy.remove(0);
            } else {
                winEnemy = prefClass.loadArrayListPreferences("thisSeason", "winTeamName");
            }

            ArrayList renewWinEnemy = new ArrayList();
            ArrayList renewWinFlg = new ArrayList();
            ArrayList tempWinFlg = prefClass.loadArrayListPreferences("thisSeason", "winTeamFlg");
            if(tempWinFlg == null) {
                tempWinFlg = new ArrayList();
            }
            // Index 0 (this screen's opponent) is skipped, and the rest are taken in pairs 1-2,
            // 3-4 and so on. A draw of 0 to 9 above 4, which is five of ten outcomes, keeps the
            // second of the pair with flag 1; otherwise the first is kept with flag 0.
            for(int i = 1; i < winEnemy.size(); i++) {
                int randFlg = new Random().nextInt(10);
                if (randFlg > 4) {
                    i++;
                    renewWinEnemy.add(winEnemy.get(i));  // 勝ったチームリスト
                    renewWinFlg.add(1);
                } else {
                    renewWinEnemy.add(winEnemy.get(i));    // 負けたチームリスト
                    i++;
                    renewWinFlg.add(0);
                }
            }
            // Each round's flag list is appended, so winTeamFlg keeps one list per round played.
            tempWinFlg.add(renewWinFlg);
            prefClass.saveGsonPreferences("thisSeason", "winTeamName", gson.toJson(renewWinEnemy));
            prefClass.saveGsonPreferences("thisSeason", "winTeamFlg", gson.toJson(tempWinFlg));
        }

        // This result string is written only for league play.
        if(selectLevel == 1) {
            prefClass.saveStringPreferences("game", "gameResult", "不戦敗");
        }
    }

    /**
     * Handles a loss without playing: clears the lineup and ready keys, updates the season and
     * history records, stops the music and opens the result screen for the level.
     */
    public void lose() {
        prefClass.removePreferences("player", "orderPlayerData");
        prefClass.removePreferences("thisSeason", "gameReadyCount");

        saveGameResult();

        // Team loss total rises by one and the win flag is cleared.
        int tempLoseTeamNum = prefClass.loadIntPreferences("history", "his_teamLose");
        tempLoseTeamNum++;
        prefClass.saveIntPreferences("history", "his_teamLose", tempLoseTeamNum);
        prefClass.saveBoolPreferences("history", "teamWinNumFlg", false);

        int maxStageNumber = prefClass.loadIntPreferences("history", "his_max");
        // These locals shadow the fields and are read again from preferences.
        int selectLevel = prefClass.loadIntPreferences("thisSeason", "selectLevel");
        int stage = prefClass.loadIntPreferences("thisSeason", "stage");
        // The best record is stored as stage plus 20, 30 or 40 by level; for example, level 3 at
        // stage 2 gives 32, saved only if it beats the stored value.
        switch (selectLevel) { // トーナメントの場合に最高記録をチェック
            case 2:
                if (maxStageNumber < stage + 20) {
                    prefClass.saveIntPreferences("history", "his_max", stage + 20);
                }
                break;
            case 3:
                if (maxStageNumber < stage + 30) {
                    prefClass.saveIntPreferences("history", "his_max", stage + 30);
                }
                break;
            case 4:
                if (maxStageNumber < stage + 40) {
                    prefClass.saveIntPreferences("history", "his_max", stage + 40);
                }
                break;
        }
        if(gamebeforeBgm.isPlaying()) {
            gamebeforeBgm.stop();
            try {
                gamebeforeBgm.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // League mode uses "終了" from stage 7 on and "途中経過" before. The no2Game to no4Game arrays
        // come from the otherTeamResult call inside saveGameResult, so that call must run first,
        // and this match is reported as 0 to 5.
        if (selectLevel == 1) { // リーグ戦で負けた場合
            Intent intent = new Intent(OrderView.this, ResultView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if(stage >= 7) {
                intent.putExtra("mode", "終了");
            } else {
                intent.putExtra("mode", "途中経過");
            }
            intent.putExtra("enemyName", getEnemyName(selectLevel, stage, 0));
            intent.putExtra("no1Game", new int[]{0, 5});
            intent.putExtra("no2Game", no2Game);
            intent.putExtra("no3Game", no3Game);
            intent.putExtra("no4Game", no4Game);
            startActivity(intent);
        } else if (selectLevel == 5) {
            // Level 5 reports a 0 to 0 score as strings, with the same mode and music keys as the
            // tournament screen.
            Intent intent = new Intent(OrderView.this, LegendView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("stage", stage);
            intent.putExtra("myPoint", String.valueOf(0));
            intent.putExtra("enemyPoint", String.valueOf(0));
            intent.putExtra("bgm", "試合後");
            intent.putExtra("mode", "敗退");
            startActivity(intent);
        } else {
            // Every other level opens the tournament screen with the stage reached.
            Intent intent = new Intent(OrderView.this, TournamentView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("stage", stage);
            intent.putExtra("bgm", "試合後");
            intent.putExtra("mode", "敗退");
            startActivity(intent);
        }
    }

    /**
     * Linear scan for any starter marked "先発"; an empty list returns false.
     */
    public boolean isSetPitcher() {

        boolean flg = false;
        for(int i = 0; i < startingPlayerList.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> tempplayerMap = (Map<String, Object>)startingPlayerList.get(i);
            if (tempplayerMap.get("pitcher").equals("先発")) {
                flg = true;
                break;
            }
        }
        return flg;

    }

    /**
     * Any touch that reaches the activity closes the alert and detail overlays, while the tutorial
     * closes only when the finger lifts. Returning true marks every such event as handled.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if(alertBackGroundImg.getVisibility() == View.VISIBLE) {
            alertFrame.setVisibility(View.GONE);
            alertBackGroundImg.setVisibility(View.GONE);
            runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
        }

        if(detailBackGroundImg.getVisibility() == View.VISIBLE) {
            detailFrame.setVisibility(View.GONE);
            detailBackGroundImg.setVisibility(View.GONE);
            runFrameDisappearAnimation(detailBackGroundImg, detailFrame);
        }

        if(helpFLG) {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                hideHelpWindow();
            }
        }

        return true;
    }

    /**
     * Shows the tutorial image for the current step; any helpStep other than 3, 4 or 5 gets the
     * last image.
     */
    public void showHelpWindow() {
        helpFLG = true;

        tutorialBG.setVisibility(View.VISIBLE);
        tutorialFrame.setVisibility(View.VISIBLE);
        tutorialImage.setVisibility(View.VISIBLE);
        if(helpStep == 3) {
            tutorialImage.setImageResource(R.drawable.tutorial23);
        } else if (helpStep == 4) {
            tutorialImage.setImageResource(R.drawable.tutorial24);
        } else if(helpStep == 5) {
            tutorialImage.setImageResource(R.drawable.tutorial25);
        } else {
            tutorialImage.setImageResource(R.drawable.tutorial26);
        }
    }

    /**
     * Closing stores "OK" under the first-run key for the current step, so the check method for
     * that step then returns false and the tutorial is not shown again.
     */
    public void hideHelpWindow() {
        helpFLG = false;

        tutorialBG.setVisibility(View.INVISIBLE);
        tutorialFrame.setVisibility(View.INVISIBLE);
        tutorialImage.setVisibility(View.INVISIBLE);

        switch(helpStep) {
            case 3:
                if(checkFirstRunStarting()) {
                    prefClass.saveStringPreferences("system", "firstRunStarting", "OK");
                }
                break;
            case 4:
                if(checkFirstRunOrder()) {
                    prefClass.saveStringPreferences("system", "firstRunOrder", "OK");
                }
                break;
            case 5:
                if(checkFirstRunPitch()) {
                    prefClass.saveStringPreferences("system", "firstRunPitch", "OK");
                }
                break;
            // Step 6 is reached only from goGame's first-run branch, so this finishes what goGame
            // held back: it clears the roster key, opens GameView and stops the music.
            case 6:
                if(checkFirstRunGame()) {
                    prefClass.saveStringPreferences("system", "firstRunGame", "OK");
                }
                prefClass.removePreferences("player", "orderPlayerData");
                Intent intent = new Intent(OrderView.this, GameView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                if(gamebeforeBgm.isPlaying()) {
                    gamebeforeBgm.stop();
                    try {
                        gamebeforeBgm.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // 出場選手取得
    public void getPlayerInfo() {
        // Replaces the roster with whatever list is stored under "orderPlayerData".
        orderPlayerList = prefClass.loadArrayListPreferences("player", "orderPlayerData");
    }

    // 相手チームの名前取得
    public String getEnemyName(int selectLevel, int stage, int enemyNumber) {
        // League level reads the name at enemyNumber from the fixed opponent row stage - 1, and
        // level 5 uses a fixed name. Tournament levels read stored lists whose entries are lists
        // with the name first; stage 1 adds one to enemyNumber, so 0 reads index 1, and a missing
        // list gives "代表".
        teamData teamDatas = new teamData();

        String enemyName;
        if (selectLevel == 1) {
            ArrayList enemyTeams = teamDatas.getOpponen(selectLevel, stage);
            int[] tempEnemyTeams = (int[])enemyTeams.get(stage - 1);
            enemyName = teamDatas.enemyData(selectLevel, tempEnemyTeams[enemyNumber]).get("name").toString();
        } else if (selectLevel == 5) {
            enemyName = "伝説最強";
        } else {
            ArrayList rawEnemyName;
            if(stage == 1) {
                rawEnemyName = prefClass.loadArrayListPreferences("thisSeason", "enemyTeamName");
                enemyNumber++;
            } else {
                rawEnemyName = prefClass.loadArrayListPreferences("thisSeason", "winTeamName");
            }
            if(rawEnemyName == null) {
                enemyName = "代表";
            } else {
                enemyName = ((ArrayList)rawEnemyName.get(enemyNumber)).get(0).toString();
            }
          }
        return enemyName;
    }

    // 画面初期化
    public void addInfo() {
        // The level line comes from ReadyView's stage text, and the title is the opponent name
        // followed by "戦".
        levelText = (TextView)findViewById(R.id.levelText);
        stageText = (TextView)findViewById(R.id.stageText);

        ReadyView readyView = new ReadyView();
        levelText.setText(readyView.getStageInfo(selectLevel, stage));
        stageText.setText(getEnemyName(selectLevel, stage, 0) + "戦");
    }

    // 画面初期化
    public void addStatus() {
        // Binds the stat labels and the grade images that setPlayerStatus fills.
        speed = (TextView)findViewById(R.id.speed);
        control = (TextView)findViewById(R.id.control);
        breaking = (TextView)findViewById(R.id.breaking);
        hitting = (TextView)findViewById(R.id.hitting);
        power = (TextView)findViewById(R.id.power);
        defense = (TextView)findViewById(R.id.defense);
        throwing = (TextView)findViewById(R.id.throwing);

        controlImg = (ImageView)findViewById(R.id.controlImg);
        breakingImg = (ImageView)findViewById(R.id.breakingImg);
        hittingImg = (ImageView)findViewById(R.id.hittingImg);
        powerImg = (ImageView)findViewById(R.id.powerImg);
        defenseImg = (ImageView)findViewById(R.id.defenseImg);
        throwingImg = (ImageView)findViewById(R.id.throwingImg);
        attendImg = (ImageView)findViewById(R.id.attendImg);

        topBottomText = (TextView)findViewById(R.id.topBottomText);
        joinNumberText = (TextView)findViewById(R.id.joinNumberText);
    }

    // 主にヘルプ用
    public void addButton() {
        // Every button shares this activity as its listener, and onClick tells them apart by
        // reference.
        helpBtn = (Button)findViewById(R.id.helpBtn);
        okBtn = (Button)findViewById(R.id.okBtn);
        cancelBtn = (Button)findViewById(R.id.cancelBtn);
        helpBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        detailBtn = (Button)findViewById(R.id.detailBtn);
        detailBtn.setOnClickListener(this);
    }

    // 画面初期化
    public void setAlertFrame() {
        // Binds the alert and detail views that setDetail, onClick and onTouchEvent use.
        alertBackGroundImg = (FrameLayout)findViewById(R.id.alertBackGroundImg);
        detailBackGroundImg = (FrameLayout)findViewById(R.id.detailBackGroundImg);
        alertFrame = (RelativeLayout)findViewById(R.id.alertFrame);
        detailFrame = (RelativeLayout)findViewById(R.id.detailFrame);
        alertSubText = (TextView)findViewById(R.id.alertSubText);
        leagueResultText = (TextView)findViewById(R.id.leagueResultText);
        detailPitcherImg = (ImageView)findViewById(R.id.detailPitcherImg);
        detailBatterImg = (ImageView)findViewById(R.id.detailBatterImg);
        detailDefenseImg = (ImageView)findViewById(R.id.detailDefenseImg);
    }

    // 主にボタン選択後のクローズ
    public void closeInfoFrame() {
        // Hides both overlays at once without the fade used in onTouchEvent.
        alertBackGroundImg.setVisibility(View.GONE);
        alertFrame.setVisibility(View.GONE);
        detailBackGroundImg.setVisibility(View.GONE);
        detailFrame.setVisibility(View.GONE);
    }

    /**
     * The stored string is shown as it is.
     */
    public void setTopBottom() {
        topBottomText.setText(prefClass.loadStringPreferences("game", "topBottom"));
    }

    // 敵の情報を取得
    public ArrayList getTeamPlayer(int selectLevel, int stage) {
        // Level 5 always reads team 1; other levels read column 0 of opponent row stage - 1, which
        // for league play is the team getEnemyName reads with enemyNumber 0.
        teamData teamDatas = new teamData();

        ArrayList teamPlayer;
        int[] tempEnemyTeams;
        if(selectLevel == 5) {
            teamPlayer = (ArrayList)teamDatas.enemyData(selectLevel, 1).get("player");
        } else {
            ArrayList enemyTeams = teamDatas.getOpponen(selectLevel, stage);
            tempEnemyTeams = (int[]) enemyTeams.get(stage - 1);
            teamPlayer = (ArrayList)teamDatas.enemyData(selectLevel, tempEnemyTeams[0]).get("player");
        }
        return teamPlayer;
    }

    // 画面初期化
    public void setDetail() {
        // League play shows the opponent's first three record counters, or zeros when none is
        // stored. Level 5 shows the match number, and tournaments show stage - 1 wins, so stage 3
        // reads "2勝".
        if (selectLevel == 1) {
            int[] tempResult = prefClass.loadIntArrayPreferences(
                    "thisSeason", getEnemyName(selectLevel, stage, 0));
            if (tempResult == null) {
                tempResult = new int[]{0, 0, 0};
            }
            leagueResultText.setText(getString(R.string.leagueResult,
                    tempResult[0], tempResult[1], tempResult[2]));
        } else if (selectLevel == 5) {
            leagueResultText.setText(String.valueOf(stage) + "戦目");
        } else {
            leagueResultText.setText(String.valueOf(stage - 1) + "勝");
        }

        // 対戦チーム内での順位情報
        // 詳細
        ArrayList enemyPlayeData = getTeamPlayer(selectLevel, stage);

        // calcTeamStatus returns grades that fill the pitcher, batter and defense images from
        // indexes 0, 1 and 2; each bitmap is cleared before its resource is set.
        TopView top = new TopView();
        int[] teamRank = top.calcTeamStatus(enemyPlayeData);
        detailPitcherImg.setImageBitmap(null);
        detailPitcherImg.setImageResource(top.checkStatusImg(teamRank[0]));
        detailBatterImg.setImageBitmap(null);
        detailBatterImg.setImageResource(top.checkStatusImg(teamRank[1]));
        detailDefenseImg.setImageBitmap(null);
        detailDefenseImg.setImageResource(top.checkStatusImg(teamRank[2]));
    }

    // 画面初期化
    public void setInitFrame() {
        // Only the starting frame is left visible; it must be assigned before startingListView
        // calls setPlayerStatus, which reads its visibility.
        startingFrame = (RelativeLayout)findViewById(R.id.startingFrame);
        orderFrame = (RelativeLayout)findViewById(R.id.orderFrame);
        pitcherFrame = (RelativeLayout)findViewById(R.id.pitcherFrame);

        orderFrame.setVisibility(View.GONE);
        pitcherFrame.setVisibility(View.GONE);

        setStartingNumber();

        cancelBtn.setVisibility(View.GONE);

        startingListView();
    }

    /**
     * Starters get a badge bitmap, and bench players get a null bitmap so their row shows none.
     */
    @SuppressWarnings("unchecked")
    public ItemObj getStartingItemObj(int row) {

        ItemObj item = new ItemObj();
        Map<String, Object> tempPlayer = (Map<String, Object>)orderPlayerList.get(row);
        Bitmap bmp = null;
        Resources r = getResources();

        if(tempPlayer.get("starting").toString().equals("スタメン")) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.startingmember);
        }

        item.setName((String)tempPlayer.get("name"));
        item.setBitmap(bmp);

        return item;
    }

    /**
     * Reads startingPlayerList, so it is valid only after the first OK press has built that list.
     */
    @SuppressWarnings("unchecked")
    public ItemObj getOrderItemObj(int row) {

        ItemObj item = new ItemObj();
        Map<String, Object> tempPlayer = (Map<String, Object>)startingPlayerList.get(row);

        item.setNameCenter((String) tempPlayer.get("name"));

        return item;
    }

    /**
     * Only the starter marked "先発" gets the pitcher bitmap.
     */
    @SuppressWarnings("unchecked")
    public ItemObj getPitcherItemObj(int row) {

        ItemObj item = new ItemObj();
        Map<String, Object> tempPlayer = (Map<String, Object>)startingPlayerList.get(row);
        Bitmap bmp = null;
        Resources r = getResources();

        if(tempPlayer.get("pitcher").toString().equals("先発")) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.pitcher);
        }
        item.setName((String)tempPlayer.get("name"));
        item.setBitmap(bmp);

        return item;
    }

    // listviewのセット
    public void startingListView() {

        // One item for each roster entry, in roster order.
        startingItemList = new ArrayList();
        for (int i = 0; i < orderPlayerList.size(); i++) {
            startingItemList.add(getStartingItemObj(i));
        }
        startingAdapter = new CustomAdapter(getApplicationContext(), startingItemList);
        startingList = (ListView)findViewById(R.id.startingList);
        startingList.setAdapter(startingAdapter);

        // Row 0 is checked and its stats shown whenever the list is rebuilt, but selectedRow is
        // left unchanged.
        startingList.setItemChecked(0, true);
        setPlayerStatus(0);

        // A tap toggles that player's starter mark, updates the count and rebuilds only that row's
        // item.
        startingList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(prefClass.loadBoolPreferences("system", "SE")) {
                    mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                selectedRow = position;
                changeStarting(selectedRow);
                startingItemList.set(selectedRow, getStartingItemObj(selectedRow));
                startingAdapter.notifyDataSetChanged();
                setPlayerStatus(position);
                closeInfoFrame();
            }
        });
    }

    // listviewのセット
    public void orderListView() {
        // A new adapter is filled from startingPlayerList in its current order, so order and names
        // match by index.
        orderAdapter = new OrderAdapter(this);
        for (int i = 0; i < startingPlayerList.size(); i++) {
            orderAdapter.add(getOrderItemObj(i).getNameCenter());
        }
        orderList = (ListView)findViewById(R.id.orderList);
        orderList.setAdapter(orderAdapter);
        // Moves rows only while a drag started from a handle is active; other touches go through
        // to the ListView.
        orderList.setOnTouchListener(new ListView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                if (mSortable) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE :
                            // Each time the finger reaches a new row, the dragged Map and its name
                            // are both moved to that index. For example, dragging B from index 1
                            // onto row 3 of A,B,C,D removes B to give A,C,D, then inserts it at 3
                            // to give A,C,D,B.
                            int position = orderList.pointToPosition((int)event.getX(), (int)event.getY());
                            if (position >= 0) {
                                if (position != mPosition) {
                                    // Taken before the removal, since removal shifts the indexes
                                    // that follow.
                                    Map<String, Object> tempCurrent = (Map<String, Object>)startingPlayerList.get(mPosition);
                                    startingPlayerList.remove(mPosition);
                                    mStartPosition = mPosition;
                                    mPosition = position;
                                    orderAdapter.remove(mDragString);
                                    orderAdapter.insert(mDragString, mPosition);
                                    // 自身のリスト入れ替え
                                    if (mStartPosition < mPosition) {								// 順列を上げた場合
                                        // Both directions put the Map at the new index, since the
                                        // removal above has already closed the gap.
                                        startingPlayerList.add(mPosition, tempCurrent);
                                    } else if (mStartPosition > mPosition) {	// 順列を下げた場合
                                        startingPlayerList.add(mPosition, tempCurrent);
                                    }
                                }
                                // Consuming moves over a row keeps the list from scrolling while a
                                // row is dragged.
                                consumed = true;
                            }
                            break;
                        // Lifting, cancelling or leaving the list ends the drag and redraws the
                        // rows.
                        case MotionEvent.ACTION_UP :
                        case MotionEvent.ACTION_CANCEL :
                        case MotionEvent.ACTION_OUTSIDE :
                            stopDrag();
                            consumed = true;
                            break;
                        default :
                            break;
                    }
                }
                return consumed;
            }
        });
        // A plain tap clears dragFlg, so getView stops resetting row backgrounds for the drag.
        orderList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dragFlg = false;
                selectedRow = position;
                orderAdapter.notifyDataSetChanged();
                setPlayerStatus(position);
                closeInfoFrame();
            }
        });
    }

    // listviewのセット
    public void startDrag(String string) {
        // Called when a drag handle is pressed; the redraw shows the dragged row highlighted and
        // translucent.
        mSortable = true;  // ソートを可能にする
        mDragString = string; // ドラッグ対象文字列
        orderAdapter.notifyDataSetChanged();
    }

    // listviewのセット
    public void stopDrag() {
        // The redraw restores the row that was dragged to its normal look.
        mPosition = -1;       // ポジションを未定義に
        mSortable = false;    // ソートを不可にする
        mDragString = null;   // ドラッグ対象文字列を破棄する
        orderAdapter.notifyDataSetChanged();
    }

    // listviewのセット
    public void pitcherListView() {
        // Always builds nine rows from the first nine starters, and preselects the current "先発"
        // starter, or row 0 if there is none.
        pitcherItemList = new ArrayList();
        for (int i = 0; i < 9; i++) {
            pitcherItemList.add(getPitcherItemObj(i));
        }
        pitcherAdapter = new CustomAdapter(getApplicationContext(), pitcherItemList);
        pitcherList = (ListView)findViewById(R.id.pitcherList);
        pitcherList.setAdapter(pitcherAdapter);

        selectedRow = checkPitcherPosition();
        pitcherList.setItemChecked(selectedRow, true);

        pitcherList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(prefClass.loadBoolPreferences("system", "SE")) {
                    mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                selectedRow = position;
                selectPitcher(selectedRow);
                pitcherAdapter.notifyDataSetChanged();
                setPlayerStatus(position);
                closeInfoFrame();
            }
        });
    }

    // スターティングのアップデート
    public void changeStarting(int row) {
        // Flips one player between "スタメン" and "控え" and moves joinNumber by one; for example, 8
        // starters plus one more gives 9 and turns the label black.
        @SuppressWarnings("unchecked")
        Map<String, Object> playerMap = (Map<String, Object>) orderPlayerList.get(row);
        if(playerMap.get("starting").equals("スタメン")) {
            playerMap.put("starting", "控え");
            joinNumber--;
        } else {
            playerMap.put("starting", "スタメン");
            joinNumber++;
        }
        orderPlayerList.set(row, playerMap);
        joinNumberText.setText(getString(R.string.startingNumber, joinNumber));
        if(joinNumber < 9) {
            joinNumberText.setTextColor(Color.RED);
        } else {
            joinNumberText.setTextColor(Color.BLACK);
        }
    }

    // スターティングのアップデート
    public int checkPitcherPosition() {

        // Returns the first index marked "先発", or 0 when none is, so the list still has a row
        // checked.
        int position = 0;
        for (int i = 0; i < startingPlayerList.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> tempplayerMap = (Map<String, Object>)startingPlayerList.get(i);
            if (tempplayerMap.get("pitcher").equals("先発")) {
                position = i;
                break;
            }
        }
        return position;
    }

    // スターティングのアップデート
    public void selectPitcher(int row) {
        // Covers indexes 0 to 8 only: the chosen row gets "先発" and every other one "控え", so
        // exactly one of the nine is the pitcher; the caller refreshes the adapter.
        for (int i = 0; i < 9; i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> playerMap = (Map<String, Object>) startingPlayerList.get(i);
            if(i == row) {
                playerMap.put("pitcher", "先発");
            } else {
                playerMap.put("pitcher", "控え");
            }
            startingPlayerList.set(i, playerMap);
            pitcherItemList.set(i, getPitcherItemObj(i));
        }
    }

    /**
     * Recounts from zero so the label matches the roster after a load or rebuild.
     */
    public void setStartingNumber() {
        // joinNumberのリセット
        joinNumber = 0;
        for (int i = 0; i < orderPlayerList.size();i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> playerMap = (Map<String, Object>)orderPlayerList.get(i);
            if(playerMap.get("starting").toString().equals("スタメン")) {
                joinNumber++;
            }
        }
        joinNumberText.setText(getString(R.string.startingNumber, joinNumber));
        if(joinNumber < 9) {
            joinNumberText.setTextColor(Color.RED);
        } else {
            joinNumberText.setTextColor(Color.BLACK);
        }
    }

    // スターティングのアップデート
    @SuppressWarnings("unchecked")
    public void setPlayerStatus(int row) {
        // The row indexes orderPlayerList while the starting frame is visible and
        // startingPlayerList otherwise. Stats are stored as strings and parsed to int for the
        // grade images; speed has only a label and attend only an image.
        Map<String, Object> tempPlayer;

        if (startingFrame.getVisibility() == View.VISIBLE) {
            tempPlayer = (Map<String, Object>) orderPlayerList.get(row);
        } else {
            tempPlayer = (Map<String, Object>) startingPlayerList.get(row);
        }
        String tempSpeed = (String)tempPlayer.get("speed");
        String tempControl = (String)tempPlayer.get("control");
        String tempBreaking = (String)tempPlayer.get("breaking");
        String tempHitting = (String)tempPlayer.get("hitting");
        String tempPower = (String)tempPlayer.get("power");
        String tempDefense = (String)tempPlayer.get("defense");
        String tempThrowing = (String)tempPlayer.get("throwing");
        String tempAttend = (String)tempPlayer.get("attend");
        speed.setText(tempSpeed);
        control.setText(tempControl);
        breaking.setText(tempBreaking);
        hitting.setText(tempHitting);
        power.setText(tempPower);
        defense.setText(tempDefense);
        throwing.setText(tempThrowing);

        TopView top = new TopView();
        controlImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempControl)));
        breakingImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempBreaking)));
        hittingImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempHitting)));
        powerImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempPower)));
        defenseImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempDefense)));
        throwingImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempThrowing)));
        attendImg.setImageResource(top.checkStatusImg(Integer.parseInt(tempAttend)));
    }

	/**
	 * Leaving with the Home button stops the music and prepares it to start again.
	 */
	@Override
	public void onUserLeaveHint() {
        if(gamebeforeBgm.isPlaying()) {
            gamebeforeBgm.stop();
            try {
                gamebeforeBgm.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
	/**
	 * Back opens the top screen with any activities above it cleared; returning false for every
	 * key leaves the event unconsumed, so the system's default handling still runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// トップ画面へ遷移
			Intent intent = new Intent(OrderView.this, TopView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
            if(gamebeforeBgm.isPlaying()) {
                gamebeforeBgm.stop();
                try {
                    gamebeforeBgm.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
			break;
		}
		return false;
	}
    /**
     * Both views fade in from alpha 0 to 1 over 100 ms through property animators.
     */
    public void runFrameAppearAnimation(View backFrame, View alertFrame) {
        // フェードインの設定
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator backFrameAnimator = ObjectAnimator.ofPropertyValuesHolder(backFrame, alpha);
        backFrameAnimator.setDuration(100);
        backFrameAnimator.start();

        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator alertFrameAnimator = ObjectAnimator.ofPropertyValuesHolder(alertFrame, alpha2);
        alertFrameAnimator.setDuration(100);
        alertFrameAnimator.start();
    }

    /**
     * Both views fade out over 100 ms through view animations; when the front frame's fade ends,
     * both are set to GONE.
     */
    public void runFrameDisappearAnimation(final View backFrame, final View alertFrame) {
        // AlphaAnimationの設定
        AlphaAnimation backFrameAlpha = new AlphaAnimation(1.0f, 0.0f);
        backFrameAlpha.setDuration(100);
        AlphaAnimation alertFrameAlpha = new AlphaAnimation(1.0f, 0.0f);
        alertFrameAlpha.setDuration(100);

        alertFrameAlpha.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // 終了時に両方のフレームを非表示にする
                backFrame.setVisibility(View.GONE);
                alertFrame.setVisibility(View.GONE);
            }
        });
        backFrame.startAnimation(backFrameAlpha);
        alertFrame.startAnimation(alertFrameAlpha);
    }

    /**
     * True while nothing is stored under the key, which hideHelpWindow sets to "OK" when the
     * tutorial for that step closes.
     */
    public boolean checkFirstRunStarting() {
        boolean tutorialFLG;
        String saveVal = prefClass.loadStringPreferences("system", "firstRunStarting");
        if(saveVal == null) {
            tutorialFLG = true;
        } else {
            tutorialFLG = false;
        }
        return tutorialFLG;
    }

    public boolean checkFirstRunOrder() {
        boolean tutorialFLG;
        String saveVal = prefClass.loadStringPreferences("system", "firstRunOrder");
        if(saveVal == null) {
            tutorialFLG = true;
        } else {
            tutorialFLG = false;
        }
        return tutorialFLG;
    }

    public boolean checkFirstRunPitch() {
        boolean tutorialFLG;
        String saveVal = prefClass.loadStringPreferences("system", "firstRunPitch");
        if(saveVal == null) {
            tutorialFLG = true;
        } else {
            tutorialFLG = false;
        }
        return tutorialFLG;
    }

    public boolean checkFirstRunGame() {
        boolean tutorialFLG;
        String saveVal = prefClass.loadStringPreferences("system", "firstRunGame");
        if(saveVal == null) {
            tutorialFLG = true;
        } else {
            tutorialFLG = false;
        }
        return tutorialFLG;
    }

    /**
     * Keeps its own mStrings list beside the ArrayAdapter storage, and getView reads mStrings.
     * Add, insert, remove and clear are overridden so the two lists keep the same order.
     */
    public class OrderAdapter extends ArrayAdapter<String> {
        private LayoutInflater mInflater;
        private ArrayList<String> mStrings = new ArrayList<String>();

        public OrderAdapter(Context context) {
            super(context, 0);
            // 限定したインフレータのみ
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void add(String string) {
            super.add(string);
            mStrings.add(string);
        }

        @Override
        public void insert(String string, int index) {
            super.insert(string, index);
            mStrings.add(index, string);
        }

        @Override
        public void remove(String string) {
            // Removes the first equal string from both lists, so two players with the same name
            // are matched by order.
            super.remove(string);
            mStrings.remove(string);
        }

        @Override
        public void clear() {
            super.clear();
            mStrings.clear();
        }

        /**
         * Reuses row views through ViewHolder, shows the 1-based order, and attaches a drag handle
         * that starts dragging this row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final ViewHolder holder;
            if (view == null) {
                view = mInflater.inflate(R.layout.listviewcell, parent, false);
                assert view != null;
                holder = new ViewHolder();
                holder.order = (TextView)view.findViewById(R.id.orderText);
                holder.name = (TextView)view.findViewById(R.id.orderNameText);
                holder.handle = (ImageView)view.findViewById(R.id.detailImg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }
            // The checked row gets the selected frame and every other row the plain frame, before
            // the drag styling below.
            ListView listView = (ListView)parent;
            if(listView.getCheckedItemPosition() == position) {
                view.setBackgroundResource(R.drawable.nameselectedframe);
            } else {
                view.setBackgroundResource(R.drawable.nameframe);
            }
            final String string = mStrings.get(position);
            // Position 0 shows "1:".
            holder.order.setText(String.valueOf(position + 1) + ":");
            holder.name.setText(string);
            holder.handle.setBackgroundResource(R.drawable.orderhandle);

            // The listener is set again on each bind, so it captures this row's current position
            // and name.
            holder.handle.setOnTouchListener(new ImageView.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consumed = false;
                    int action = event.getAction();	// イベントの種類
                    if (action == MotionEvent.ACTION_DOWN) {
                        consumed = true;
                        dragFlg = true;
                        mPosition = position;
                        startDrag(string);

                        selectedRow = position;
                        orderAdapter.notifyDataSetChanged();
                        setPlayerStatus(position);
                        closeInfoFrame();
                    }
                    return consumed;
                }
            });

            // ドラッグ中は選択色にする
            if ((mDragString != null) && mDragString.equals(string)) {
                // The dragged row is highlighted at 0.7 alpha; other rows are reset to the plain
                // frame and full alpha only while dragFlg is set.
                view.setBackgroundResource(R.drawable.nameselectedframe);
                view.setAlpha(0.7f);
            } else {
                if (dragFlg == true) {
                    view.setBackgroundResource(R.drawable.nameframe);
                    view.setAlpha(1.0f);
                }
            }
            return view;
        }
    }

    // Viewの使い回しを行う
    static class ViewHolder {
        /**
         * Caches each recycled row's sub-views so getView skips repeated lookups.
         */
        TextView order;
        TextView name;
        ImageView handle;
    }

}
