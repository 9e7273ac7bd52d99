/*
 * Shows the eight-team league table for the current season and, at season end, settles the outcome
 * in stored preferences. onCreate reads the mode and music choice from the launching intent, then
 * fills the screen in a fixed order: frames, level line, titles, buttons and, last, the ranking.
 * The ranking comes from calcTeamRanking, which builds the table from stored per-team results and
 * sorts it by points. The ranking step sets myTeamName and myRank, which checkLegendList and the
 * next-button handler in onClick read later. Pressing next saves a win or resets the season, then
 * shows a message frame that a tap or press turns into a return to the top screen.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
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
import java.util.Comparator;

/**
 * リーグシステム画面のActivity
 */
public class LeagueView extends AppActivity implements View.OnClickListener {
    /** AdView用ユニットID */
    public static final String ADMOB_MEDIATION_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /** AdSize種類 */
    public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
    /** 広告View */
    AdView adView;

    /**
     * Level read from the "thisSeason" preferences and passed with stage to ReadyView.getStageInfo
     * for the level line.
     */
    private int selectLevel;
    /**
     * Stage number from the intent extra "stage", 0 when the extra is absent.
     */
    private int stage;
    /**
     * List position of the own team in the sorted table, set by addRanking only in the "終了" and
     * "優勝" modes and left at 0 otherwise; onClick, showMessage and checkLegendList branch on
     * whether it is 1.
     */
    private int myRank;
    /**
     * Screen mode from the intent, compared with "途中経過", "終了" and "優勝". equals is called on it in
     * onCreate, addText, addButton and addRanking, so the intent must supply it.
     */
    private String mode;
    /**
     * Music choice from the intent: "通常" selects normalBgm in onStart and any other value selects
     * gameafterBgm. equals is called on it, so it must be present when BGM is enabled.
     */
    private String bgm;
    /**
     * Own team name, filled by calcTeamRanking from the "system" preferences and matched against
     * the sorted names to find myRank.
     */
    String myTeamName;

    private RelativeLayout alertFrame; //メッセージ用Frame
    private RelativeLayout resultFrame;
    private FrameLayout alertBackGroundImg; //背景画像
    private TextView alertText; //メッセージ表示
    private TextView alertSubText; //メッセージ表示
    /**
     * Queue of newly earned title names. The head is the one on screen, and
     * runLegendAppearAnimation removes it when its display ends.
     */
    private ArrayList compLegend;
    /**
     * Title list loaded from the "legend" preferences. Each entry is itself a list whose index 1
     * holds the title text and whose index 3 holds "0" until checkLegendList awards it and sets
     * "1".
     */
    private ArrayList legendListArray;
    private FrameLayout legendBG; //背景画像
    private RelativeLayout legendFrame; //Frame用
    private TextView legendText; //称号文表示
    private TextView levelText; //レベル表示
    private TextView titleText;
    private TextView no1RankText;
    private TextView no2RankText;
    private TextView no3RankText;
    private TextView no4RankText;
    private TextView no5RankText;
    private TextView no6RankText;
    private TextView no7RankText;
    private TextView no8RankText;
    private TextView no1NameText;
    private TextView no2NameText;
    private TextView no3NameText;
    private TextView no4NameText;
    private TextView no5NameText;
    private TextView no6NameText;
    private TextView no7NameText;
    private TextView no8NameText;
    private TextView no1ResultText;
    private TextView no2ResultText;
    private TextView no3ResultText;
    private TextView no4ResultText;
    private TextView no5ResultText;
    private TextView no6ResultText;
    private TextView no7ResultText;
    private TextView no8ResultText;
    private TextView no1PointText;
    private TextView no2PointText;
    private TextView no3PointText;
    private TextView no4PointText;
    private TextView no5PointText;
    private TextView no6PointText;
    private TextView no7PointText;
    private TextView no8PointText;
    private Button nextBtn;
    private Button backBtn;

    /**
     * Value saved as "bonusStadium" on the first league win and shown as the bonus amount in the
     * message sub text.
     */
    private static int BONUS_POINT = 100;
    /**
     * Preference store used by every method here, with keys grouped under section names such as
     * "system", "thisSeason", "point", "history" and "legend".
     */
    PreferenceClass prefClass;


    /**
     * 画面が生成されたときのイベント
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.leaguelayout);

        prefClass = new PreferenceClass(getApplicationContext());

        // AdView生成
        adView = new AdView(this);
        // Each LeagueView has its own adView, which the lifecycle methods pause, resume and
        // destroy.
        adView.setAdUnitId(ADMOB_MEDIATION_ID);
        adView.setAdSize(ADMOB_ADSIZE);

        //広告の読み込み完了＆失敗リスナ設定
        adView.setAdListener(new AdListener() {

            //広告の再読み込みを一度だけ行うためのフラグ
            private boolean isFailed = false;

            // 広告の読み込み失敗したときの処理
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // まだ失敗していない場合のみ再び広告の読み込みを行う
                if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR
                        || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !isFailed) {
                    // The flag is set before reloading, so if the retry fails as well no further
                    // reload follows. onAdLoaded clears it, so after any success one more retry is
                    // allowed.
                    isFailed = true;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }

            // 広告の読み込みが成功したときの処理
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // 失敗フラグクリア
                isFailed = false;
            }
        });

        // レイアウトに広告Viewを追加
        LinearLayout layoutView = (LinearLayout) findViewById(R.id.adview);
        // The banner goes into the layout's adview container before the first load, so a loaded ad
        // appears there.
        layoutView.addView(adView);

        // 広告の読み込み
        AdRequest adReq = new AdRequest.Builder().build();
        adView.loadAd(adReq);

        // モード情報を受け取り、表記を切り替え
        Intent intent = getIntent();
        // mode and bgm are read before any add* call, because addText, addButton and addRanking
        // branch on mode. selectLevel comes from stored preferences, while stage comes from the
        // intent.
        mode = intent.getStringExtra("mode");
        bgm = intent.getStringExtra("bgm");
        selectLevel = prefClass.loadIntPreferences("thisSeason", "selectLevel");
        stage = intent.getIntExtra("stage", 0);
        //　フレームレイアウトの読み込み
        addFrame();
        //　レベルの読み込み
        addInfo();
        //　テキストの読み込み
        addText();
        //  ボタンの読み込み
        addButton();
        //  順位の表記
        addRanking();

        // checkLegendList runs only in the "終了" mode and must follow addRanking, which sets
        // myRank. A title is awarded only when myRank is 1.
        if (mode.equals("終了")) {
            checkLegendList();
        }
    }

    @Override
    protected void onPause() {
        //ポーズ時の処理
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //アプリ終了時の処理
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //ポーズからの復帰時の処理
        if (adView != null) adView.resume();
    }

    /**
     * Music starts only if the "BGM" preference is on and the chosen player is not already
     * playing. onUserLeaveHint and goTop stop and re-prepare the players, so this start can run
     * them again.
     */
    @Override
    public void onStart() {
        super.onStart();

        //BGM再生
        if (prefClass.loadBoolPreferences("system", "BGM")) {
            // 通常はnormalBgm、それ以外はgameafterBgm
            if (bgm.equals("通常")) {
                if (normalBgm.isPlaying() == false) {
                    normalBgm.start();
                }
            } else {
                if (gameafterBgm.isPlaying() == false) {
                    gameafterBgm.start();
                }
            }
        }
    }

    // フレームを読み込む
    public void addFrame() {
        //アラート用Frameの取得
        alertBackGroundImg = (FrameLayout) findViewById(R.id.alertBackGroundImg);
        // These frame fields are used by onClick, onTouchEvent, showMessage and checkLegendList,
        // so onCreate binds them before any of those can run.
        alertFrame = (RelativeLayout) findViewById(R.id.alertFrame);
        resultFrame = (RelativeLayout) findViewById(R.id.resultFrame);
        alertText = (TextView) findViewById(R.id.alertText);
        alertSubText = (TextView) findViewById(R.id.alertSubText);

        // 称号獲得用
        legendBG = (FrameLayout) findViewById(R.id.legendBG);
        legendFrame = (RelativeLayout) findViewById(R.id.legendFrame);
        legendText = (TextView) findViewById(R.id.legendText);
    }

    // レベル(季節)の読み込み
    public void addInfo() {
        // In the "終了" and "優勝" modes, addRanking later replaces this stage text with the final
        // league position.
        levelText = (TextView) findViewById(R.id.levelText);
        ReadyView readyView = new ReadyView();
        levelText.setText(readyView.getStageInfo(selectLevel, stage));

    }

    // テキストの読み込み
    public void addText() {
        // Binds four columns (rank, name, result, points) for rows 1 to 8. Row n shows the team at
        // index n-1 of the sorted list.
        titleText = (TextView) findViewById(R.id.titleText);
        no1RankText = (TextView) findViewById(R.id.no1RankText);
        no2RankText = (TextView) findViewById(R.id.no2RankText);
        no3RankText = (TextView) findViewById(R.id.no3RankText);
        no4RankText = (TextView) findViewById(R.id.no4RankText);
        no5RankText = (TextView) findViewById(R.id.no5RankText);
        no6RankText = (TextView) findViewById(R.id.no6RankText);
        no7RankText = (TextView) findViewById(R.id.no7RankText);
        no8RankText = (TextView) findViewById(R.id.no8RankText);

        no1NameText = (TextView) findViewById(R.id.no1NameText);
        no2NameText = (TextView) findViewById(R.id.no2NameText);
        no3NameText = (TextView) findViewById(R.id.no3NameText);
        no4NameText = (TextView) findViewById(R.id.no4NameText);
        no5NameText = (TextView) findViewById(R.id.no5NameText);
        no6NameText = (TextView) findViewById(R.id.no6NameText);
        no7NameText = (TextView) findViewById(R.id.no7NameText);
        no8NameText = (TextView) findViewById(R.id.no8NameText);

        no1ResultText = (TextView) findViewById(R.id.no1ResultText);
        no2ResultText = (TextView) findViewById(R.id.no2ResultText);
        no3ResultText = (TextView) findViewById(R.id.no3ResultText);
        no4ResultText = (TextView) findViewById(R.id.no4ResultText);
        no5ResultText = (TextView) findViewById(R.id.no5ResultText);
        no6ResultText = (TextView) findViewById(R.id.no6ResultText);
        no7ResultText = (TextView) findViewById(R.id.no7ResultText);
        no8ResultText = (TextView) findViewById(R.id.no8ResultText);

        no1PointText = (TextView) findViewById(R.id.no1PointText);
        no2PointText = (TextView) findViewById(R.id.no2PointText);
        no3PointText = (TextView) findViewById(R.id.no3PointText);
        no4PointText = (TextView) findViewById(R.id.no4PointText);
        no5PointText = (TextView) findViewById(R.id.no5PointText);
        no6PointText = (TextView) findViewById(R.id.no6PointText);
        no7PointText = (TextView) findViewById(R.id.no7PointText);
        no8PointText = (TextView) findViewById(R.id.no8PointText);

        // モード判定
        if (mode.equals("終了") || mode.equals("優勝")) {
            // Only the two ending modes get the final title; "途中経過" and any other mode get the
            // halfway title.
            titleText.setText(getString(R.string.titleLast));
        } else {
            titleText.setText(getString(R.string.titleHalfway));
        }
    }

    // ボタンの読み込み
    public void addButton() {

        // One button is hidden per mode. In "途中経過" and "優勝", back is shown and simply closes this
        // screen. In other modes, next is relabelled as home and runs the season-end handling in
        // onClick.
        nextBtn = (Button) findViewById(R.id.nextBtn);
        backBtn = (Button) findViewById(R.id.backBtn);

        nextBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // モード判定
        if (mode.equals("途中経過") || mode.equals("優勝")) {
            nextBtn.setVisibility(View.INVISIBLE);
            backBtn.setText(getString(R.string.btnBack));
        } else {
            nextBtn.setText(getString(R.string.btnHome));
            backBtn.setVisibility(View.INVISIBLE);
        }

    }

    // 同点の際に順位変更を色変化と一緒に行う
    public void setRankText(int cnt, int rank, boolean changFlag) {

        // cnt is an index into the sorted list, so cnt 1 to 7 maps to rows 2 to 8. Row 1 is set
        // directly in addRanking, and any other cnt matches no case and changes nothing. changFlag
        // also turns the text red, which marks a team tied for first.
        if (changFlag) {
            switch (cnt) {
                case 1:
                    no2RankText.setTextColor(Color.RED);
                    no2RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 2:
                    no3RankText.setTextColor(Color.RED);
                    no3RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 3:
                    no4RankText.setTextColor(Color.RED);
                    no4RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 4:
                    no5RankText.setTextColor(Color.RED);
                    no5RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 5:
                    no6RankText.setTextColor(Color.RED);
                    no6RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 6:
                    no7RankText.setTextColor(Color.RED);
                    no7RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 7:
                    no8RankText.setTextColor(Color.RED);
                    no8RankText.setText(String.valueOf(rank) + "位");
                    break;
            }
        } else {
            switch (cnt) {
                case 1:
                    no2RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 2:
                    no3RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 3:
                    no4RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 4:
                    no5RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 5:
                    no6RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 6:
                    no7RankText.setText(String.valueOf(rank) + "位");
                    break;
                case 7:
                    no8RankText.setText(String.valueOf(rank) + "位");
                    break;
            }
        }

    }

    // 順位表記と結果の表記
    public void addRanking() {
        // Ranks are shared on ties. A team with the same points as the one above keeps that rank;
        // otherwise its rank jumps to its position. For points 20, 20, 15, 15, 10, indices 1 to 4
        // get ranks 1 (red), 3, 3 and 5, and index 0 is set to 1 below.
        ArrayList<team> teamRankingArray = calcTeamRanking();
        int rank = 1;

        for (int i = 1; i < teamRankingArray.size(); i++) {

            if (teamRankingArray.get(i).getPoint() == (teamRankingArray.get(i - 1).getPoint())) {
                if (rank == 1) {
                    // 同点で1位の場合は色も変える
                    setRankText(i, rank, true);
                } else {
                    // 同点の時は順位を保持
                    setRankText(i, rank, false);
                }
            } else {
                rank = i + 1;
                setRankText(i, rank, false);
            }

        }

        // Row 1 is always labelled first and shown in red, because the loop above starts at index
        // 1.
        no1RankText.setText("1位");
        no1RankText.setTextColor(Color.RED);
        // Indices 0 to 7 are read directly, so the list must hold eight teams, which
        // calcTeamRanking always builds.
        no1NameText.setText(teamRankingArray.get(0).getName());
        int result[] = teamRankingArray.get(0).getResult();
        // leagueResult is formatted with the first three result counts only; the fourth stored
        // count is not shown.
        no1ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no1PointText.setText(String.valueOf(teamRankingArray.get(0).getPoint()) + "点");

        no2NameText.setText(teamRankingArray.get(1).getName());
        result = teamRankingArray.get(1).getResult();
        no2ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no2PointText.setText(String.valueOf(teamRankingArray.get(1).getPoint()) + "点");

        no3NameText.setText(teamRankingArray.get(2).getName());
        result = teamRankingArray.get(2).getResult();
        no3ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no3PointText.setText(String.valueOf(teamRankingArray.get(2).getPoint()) + "点");

        no4NameText.setText(teamRankingArray.get(3).getName());
        result = teamRankingArray.get(3).getResult();
        no4ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no4PointText.setText(String.valueOf(teamRankingArray.get(3).getPoint()) + "点");

        no5NameText.setText(teamRankingArray.get(4).getName());
        result = teamRankingArray.get(4).getResult();
        no5ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no5PointText.setText(String.valueOf(teamRankingArray.get(4).getPoint()) + "点");

        no6NameText.setText(teamRankingArray.get(5).getName());
        result = teamRankingArray.get(5).getResult();
        no6ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no6PointText.setText(String.valueOf(teamRankingArray.get(5).getPoint()) + "点");

        no7NameText.setText(teamRankingArray.get(6).getName());
        result = teamRankingArray.get(6).getResult();
        no7ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no7PointText.setText(String.valueOf(teamRankingArray.get(6).getPoint()) + "点");

        no8NameText.setText(teamRankingArray.get(7).getName());
        result = teamRankingArray.get(7).getResult();
        no8ResultText.setText(getString(R.string.leagueResult, result[0], result[1], result[2]));
        no8PointText.setText(String.valueOf(teamRankingArray.get(7).getPoint()) + "点");

        // 自チームの順位の取得と表記
        if (mode.equals("終了") || mode.equals("優勝")) {

            // The sort is stable and the own team was added first, so it sorts ahead of every team
            // with equal points. Its list position therefore equals the shared rank shown in its
            // row. If several teams carry the own team's name, the last match sets myRank.
            for (int i = 0; i < teamRankingArray.size(); i++) {
                if (teamRankingArray.get(i).getName().equals(myTeamName)) {
                    myRank = i + 1;
                }
            }

            // The level line now shows the final place, for example "リーグ3位" for myRank 3,
            // replacing the stage text set in addInfo.
            if (myRank == 1) {
                levelText.setText("リーグ優勝");
                levelText.setTextColor(Color.RED);
            } else {
                levelText.setText("リーグ" + String.valueOf(myRank) + "位");
            }
        }

    }

    /**
     * Builds eight entries, the own team first and then the teams from enemyData(1, n) for n from
     * 1 to 7, and sorts them by points, highest first. Enemy counts are read from "thisSeason"
     * under each team's name and the own team's under "myTeamResult". A missing array becomes four
     * zeros. The method also sets myTeamName, which addRanking relies on right after this call.
     */
    public ArrayList<team> calcTeamRanking() {
        // 自分の試合結果用
        int myTeamResult[];
        // 7チーム分用
        int team0Result[];
        int team1Result[];
        int team2Result[];
        int team3Result[];
        int team4Result[];
        int team5Result[];
        int team6Result[];

        // 自分のチームと各チームの得点用
        int myTeamPoint;
        int team0Point;
        int team1Point;
        int team2Point;
        int team3Point;
        int team4Point;
        int team5Point;
        int team6Point;

        // 自分の試合結果の取得
        myTeamResult = prefClass.loadIntArrayPreferences("thisSeason", "myTeamResult");
        // Before the own team's first result it starts at zero, as the other teams do.
        if (myTeamResult == null) {
            myTeamResult = new int[]{0, 0, 0, 0};
        }
        // 自分のチーム名の取得
        myTeamName = prefClass.loadStringPreferences("system", "myTeamName");

        teamData teamD = new teamData();
        String team0Name;
        String team1Name;
        String team2Name;
        String team3Name;
        String team4Name;
        String team5Name;
        String team6Name;

        // Each enemy name serves both as the displayed name and as the preference key for that
        // team's results. onClick removes the same keys when a season is lost.
        team0Name = teamD.enemyData(1, 1).get("name").toString();
        team1Name = teamD.enemyData(1, 2).get("name").toString();
        team2Name = teamD.enemyData(1, 3).get("name").toString();
        team3Name = teamD.enemyData(1, 4).get("name").toString();
        team4Name = teamD.enemyData(1, 5).get("name").toString();
        team5Name = teamD.enemyData(1, 6).get("name").toString();
        team6Name = teamD.enemyData(1, 7).get("name").toString();

        // 7チーム分の試合結果を取得　nullの場合は配列を初期化
        team0Result = prefClass.loadIntArrayPreferences("thisSeason", team0Name);
        // A zero-filled array lets a team with nothing stored still appear in the table with 0
        // points.
        if (team0Result == null) {
            team0Result = new int[]{0, 0, 0, 0};
        }
        team1Result = prefClass.loadIntArrayPreferences("thisSeason", team1Name);
        if (team1Result == null) {
            team1Result = new int[]{0, 0, 0, 0};
        }
        team2Result = prefClass.loadIntArrayPreferences("thisSeason", team2Name);
        if (team2Result == null) {
            team2Result = new int[4];
            team2Result[0] = 0;
            team2Result[1] = 0;
            team2Result[2] = 0;
            team2Result[3] = 0;
        }
        team3Result = prefClass.loadIntArrayPreferences("thisSeason", team3Name);
        if (team3Result == null) {
            team3Result = new int[4];
            team3Result[0] = 0;
            team3Result[1] = 0;
            team3Result[2] = 0;
            team3Result[3] = 0;
        }
        team4Result = prefClass.loadIntArrayPreferences("thisSeason", team4Name);
        if (team4Result == null) {
            team4Result = new int[4];
            team4Result[0] = 0;
            team4Result[1] = 0;
            team4Result[2] = 0;
            team4Result[3] = 0;
        }
        team5Result = prefClass.loadIntArrayPreferences("thisSeason", team5Name);
        if (team5Result == null) {
            team5Result = new int[4];
            team5Result[0] = 0;
            team5Result[1] = 0;
            team5Result[2] = 0;
            team5Result[3] = 0;
        }
        team6Result = prefClass.loadIntArrayPreferences("thisSeason", team6Name);
        if (team6Result == null) {
            team6Result = new int[4];
            team6Result[0] = 0;
            team6Result[1] = 0;
            team6Result[2] = 0;
            team6Result[3] = 0;
        }


        // 得点の計算
        myTeamPoint = ((myTeamResult[0] * 4) + (myTeamResult[1] * 2) + (myTeamResult[2] * 3));
        team0Point = ((team0Result[0] * 4) + (team0Result[1] * 2) + (team0Result[2] * 3));
        team1Point = ((team1Result[0] * 4) + (team1Result[1] * 2) + (team1Result[2] * 3));
        team2Point = ((team2Result[0] * 4) + (team2Result[1] * 2) + (team2Result[2] * 3));
        team3Point = ((team3Result[0] * 4) + (team3Result[1] * 2) + (team3Result[2] * 3));
        team4Point = ((team4Result[0] * 4) + (team4Result[1] * 2) + (team4Result[2] * 3));
        team5Point = ((team5Result[0] * 4) + (team5Result[1] * 2) + (team5Result[2] * 3));
        team6Point = ((team6Result[0] * 4) + (team6Result[1] * 2) + (team6Result[2] * 3));

        // 得点順に並び替えるための配列作成
        ArrayList<team> teamRankingArray = new ArrayList<team>();

        //　配列に格納
        teamRankingArray.add(new team(myTeamName, myTeamPoint, myTeamResult));
        teamRankingArray.add(new team(team0Name, team0Point, team0Result));
        teamRankingArray.add(new team(team1Name, team1Point, team1Result));
        teamRankingArray.add(new team(team2Name, team2Point, team2Result));
        teamRankingArray.add(new team(team3Name, team3Point, team3Result));
        teamRankingArray.add(new team(team4Name, team4Point, team4Result));
        teamRankingArray.add(new team(team5Name, team5Point, team5Result));
        teamRankingArray.add(new team(team6Name, team6Point, team6Result));

        // ソート
        Collections.sort(teamRankingArray, new TeamComparator());
        return teamRankingArray;

    }

    /**
     * ボタンが押されたときのイベント
     * 共通部分
     */
    @Override
    public void onClick(View v) {
        // フレームが表示されているときはトップ画面に移る
        if (alertFrame.getVisibility() == View.VISIBLE) {
            // While the message frame is showing, a click on either button goes to the top screen
            // instead of doing its normal action.
            goTop();
            // 戻る処理
        } else if (v == backBtn) {
            if (prefClass.loadBoolPreferences("system", "SE")) {
                // 戻るの効果音
                mSoundPool.play(SECancel, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            // Closing returns to whatever launched this screen; nothing is saved on this path.
            finish();
        }
        // ホームに戻る処理
        else if (v == nextBtn) {
            // 優勝ルート
            if (myRank == 1) {
                // On the win route, the first league win moves the "system" rank from 0 to 1 and
                // stores the stadium bonus once. Later wins only set winFlg and reset the stage.
                // The season's stored results are kept.
                int rankingId = prefClass.loadIntPreferences("system", "rank");
                // 初めて1位になる場合にボーナス点付与
                if (rankingId == 0) {
                    rankingId++;
                    prefClass.saveIntPreferences("system", "rank", rankingId);
                    prefClass.saveIntPreferences("point", "bonusStadium", BONUS_POINT);
                }
                //  優勝したことがわかるように勝ちフラグを格納
                prefClass.saveIntPreferences("system", "winFlg", 1);
                // ステージを0に変更
                prefClass.saveIntPreferences("thisSeason", "stage", 0);
            }
            //  敗北ルート（優勝以外）
            else {
                // On any other finish, the own results and all seven enemy results are removed,
                // using the same keys calcTeamRanking reads. Stage and level are reset to 0 and
                // the season counter goes up by one.
                prefClass.removePreferences("thisSeason", "myTeamResult");
                teamData teamD = new teamData();
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 1).get("name").toString());
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 2).get("name").toString());
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 3).get("name").toString());
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 4).get("name").toString());
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 5).get("name").toString());
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 6).get("name").toString());
                prefClass.removePreferences("thisSeason", teamD.enemyData(1, 7).get("name").toString());
                prefClass.saveIntPreferences("thisSeason", "stage", 0);
                prefClass.saveIntPreferences("thisSeason", "selectLevel", 0);
                int seasonId = prefClass.loadIntPreferences("thisSeason", "season");
                seasonId++;
                prefClass.saveIntPreferences("thisSeason", "season", seasonId);
            }
            // Both routes drop the stored game result, dim resultFrame to 0.7 alpha and then show
            // the message frame.
            prefClass.removePreferences("game", "gameResult");
            resultFrame.setAlpha(0.7f);
            showMessage(myRank);

            // 歴代記録の最高位更新があれば　保存
            int his_max = prefClass.loadIntPreferences("history", "his_max");
            if (his_max < (19 - myRank)) {
                his_max = (19 - myRank);
                prefClass.saveIntPreferences("history", "his_max", his_max);
            }

        }


    }

    //トップ画面に戻る処理
    private void goTop() {

        // 試合終了時のBGM
        //isPlayingとはステータスの確認。playingは再生中の意味。
        if (gameafterBgm.isPlaying()) {
            //stop()はプレイヤーのリソースへのポインタを解放し、破壊。
            gameafterBgm.stop();
            //stop()によってmPlayerが破壊されたので、prepare()を呼んで新しい状態にする。
            try {
                gameafterBgm.prepare();
                //ステータスが破壊されているので例外発生
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 試合結果画面を消す
        runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
        // トップ画面を最前列に持っていきスタックを増やさないフラグ
        Intent i = new Intent(this, TopView.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing TopView instance and finishes the
        // activities above it, this one included, instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);

    }

    // 画面タッチの記述
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // フレームが表示されているときはトップ画面に移る
        if (alertFrame.getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_UP) {
            goTop();
        }
        // Returning true consumes every touch; a tap leaves for the top screen once, when it lifts.
        return true;
    }

    // アプリから離れるときの記述
    public void onUserLeaveHint() {
        // When the user leaves the app, both players are stopped and prepared again. onStart can
        // then play them from the beginning on return.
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

    //メッセージ表示
    public void showMessage(int ranking) {
        //  音の表示は、フレーム表示直前に行った。
        if (ranking == 1) {
            // ranking 1 plays SEInfo with the win text, and any other value plays SEItem with the
            // end text. Each sound plays only when the "SE" preference is on.
            if (prefClass.loadBoolPreferences("system", "SE")) {
                //効果音 インフォ
                mSoundPool.play(SEInfo, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            alertText.setText(getString(R.string.leagueWin));
        } else {
            if (prefClass.loadBoolPreferences("system", "SE")) {
                //効果音 アイテム
                mSoundPool.play(SEItem, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            alertText.setText(getString(R.string.leagueEnd));
        }

        // ボーナス点がある場合はボーナス表記
        if (prefClass.loadIntPreferences("point", "bonusStadium") > 0) {
            //スタジアム購入ボーナス表記
            alertSubText.setText(getString(R.string.leagueWinSub1, BONUS_POINT));
        } else if (ranking == 1) {
            alertSubText.setText(getString(R.string.leagueWinSub2));
        } else {
            alertSubText.setText(getString(R.string.leagueEndSub, myRank));
        }

        // フレームレイアウトの描画部分
        // 背景画像の描画
        alertBackGroundImg.setVisibility(View.VISIBLE);
        // フレームの描画
        alertFrame.setVisibility(View.VISIBLE);

        // フレーム出現アニメーション
        runFrameAppearAnimation(alertBackGroundImg, alertFrame);

    }


    // リーグ称号の獲得表示を行う関数
    public void checkLegendList() {
        // Only the first entry of the title list is checked. When myRank is 1 and its index-3 flag
        // is still "0", the flag becomes "1", the whole list is saved back as JSON, and the title
        // at index 1 is queued and shown. The stored list and its first entry of at least four
        // items are read without checks, so they must exist.
        compLegend = new ArrayList();
        legendListArray = prefClass.loadArrayListPreferences("legend", "legendList");

        if (myRank == 1 && ((ArrayList) legendListArray.get(0)).get(3).toString().equals("0")) {
            ((ArrayList) legendListArray.get(0)).set(3, "1");
            compLegend.add(((ArrayList) legendListArray.get(0)).get(1));
            Gson gson = new Gson();
            prefClass.saveGsonPreferences("legend", "legendList", gson.toJson(legendListArray));
            legendText.setText(compLegend.get(0).toString() + getString(R.string.legendText));
            legendBG.setVisibility(View.VISIBLE);
            legendFrame.setVisibility(View.VISIBLE);
            runLegendAppearAnimation(legendBG, legendFrame);
        }
    }

    // フレームの出現
    public void runFrameAppearAnimation(View background, View frame) {
        // フレームの出現アニメーション
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        // ObjectAnimator changes each view's real alpha property, so both views stay opaque after
        // the 100 ms fade-in.
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(background, alpha1);
        animator1.setDuration(100);
        animator1.start();
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(frame, alpha2);
        animator2.setDuration(100);
        animator2.start();
    }

    // フレームの消滅
    public void runFrameDisappearAnimation(final View background, final View frame) {
        // フレームの消滅アニメーション
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        // AlphaAnimation only alters drawing and leaves the alpha property at 1. Without the GONE
        // at the end, both views would reappear fully once the fade finished. The listener is
        // attached only to the frame's animation, but both last 100 ms, so the views vanish
        // together.
        animation1.setDuration(100);
        AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setDuration(100);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation m) {
            }

            public void onAnimationRepeat(Animation m) {
            }

            public void onAnimationEnd(Animation m) {
                background.setVisibility(View.GONE);
                frame.setVisibility(View.GONE);
            }
        });
        background.startAnimation(animation1);
        frame.startAnimation(animation2);
    }

    // 称号表示用Frameの出現　上から降りてきて一定時間表示
    public void runLegendAppearAnimation(View background, View frame) {
        // Each view slides down from one of its own heights above its place over 200 ms. am3 below
        // sets how long the title stays on screen.
        int bgHeight = background.getHeight();
        TranslateAnimation am1 = new TranslateAnimation(0, 0, -bgHeight, 0);
        am1.setFillBefore(true);
        am1.setDuration(200); // アニメーション時間（ms）

        int frameHeight = frame.getHeight();
        TranslateAnimation am2 = new TranslateAnimation(0, 0, -frameHeight, 0);
        am2.setFillBefore(true);
        am2.setDuration(200); // アニメーション時間（ms）

        // An alpha from 1 to 1 changes nothing visible. It acts as a 2500 ms timer, and its end
        // hides the title frame. It runs on the text, so the frame keeps its slide-down.
        AlphaAnimation am3 = new AlphaAnimation(1.0f, 1.0f);
        am3.setFillBefore(true);
        am3.setDuration(2500);
        am3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation m) {
            }

            public void onAnimationRepeat(Animation m) {
            }

            public void onAnimationEnd(Animation m) {
                // 表示を消し、残りの称号があれば続けて表示
                legendBG.setVisibility(View.GONE);
                legendFrame.setVisibility(View.GONE);
                // The queue head is the title just shown, so it is removed before checking for
                // another. Each further title reruns this method with the same two views.
                compLegend.remove(0);
                if (compLegend.size() > 0) {
                    legendText.setText(compLegend.get(0).toString() + getString(R.string.legendText));
                    legendBG.setVisibility(View.VISIBLE);
                    legendFrame.setVisibility(View.VISIBLE);
                    runLegendAppearAnimation(background, frame);
                }

            }
        });

        background.startAnimation(am1);
        frame.startAnimation(am2);
        legendText.startAnimation(am3);
    }

    // チーム情報格納クラス
    class team {
        // チーム名
        private String name;
        // 得点
        private int point;
        // 対戦結果
        private int result[];

        // コンストラクタ
        team(String name, int point, int[] result) {
            // Stores the array it is given, not a copy, so getResult returns the same array that
            // calcTeamRanking loaded.
            this.name = name;
            this.point = point;
            this.result = result;

        }

        // 得点取得部分
        int getPoint() {
            return this.point;
        }

        // 名前取得部分
        String getName() {
            return this.name;
        }


        // 結果取得部分
        int[] getResult() {
            return this.result;
        }

        // チーム情報とりあえず出力
        @Override
        public String toString() {
            // Arrays use Object.toString, so result prints as a type name and hash code rather
            // than its counts.
            return "<" + getName() + " " + getPoint() + " " + getResult() + ">";
        }


    }


    // 得点順に並び替え
    class TeamComparator implements Comparator {
        /**
         * Subtracting x1 from x2 sorts in descending order. For points 13 and 9, compare returns 9
         * - 13 = -4, so the 13-point team sorts ahead.
         */
        @Override
        public int compare(Object o1, Object o2) {
            int x1 = ((team) o1).getPoint();
            int x2 = ((team) o2).getPoint();
            // 値の比較
            return x2 - x1;
        }

    }
}
