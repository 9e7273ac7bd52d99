/*
 * Runs the pre-game ready screen. It loads the saved roster, gives each player a "参加", "欠席" or
 * "未定" attendance state, and lists the players with their stats and the next opponent. It lets the
 * user spend stadium points to call a player and re-roll that player's attendance. It moves on to
 * OrderView with the players who did not decline. playerList and tempPlayerList hold the same
 * list, and it is saved through PreferenceClass under "playerData" and "attendPlayerData". A call
 * runs in order: callBtn, info dialog, yesBtn, call(), runCutinAnimation, then callCalcAttend.
 * During that chain runAnimationFlg blocks the call, ok, back and list inputs, and helpFLG sends
 * the next tap to closing the help overlay.
 */
package com.calbebex.kusayakyu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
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

public class ReadyView extends AppActivity implements View.OnClickListener {

    private Gson gson = new Gson();

    /**
     * Roster loaded from or saved to the "player"/"playerData" preference. Entries are maps whose
     * values are read as strings, such as "attend" and the stat keys.
     */
    private ArrayList playerList;
    /**
     * After getPlayerInfo this refers to the same ArrayList object as playerList, so every "ready"
     * key written through it also lands in the maps of playerList.
     */
    private ArrayList tempPlayerList;

    PreferenceClass prefClass;

    private ListView listView;

    private RelativeLayout infoFrame;
    private RelativeLayout alertFrame;
    private RelativeLayout detailFrame;

    private RelativeLayout tutorialFrame;

    /**
     * Binds the three tutorial overlay views; it must run before showHelpWindow or hideHelpWindow,
     * which onCreate ensures by calling it just before checkFirstRun.
     */
    public void setTutorial(){

        tutorialBG = (FrameLayout) findViewById(R.id.tutorialBG);
        tutorialFrame = (RelativeLayout) findViewById(R.id.tutorialFrame);
        tutorialImage = (ImageView) findViewById(R.id.tutorialImage);
    }

    private FrameLayout tutorialBG;
    private FrameLayout infoBackGroundImg;
    private FrameLayout alertBackGroundImg;
    private FrameLayout detailBackGroundImg;

    private Button helpBtn;
    private Button okBtn;
    private Button callBtn;
    private Button detailBtn;
    private Button backBtn;

    private Button yesBtn;
    private Button noBtn;

    private ImageView tutorialImage;

    private ImageView controlImg;
    private ImageView breakingImg;
    private ImageView hittingImg;
    private ImageView powerImg;
    private ImageView defenseImg;
    private ImageView throwingImg;

    private ImageView attendImg;
    private TextView stadiumPoint;

    private TextView joinNumberText;
    /**
     * Index into tempPlayerList of the player whose stats are shown and whom callBtn acts on. It
     * starts at row 0, so onCreate can fill the stat panel before the list exists.
     */
    private int selectedRow = 0;
    /**
     * Count of players in the "参加" state. setJoinNumber recounts it, and callCalcAttend adds one
     * after a successful call. Nine is the count okBtn needs to skip the confirmation dialog.
     */
    private int joinNumber = 0;

    private ImageView cutinBackGroundImg;
    private ImageView phoneImg;
    private TextView callText;

    private TextView levelText;
    private TextView stageText;

    private TextView infoSubText;
    private TextView leagueResultText;
    private TextView alertSubText;

    private ImageView detailPitcherImg;
    private ImageView detailBatterImg;
    private ImageView detailDefenseImg;

    private TextView speed;
    private TextView control;
    private TextView breaking;
    private TextView hitting;
    private TextView power;
    private TextView defense;
    private TextView throwing;

    /**
     * Cost of the pending call, computed in onClick when callBtn is pressed. call() and
     * callCalcAttend still use it after needPointArray has been increased.
     */
    private int needPoint = 0;
    /**
     * Per-player call counter, one slot per roster position, starting at 2 and saved under
     * "game"/"needCallPoint". The cost grows with it, so repeated calls on one player get dearer.
     */
    private int[] needPointArray;

    /**
     * Stadium points left after the last call. callCalcAttend writes this value back once the
     * cut-in ends.
     */
    private int tempPoint;

    /**
     * True while the tutorial overlay is shown; while set, button taps, list taps and touch
     * releases only close the overlay.
     */
    boolean helpFLG;

    private ArrayAdapter adapter;
    private List<ItemObj> list;

    /**
     * Set by call() and cleared when the cut-in animation ends. While true, back, call, ok, the
     * hardware back key and list taps are ignored, so a second call cannot start mid-animation.
     */
    private boolean runAnimationFlg = false;

    /**
     * Tournament level (1 to 5 in getStageInfo) and match number within it, both read from the
     * "thisSeason" preferences in onCreate.
     */
    int selectLevel;
    int stage;

    AdView adView;
    public static final String ADMOB_MEDIATION_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested after super.onCreate but before setContentView, since
        // a window feature has to be set before content is added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.readylayout);

        prefClass = new PreferenceClass(getApplicationContext());

        adView = new AdView(this);
        adView.setAdUnitId(ADMOB_MEDIATION_ID);
        adView.setAdSize(ADMOB_ADSIZE);
        // When the load fails with an internal error or no fill, the listener retries once.
        // isFailed stops a chain of retries and is reset only by a successful load, so each streak
        // of failures gets a single retry.
        adView.setAdListener(new AdListener() {
            private boolean isFailed = false;

            @Override public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
                        || (errorCode == AdRequest.ERROR_CODE_NO_FILL)) {
                    if (!isFailed) {
                        isFailed = true;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                }
            }

            @Override public void onAdLoaded() {
                super.onAdLoaded();
                isFailed = false;
            }
        });
        LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A missing or zero stage is lifted to 1, so the stage text, opponent lookup and the stage
        // - 1 indexing below never see a value under 1.
        selectLevel = prefClass.loadIntPreferences("thisSeason","selectLevel");
        stage = prefClass.loadIntPreferences("thisSeason","stage");

        if(stage < 1){
            stage = 1;
        }

        // Call order matters. getNeedPoint sizes its default array from tempPlayerList, which
        // getPlayerInfo fills. The status, button and frame views are bound before closeInfoFrame,
        // setPoint, setJoinNumber and setPlayerStatus use them.
        getPlayerInfo();
        getNeedPoint();

        addInfo();
        addStatus();
        addButton();

        setAlertFrame();
        setDetail();
        closeInfoFrame();

        setPoint();
        setJoinNumber();
        // Shows the stats of row 0 at start; the list itself is built later in
        // onWindowFocusChanged.
        setPlayerStatus(selectedRow);

        // The help overlay opens by itself until hideHelpWindow has saved the "firstRunReady"
        // marker once.
        setTutorial();
        if(checkFirstRun()){
            showHelpWindow();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //////////////////////////////////////////////////////////////
    // リストの描写はするとWindowのサイズなどが確定しない
    //////////////////////////////////////////////////////////////
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The list is rebuilt on each focus change, gaining or losing, because listView() sizes it
        // from on-screen positions that are only known once the window is laid out.
        super.onWindowFocusChanged(hasFocus);
        listView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Music resumes only when the "BGM" setting is on; onUserLeaveHint and goOrderView stop it
        // and re-prepare it, so start() can be called again here.
        if(prefClass.loadBoolPreferences("system", "BGM")) {
            if (!normalBgm.isPlaying()) {
                normalBgm.start();
            }
        }
    }

    // ボタンが押された場合の処理
    public void onClick(View v) {

        // While the alert dialog is up, any button press only dismisses it. closeInfoFrame hides
        // every dialog and the cut-in views as well, not just the alert.
        if(alertFrame.getVisibility() == View.VISIBLE) {
            closeInfoFrame();
            runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
        }else{
            if(helpFLG){
                hideHelpWindow();
            }else {

                // A TopView instance is made here only to run its button press animation on the
                // tapped view.
                TopView topView = new TopView();
                topView.runButtonAnimation(v);

                // Back is ignored during the cut-in. The flags bring an existing TopView forward
                // and drop the activities stacked above it, this screen included.
                if (v == backBtn && !runAnimationFlg) {
                    if(prefClass.loadBoolPreferences("system", "SE")) {
                        mSoundPool.play(SECancel, 1.0F, 1.0F, 1, 0, 1.0F);
                    }

                    final Intent intent = new Intent(getApplication(), TopView.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                } else if (v == helpBtn) {
                    if(prefClass.loadBoolPreferences("system", "SE")) {
                        mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                    showHelpWindow();

                } else if (v == detailBtn) {
                    if(prefClass.loadBoolPreferences("system", "SE")) {
                        mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                    // The detail panel toggles on each press; it is also closed by any touch that
                    // reaches onTouchEvent.
                    if (detailFrame.getVisibility() == View.GONE){
                        detailBackGroundImg.setVisibility(View.VISIBLE);
                        detailFrame.setVisibility(View.VISIBLE);
                    }else{
                        detailBackGroundImg.setVisibility(View.GONE);
                        detailFrame.setVisibility(View.GONE);
                    }

                } else if (v == callBtn && !runAnimationFlg) {
                    // A player already in the "参加" state cannot be called again; only the error
                    // sound plays.
                    if (((String) ((Map) tempPlayerList.get(selectedRow)).get("ready")).equals("参加")) {
                        if(prefClass.loadBoolPreferences("system", "SE")) {
                            mSoundPool.play(SEError, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                    } else {

                        // Cost is n * ((n - 1) * selectLevel), where n is the player's counter.
                        // With the starting n of 2 at level 3 the cost is 2 * (1 * 3) = 6. After
                        // one call n is 3, so the next call costs 3 * (2 * 3) = 18.
                        needPoint = needPointArray[selectedRow] * ((needPointArray[selectedRow] - 1) * selectLevel);

                        // The balance compared here is parsed from the displayed point text, and
                        // this local shadows the tempPoint field. When points fall short, the
                        // alert shows the missing amount, needPoint - tempPoint.
                        int tempPoint = Integer.parseInt(stadiumPoint.getText().toString());
                        if(needPoint <= tempPoint) {
                            if(prefClass.loadBoolPreferences("system", "SE")) {
                                mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
                            }
                            // The tag tells the shared yes button which action the dialog is
                            // confirming: "call" spends points, anything else goes to the batting
                            // order.
                            yesBtn.setTag("call");
                            infoSubText.setText(getString(R.string.callInfo, needPoint));
                            runFrameAppearAnimation(infoBackGroundImg, infoFrame);

                            infoBackGroundImg.setVisibility(View.VISIBLE);
                            infoFrame.setVisibility(View.VISIBLE);
                        }else{
                            if(prefClass.loadBoolPreferences("system", "SE")) {
                                mSoundPool.play(SEError, 1.0F, 1.0F, 1, 0, 1.0F);
                            }
                            alertSubText.setText(getString(R.string.callAlert, needPoint - tempPoint));
                            runFrameAppearAnimation(alertBackGroundImg, alertFrame);

                            alertBackGroundImg.setVisibility(View.VISIBLE);
                            alertFrame.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (v == okBtn && !runAnimationFlg) {
                    if(prefClass.loadBoolPreferences("system", "SE")) {
                        mSoundPool.play(SESwitch, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                    // With fewer than nine players in the "参加" state the user must confirm.
                    // Pressing yes on that dialog still goes on to OrderView; undecided players
                    // are resolved there first.
                    if (joinNumber < 9) {

                        yesBtn.setTag("ok");
                        infoSubText.setText(getString(R.string.notEnoughMember));
                        runFrameAppearAnimation(infoBackGroundImg, infoFrame);

                        infoBackGroundImg.setVisibility(View.VISIBLE);
                        infoFrame.setVisibility(View.VISIBLE);

                    } else {
                        goOrderView();
                    }
                } else if (v == yesBtn) {

                    // Both dialog flows set the tag before the dialog is shown, so it is never
                    // unset when yes is tapped.
                    if (v.getTag().equals("call")) {
                        if(prefClass.loadBoolPreferences("system", "SE")) {
                            mSoundPool.play(SECall, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                        infoBackGroundImg.setVisibility(View.GONE);
                        infoFrame.setVisibility(View.GONE);
                        call();
                    } else {
                        if(prefClass.loadBoolPreferences("system", "SE")) {
                            mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                        goOrderView();
                    }

                } else if (v == noBtn) {
                    if(prefClass.loadBoolPreferences("system", "SE")) {
                        mSoundPool.play(SECancel, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                    infoBackGroundImg.setVisibility(View.GONE);
                    infoFrame.setVisibility(View.GONE);

                    runFrameDisappearAnimation(infoBackGroundImg, infoFrame);
                }
            }
        }
    }

    /**
     * Finishes the ready phase. Each player still "未定" is rolled one last time with callFlg true,
     * so the result is "参加" or "欠席" and never undecided again. That player's saved attendance also
     * drops by 2, with no lower bound applied. The order list and batting side are then saved, and
     * OrderView is started.
     */
    public void goOrderView(){

        // 最後の参加判定
        for(int i = 0; i < tempPlayerList.size(); i++) {

            Map tempPlayerData = (Map) tempPlayerList.get(i);

            if(tempPlayerData.get("ready").equals("未定")){

                String ready = calcAttend(Integer.parseInt(tempPlayerData.get("attend").toString()), true);
                tempPlayerData.put("ready", ready);
                tempPlayerList.set(i, tempPlayerData);

                Map playerData = (Map) playerList.get(i);
                int calcAttend = Integer.parseInt(playerData.get("attend").toString());
                // The penalty is written to playerList and saved after every undecided player, so
                // the stored roster tracks each decrement.
                calcAttend = calcAttend - 2;

                playerData.put("attend", String.valueOf(calcAttend));
                playerList.set(i, playerData);

                String jsonPlayer = gson.toJson(playerList);
                prefClass.saveGsonPreferences("player", "playerData", jsonPlayer);

            }
        }

        // Players who did not decline go into the order list, and the player with id "001" is
        // always kept even if absent.
        ArrayList<Map<String, String>> orderPlayer = new ArrayList<Map<String, String>>();
        for(int i = 0 ; i < tempPlayerList.size() ; i++) {
            Map tempPlayerData = (Map) tempPlayerList.get(i);
            if(!tempPlayerData.get("ready").equals("欠席") || tempPlayerData.get("id").equals("001")){
                orderPlayer.add((Map<String, String>) tempPlayerData);
            }
        }

        String jsonPlayer = gson.toJson(orderPlayer);
        prefClass.saveGsonPreferences("player", "orderPlayerData", jsonPlayer);

        // Removing the call counters and attendance states means the next ready screen starts with
        // fresh rolls and a starting cost of 2 for every player.
        prefClass.removePreferences("game", "needCallPoint");
        prefClass.removePreferences("player", "attendPlayerData");

        // nextInt(10) gives 0 to 9. Values 5 to 9 choose "先攻" and 0 to 4 choose "後攻", an even
        // split.
        Random rand = new Random();
        int first = rand.nextInt(10);
        if(first > 4) {

            prefClass.saveStringPreferences("game", "topBottom", "先攻");

        } else {

            prefClass.saveStringPreferences("game", "topBottom", "後攻");

        }

        // MediaPlayer needs prepare() after stop() before it can be started again; failures are
        // only printed.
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

        Intent intent = new Intent(this, OrderView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }

    /**
     * Pays for a confirmed call and starts the cut-in. The attendance re-roll happens in
     * callCalcAttend only when the animation ends.
     */
    public void  call(){

        // The counter is raised and saved before the roll, so the call is paid for and makes the
        // next one dearer whatever the result.
        needPointArray[selectedRow] = needPointArray[selectedRow] + 1;
        String needPointArrayGson = gson.toJson(needPointArray);
        prefClass.saveGsonPreferences("game", "needCallPoint", needPointArrayGson);

        // The balance is read from the saved preference rather than the screen, reduced by
        // needPoint and saved. setPoint then redraws the display from the new value.
        tempPoint = prefClass.loadIntPreferences("point", "stadiumPoint");
        tempPoint = tempPoint - needPoint;
        prefClass.saveIntPreferences("point", "stadiumPoint", tempPoint);
        setPoint();

        runAnimationFlg = true;

        cutinBackGroundImg.setVisibility(View.VISIBLE);
        phoneImg.setVisibility(View.VISIBLE);
        callText.setVisibility(View.VISIBLE);

        runCutinAnimation();

    }

    /**
     * Receives touches that no child view consumes. The alert and detail panels are hidden and
     * faded, and the help overlay closes on finger release. True is always returned, so the rest
     * of the touch gesture also comes here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(alertBackGroundImg.getVisibility() == View.VISIBLE){
            alertFrame.setVisibility(View.GONE);
            alertBackGroundImg.setVisibility(View.GONE);

            runFrameDisappearAnimation(alertBackGroundImg, alertFrame);
        }

        if(detailBackGroundImg.getVisibility() == View.VISIBLE){
            detailFrame.setVisibility(View.GONE);
            detailBackGroundImg.setVisibility(View.GONE);

            runFrameDisappearAnimation(detailBackGroundImg, detailFrame);
        }

        if(helpFLG) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hideHelpWindow();
            }
        }
        return true;
    }

    /**
     * Stops the music when the user leaves the app, for example with the home key. It is
     * re-prepared so onStart can restart it.
     */
    @Override
    public void onUserLeaveHint() {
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
    }

    public void showHelpWindow(){
        helpFLG = true;
        tutorialBG.setVisibility(View.VISIBLE);
        tutorialFrame.setVisibility(View.VISIBLE);
        tutorialImage.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the help overlay for the first time saves "firstRunReady", which stops onCreate from
     * opening it by itself again.
     */
    public void hideHelpWindow(){
        helpFLG = false;

        tutorialBG.setVisibility(View.INVISIBLE);
        tutorialFrame.setVisibility(View.INVISIBLE);
        tutorialImage.setVisibility(View.INVISIBLE);
        if(checkFirstRun()){
            prefClass.saveStringPreferences("system", "firstRunReady", "OK");
        }
    }

    /**
     * Raises each player's saved attendance back to the team default wherever it has fallen below
     * that default; higher values are kept. It then saves the roster and the "fix1.0" marker so
     * this runs only once.
     */
    public void restoreDefaultAttend(){

        int iniAttend;
        int nowAttend;

        // Default and saved players are matched by list position, so both lists must be in the
        // same order and the default list at least as long.
        ArrayList defaultPlayerList = new teamData().makeMyTeam();

        for(int i = 0; i< playerList.size(); i++){

            // デフォルトの能力を取得
            iniAttend = Integer.parseInt(((Map) defaultPlayerList.get(i)).get("attend").toString());

            // 現在の能力を取得
            nowAttend = Integer.parseInt(((Map) playerList.get(i)).get("attend").toString());

            if(iniAttend > nowAttend){

                // 変数に再セット
                ((Map) playerList.get(i)).put("attend", ((Map) defaultPlayerList.get(i)).get("attend").toString());

            }
        }

        // 選手の情報を保存
        String jsonPlayer = gson.toJson(playerList);
        prefClass.saveGsonPreferences("player","playerData", jsonPlayer);
        prefClass.saveStringPreferences("system", "fix1.0", "OK");
    }

    /**
     * Fills playerList and tempPlayerList. When no attendance states are saved, or the first saved
     * entry lacks "ready", every player is rolled again. Otherwise the saved state is copied onto
     * each player by matching "id". The result is saved back under "attendPlayerData", so leaving
     * and returning keeps the same states.
     */
    public void getPlayerInfo(){

        playerList = prefClass.loadArrayListPreferences("player", "playerData");

        // No saved roster means a first run, so the default team is used; it is saved only by
        // later writes such as restoreDefaultAttend.
        if(playerList == null){

            playerList = new teamData().makeMyTeam();
        }

        if(prefClass.loadStringPreferences("system", "fix1.0") == null){
            restoreDefaultAttend();
        }

        // This assigns a reference, not a copy; from here on both fields name one list.
        tempPlayerList = playerList;

        ArrayList tempArray = prefClass.loadArrayListPreferences("player","attendPlayerData");

        if(tempArray == null || ((Map) tempArray.get(0)).get("ready") == null){

            tempPlayerList = playerList;

            for (int i = 0;i < tempPlayerList.size();i++) {

                Map tempPlayerData = (Map) tempPlayerList.get(i);
                String ready;

                // The player with id "001" always starts in the "参加" state; everyone else is
                // rolled with callFlg false, so they can also come out undecided.
                if(tempPlayerData.get("id").toString().equals("001")){
                    ready = "参加";
                    tempPlayerData.put("ready", ready);
                }else {
                    int tempAttend = Integer.parseInt(tempPlayerData.get("attend").toString());
                    ready = calcAttend(tempAttend,false);
                    tempPlayerData.put("ready", ready);
                }

                tempPlayerList.set(i,tempPlayerData);

            }
        }else{

            // A player with no matching id in the saved states keeps whatever "ready" value his
            // map already had.
            for (int i = 0;i < tempPlayerList.size();i++) {
                Map playerData = (Map) playerList.get(i);

                for(int j = 0; j < tempArray.size(); j++) {
                    Map tempPlayerData = (Map) tempArray.get(j);
                    if (playerData.get("id").equals(tempPlayerData.get("id"))) {
                        playerData.put("ready", tempPlayerData.get("ready"));
                        break;
                    }
                }

                tempPlayerList.set(i,playerData);

            }

        }

        String jsonPlayer = gson.toJson(tempPlayerList);

        prefClass.saveGsonPreferences("player","attendPlayerData", jsonPlayer);
    }

    /**
     * Turns an attendance rating into a state. The rating sets a join chance in percent, and a
     * draw from 0 to 99 below that chance gives "参加", otherwise "欠席". For example, 70 falls in the
     * over-65 band, so the chance is 70 and draws 0 to 69 join. With callFlg false, a second draw
     * of 8 or 9 out of 0 to 9 returns "未定" first, 2 times in 10.
     */
    public String calcAttend(int attend, boolean callFlg){

        String ready;

        // Bands run top-down: 99 or more gives 95, over 80 gives 80, and so on down to 10. Any
        // rating of 10 or below, negatives included, gives 10.
        int checkAttend = 10;

        if(attend >= 99){
            checkAttend = 95;
        }else if(attend > 80){
            checkAttend = 80;
        }else if(attend > 65){
            checkAttend = 70;
        }else if(attend > 50){
            checkAttend = 60;
        }else if(attend > 35){
            checkAttend = 50;
        }else if(attend > 25){
            checkAttend = 40;
        }else if(attend > 15){
            checkAttend = 30;
        }else if(attend > 10){
            checkAttend = 20;
        }else{
            checkAttend = 10;
        }

        Random rand = new Random();
        int randNum = rand.nextInt(100);

        if(!callFlg) {
            rand = new Random();
            int randPlusNum = rand.nextInt(10);

            if(randPlusNum > 7){
                return "未定";
            }
        }

        if(randNum < checkAttend){
            ready = "参加";
        }else{
            ready = "欠席";
        }

        return ready;

    }

    /**
     * Re-rolls the selected player after the cut-in and refreshes the row, counter and saved data.
     * A player who was "欠席" and now joins gains 2 attendance, capped at 99.
     */
    public void callCalcAttend(){

        int joinCount = 0;
        boolean enoughFlg = false;

        int attend;

        // enoughFlg becomes true as soon as any player is undecided (the loop then stops counting)
        // or once nine or more have joined.
        for (int i = 0;i < tempPlayerList.size();i++) {

            Map tempPlayerData = (Map) tempPlayerList.get(i);

            if(tempPlayerData.get("ready").equals("未定")){
                enoughFlg = true;
                break;
            }else if(tempPlayerData.get("ready").equals("参加")){
                joinCount++;
            }
        }
        if(joinCount >= 9){
            enoughFlg = true;
        }

        boolean notJoinFLG = false;

        // Through the shared list, playerData is the same map as playerList.get(selectedRow), so
        // the changes below reach both lists.
        Map playerData = (Map) tempPlayerList.get(selectedRow);

        if(playerData.get("ready").equals("欠席")){

            notJoinFLG = true;

            // An absent player rolls on a reduced rating plus the call cost. For example, with
            // attendance 60 and cost 6: when enough players are set, 60 / 3 + 6 = 26 falls in the
            // 40 band. Otherwise int(60 / 1.5 + 6) = 46 falls in the 50 band. Players not absent
            // roll on their plain rating.
            if(enoughFlg) {
                attend = Integer.parseInt(playerData.get("attend").toString()) / 3 + needPoint;
            }else{
                attend = (int) (Integer.parseInt(playerData.get("attend").toString()) / 1.5f + needPoint);
            }
        }else{
            attend = Integer.parseInt(playerData.get("attend").toString());
        }

        String ready = calcAttend(attend, true);

        if(ready.equals("参加")){

            if(prefClass.loadBoolPreferences("system", "SE")) {
                mSoundPool.play(SEUp, 1.0F, 1.0F, 1, 0, 1.0F);
            }
            // The call button dims to show that this player is now in.
            callBtn.setAlpha(0.5f);

            // 選択選手の能力成長
            if(notJoinFLG) {

                // 能力＋２
                Map defaultPlayerData = (Map) playerList.get(selectedRow);
                int nowAttend = Integer.parseInt(defaultPlayerData.get("attend").toString());

                nowAttend = nowAttend + 2;

                // Attendance is capped at 99, the top band of calcAttend.
                if(nowAttend > 99) {
                    nowAttend = 99;
                }

                defaultPlayerData.put("attend", String.valueOf(nowAttend));
                playerList.set(selectedRow, defaultPlayerData);

                // 更新登録
                String jsonPlayer = gson.toJson(playerList);
                prefClass.saveGsonPreferences("player","playerData", jsonPlayer);

                // 変数に再セット
                playerData.put("attend", String.valueOf(nowAttend));
            }

            // The counter is raised without a recount. The text turns black once nine are in; it
            // never turns back to red here.
            joinNumber++;
            joinNumberText.setText(getString(R.string.joinNumber, joinNumber));

            if (joinNumber >= 9) {
                joinNumberText.setTextColor(Color.BLACK);
            }
        }else{
            if(prefClass.loadBoolPreferences("system", "SE")) {
                mSoundPool.play(SEError, 1.0F, 1.0F, 1, 0, 1.0F);
            }
        }
        // Even a failed roll writes its result, so an undecided player called into "欠席" shows the
        // absent icon.
        playerData.put("ready", ready);

        tempPlayerList.set(selectedRow, playerData);

        // Only the selected row's item is rebuilt, and the row is checked again so the selection
        // highlight stays after the data change.
        list.set(selectedRow, getItemObj(selectedRow));
        adapter.notifyDataSetChanged();
        listView.setItemChecked(selectedRow, true);

        String jsonPlayerList = gson.toJson(tempPlayerList);
        prefClass.saveGsonPreferences("player","attendPlayerData", jsonPlayerList);

        // Writes the balance already saved in call() again, unchanged.
        prefClass.saveIntPreferences("point",  "stadiumPoint", tempPoint);
    }

    /**
     * Loads the per-player call counters. When none are saved, for example after goOrderView
     * removed them, every player starts at 2. The array follows tempPlayerList's size, so
     * getPlayerInfo must run first.
     */
    public void getNeedPoint(){

        needPointArray = prefClass.loadIntArrayPreferences("game", "needCallPoint");

        if(needPointArray == null){
            needPointArray = new int[tempPlayerList.size()];

            for(int i = 0; i < tempPlayerList.size(); i++) {
                needPointArray[i] = 2;
            }
        }
    }

    /**
     * Builds the headline for the level and stage. Levels outside 1 to 5 return null. At level 5,
     * stage 1 has its own text and later stages show stage - 1 as the current win streak, so stage
     * 4 shows 3.
     */
    public String getStageInfo(int selectLevel, int stage ){

        String stageInfo = null;

        switch (selectLevel){
            case 1:
                if(stage == 7){
                    stageInfo = "地方大会最終戦";
                }else{
                    stageInfo = "地方大会第" + String.valueOf(stage) + "戦";
                }
                break;
            case 2:
                if(stage == 3){
                    stageInfo = "県大会決勝";
                }else if(stage == 2){
                    stageInfo = "県大会準決勝";
                }else if(stage == 0){
                    stageInfo = "県大会優勝";
                }else{
                    stageInfo = "県大会第" + String.valueOf(stage) + "戦";
                }
                break;
            case 3:
                if(stage == 2){
                    stageInfo = "地区大会決勝";
                }else if(stage == 0){
                    stageInfo = "地区大会優勝";
                }else{
                    stageInfo = "地区大会第" + String.valueOf(stage) + "戦";
                }
                break;
            case 4:
                if(stage == 3){
                    stageInfo = "全国大会決勝";
                }else if(stage == 2){
                    stageInfo = "全国大会準決勝";
                }else if(stage == 0){
                    stageInfo = "全国大会優勝";
                }else{
                    stageInfo = "全国大会第" + String.valueOf(stage) + "戦";
                }
                break;
            case 5:
                if(stage == 1){
                    stageInfo = "伝説最強との1戦";
                }else{
                    stageInfo = "現在" + String.valueOf(stage-1) + "連勝中";
                }
                break;
        }

        return stageInfo;
    }

    /**
     * Finds the opponent's name. Level 1 reads the fixed schedule from teamData, and level 5 has a
     * fixed name. Other levels read team lists saved for the season, "enemyTeamName" on stage 1
     * and "winTeamName" after that. Each entry of those lists is a list whose first element is the
     * name.
     */
    public String getEnemyName(int selectLevel, int stage, int enemyNumber){

        String enemyInfo = "";

        teamData teamDataSource = new teamData();

        if(selectLevel == 1) {

            ArrayList tempEnemylist = teamDataSource.getOpponen(1, stage);

            if (tempEnemylist == null) {
                enemyInfo = "";
            } else {

                // Stage is held to 1 through 7 before indexing, so stage 9 reads the stage 7 row.
                // The null check happens first, so getOpponen still receives the unclamped stage.
                if(stage > 7){
                    stage = 7;
                }else if(stage < 1){
                    stage = 1;
                }

                int[] tempArray = (int[]) tempEnemylist.get(stage - 1);

                int enemyNum = tempArray[enemyNumber];

                Map enemyData = teamDataSource.enemyData(selectLevel, enemyNum);
                enemyInfo = enemyData.get("name").toString();
            }
        }else if(selectLevel == 5){
            enemyInfo = "伝説最強";
        }else{

            ArrayList tempEnemylist = new ArrayList();

            if(stage == 1) {

                // enemyTeamNameは先頭を飛ばして参照するため＋１
                tempEnemylist = prefClass.loadArrayListPreferences("thisSeason","enemyTeamName");
                enemyNumber++;

            }else{
                tempEnemylist = prefClass.loadArrayListPreferences("thisSeason","winTeamName");
            }

            // Without a saved team list, the placeholder "代表" is used instead of a name.
            if(tempEnemylist == null) {
                enemyInfo = "代表";
            }else{
                enemyInfo = ((ArrayList) tempEnemylist.get(enemyNumber)).get(0).toString();
            }
        }

        return enemyInfo;
    }

    /**
     * Returns the opponent's player list, used to rate the opposing team. Level 5 always uses
     * enemy 1. Other levels take the first opponent number listed for this stage, which is stage -
     * 1 in the getOpponen result.
     */
    public ArrayList getTeamPlayer(int selectLevel, int stage){

        ArrayList teamPlayer = new ArrayList();

        teamData teamDataSource = new teamData();

        if(selectLevel == 5){

            Map enemyData = teamDataSource.enemyData(selectLevel, 1);

            teamPlayer = (ArrayList) enemyData.get("player");

        }else{

            ArrayList tempEnemylist = teamDataSource.getOpponen(selectLevel, stage);
            int[] tempArray = (int[]) tempEnemylist.get(stage - 1);
            int enemyNum = tempArray[0];
            Map enemyData = teamDataSource.enemyData(selectLevel, enemyNum);

            teamPlayer = (ArrayList) enemyData.get("player");
        }

        return teamPlayer;
    }

    public void addInfo(){

        levelText = (TextView) findViewById(R.id.levelText);
        stageText = (TextView) findViewById(R.id.stageText);

        levelText.setText(getStageInfo(selectLevel, stage));
        // Index 0 picks the first opponent; the "戦" suffix is added after the name.
        stageText.setText(getEnemyName(selectLevel, stage, 0) + "戦");
    }

    /**
     * Binds the stat texts, rank icons, point display and join counter; setPoint, setJoinNumber
     * and setPlayerStatus need these references.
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

        stadiumPoint = (TextView) findViewById(R.id.stadiumPoint);
        joinNumberText = (TextView) findViewById(R.id.joinNumberText);
    }

    public void addButton(){
        helpBtn = (Button)findViewById(R.id.helpBtn);
        okBtn = (Button)findViewById(R.id.okBtn);
        callBtn = (Button)findViewById(R.id.callBtn);
        backBtn = (Button)findViewById(R.id.backBtn);

        helpBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        callBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        detailBtn = (Button)findViewById(R.id.detailBtn);
        detailBtn.setOnClickListener(this);
    }

    /**
     * Binds the dialog, detail and cut-in views and hooks the shared yes/no buttons to onClick;
     * closeInfoFrame and the dialog flows depend on it.
     */
    public void setAlertFrame(){
        alertBackGroundImg = (FrameLayout) findViewById(R.id.alertBackGroundImg);
        infoBackGroundImg = (FrameLayout) findViewById(R.id.infoBackGroundImg);
        detailBackGroundImg = (FrameLayout) findViewById(R.id.detailBackGroundImg);

        alertFrame = (RelativeLayout) findViewById(R.id.alertFrame);
        infoFrame = (RelativeLayout) findViewById(R.id.infoFrame);
        detailFrame = (RelativeLayout) findViewById(R.id.detailFrame);

        infoSubText = (TextView) findViewById(R.id.infoSubText);
        alertSubText = (TextView) findViewById(R.id.alertSubText);
        leagueResultText = (TextView) findViewById(R.id.leagueResultText);

        detailPitcherImg = (ImageView) findViewById(R.id.detailPitcherImg);
        detailBatterImg = (ImageView) findViewById(R.id.detailBatterImg);
        detailDefenseImg = (ImageView) findViewById(R.id.detailDefenseImg);

        yesBtn = (Button)findViewById(R.id.yesBtn);
        noBtn = (Button)findViewById(R.id.noBtn);

        yesBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);

        cutinBackGroundImg = (ImageView) findViewById(R.id.cutinBackGroundImg);
        phoneImg = (ImageView) findViewById(R.id.phoneImg);

        callText = (TextView) findViewById(R.id.callText);
    }

    /**
     * Hides every dialog, the detail panel and the cut-in views at once. onCreate uses it to start
     * from a clean screen, and onClick uses it to dismiss an alert.
     */
    public void closeInfoFrame(){
        infoBackGroundImg.setVisibility(View.GONE);
        infoFrame.setVisibility(View.GONE);

        alertBackGroundImg.setVisibility(View.GONE);
        alertFrame.setVisibility(View.GONE);

        detailBackGroundImg.setVisibility(View.GONE);
        detailFrame.setVisibility(View.GONE);

        cutinBackGroundImg.setVisibility(View.GONE);
        phoneImg.setVisibility(View.GONE);
        callText.setVisibility(View.GONE);
    }

    /**
     * Fills the opponent detail panel. The record line depends on the level: level 1 shows the
     * three league numbers saved under the opponent's name (zeros when missing), level 5 the match
     * number, and other levels the wins so far, stage - 1. The three team ranks from TopView pick
     * the pitcher, batter and defense icons.
     */
    public void setDetail(){

        int[] leagueWinArray;

        if(selectLevel == 1){
            leagueWinArray = prefClass.loadIntArrayPreferences("thisSeason", getEnemyName(selectLevel, stage, 0));

            if(leagueWinArray == null){
                leagueWinArray = new int[]{0,0,0};
            }

            leagueResultText.setText(getString(R.string.leagueResult, leagueWinArray[0], leagueWinArray[1], leagueWinArray[2]));
        }else if(selectLevel == 5){
            leagueResultText.setText(String.valueOf(stage) + "戦目");
        }else {
            leagueResultText.setText(String.valueOf(stage - 1) + "勝");
        }

        ArrayList enemyData = getTeamPlayer(selectLevel, stage);
        TopView topView = new TopView();
        int[] teamRank = topView.calcTeamStatus(enemyData);

        // The bitmap is cleared before each resource is set on the three detail icons.
        detailPitcherImg.setImageBitmap(null);
        detailPitcherImg.setImageResource(topView.checkStatusImg(teamRank[0]));
        detailBatterImg.setImageBitmap(null);
        detailBatterImg.setImageResource(topView.checkStatusImg(teamRank[1]));
        detailDefenseImg.setImageBitmap(null);
        detailDefenseImg.setImageResource(topView.checkStatusImg(teamRank[2]));


    }

    public void setPoint(){
        TopView topView = new TopView();
        stadiumPoint.setText(topView.getDispPoint(prefClass.loadIntPreferences("point","stadiumPoint"), 3));
    }

    /**
     * Recounts the "参加" players from scratch and colors the count red below nine, black at nine or
     * more.
     */
    public void setJoinNumber(){

        joinNumber = 0;

        for(int i = 0; i < tempPlayerList.size(); i++){

            Map playerData = (Map) tempPlayerList.get(i);

            if(playerData.get("ready").toString().equals("参加")){

                joinNumber++;
            }
        }

        joinNumberText.setText(getString(R.string.joinNumber, joinNumber));

        if(joinNumber < 9) {
            joinNumberText.setTextColor(Color.RED);
        }else{
            joinNumberText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Shows the stats of the player at the given row. Values are stored as strings, shown as text
     * and parsed to ints to pick rank icons; a value that is not a number would throw here. Speed
     * gets text only. The call button is dimmed when the player already joined.
     */
    public void setPlayerStatus(int selectedRow){

        // 選択選手の情報を取得
        Map selectedPlayerData = (Map) tempPlayerList.get(selectedRow);

        // 選択選手の情報を変数に格納
        String selectedSpeed = (String) selectedPlayerData.get("speed");
        String selectedControl = (String) selectedPlayerData.get("control");
        String selectedBreaking = (String) selectedPlayerData.get("breaking");
        String selectedHitting = (String) selectedPlayerData.get("hitting");
        String selectedPower = (String) selectedPlayerData.get("power");
        String selectedDefense = (String) selectedPlayerData.get("defense");
        String selectedThrowing = (String) selectedPlayerData.get("throwing");

        String selectedAttend = (String) selectedPlayerData.get("attend");

        // 選択選手の情報を画面に反映
        speed.setText(selectedSpeed);
        control.setText(selectedControl);
        breaking.setText(selectedBreaking);
        hitting.setText(selectedHitting);
        power.setText(selectedPower);
        defense.setText(selectedDefense);
        throwing.setText(selectedThrowing);

        TopView topView = new TopView();

        controlImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedControl)));
        breakingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedBreaking)));
        hittingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedHitting)));
        powerImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedPower)));
        defenseImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedDefense)));
        throwingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedThrowing)));

        attendImg.setImageResource(topView.checkStatusImg(Integer.parseInt(selectedAttend)));

        if(selectedPlayerData.get("ready").toString().equals("参加")){
            callBtn.setAlpha(0.5f);
        }else{
            callBtn.setAlpha(1f);
        }
    }

    /**
     * Makes a list row holding the player's name and an icon for his state: ok for "参加", ng for
     * "欠席", and unknown for anything else, including "未定".
     */
    public ItemObj getItemObj(int number){

        ItemObj tempItemObj = new ItemObj();

        Map playerData = (Map) tempPlayerList.get(number);
        Resources res = getResources();
        Bitmap bmp;

        if(playerData.get("ready").toString().equals("参加")){

            bmp = BitmapFactory.decodeResource(res, R.drawable.ok);

        }else if(playerData.get("ready").toString().equals("欠席")){

            bmp = BitmapFactory.decodeResource(res, R.drawable.ng);

        }else{

            bmp = BitmapFactory.decodeResource(res, R.drawable.unknown);
        }

        tempItemObj.setName((String)playerData.get("name"));
        tempItemObj.setBitmap(bmp);

        return tempItemObj;
    }

    /**
     * Rebuilds the list and its adapter, then fixes the list height to fit above the back button.
     * The height is measured from item 0, so the roster must not be empty. An item click selects
     * the row and shows its stats, unless a call animation or info dialog is active or the help
     * overlay only needs closing.
     */
    public void listView(){
        // アダプタに渡すリスト
        list = new ArrayList<ItemObj>();

        // リストビュー
        for(int i = 0; i< tempPlayerList.size(); i++){

            list.add(getItemObj(i));

        }

        // アダプタを作成する。
        adapter = new CustomAdapter(getApplicationContext(), list);

        // リストビューを取得
        listView = (ListView) findViewById(R.id.list);

        // リストビューにアダプタをセットする。
        listView.setAdapter(adapter);

        // リストのセルの高さと表示数を計算させる

        // リストの子ビューを取得
        View lvItem = listView.getAdapter().getView(0, null, listView);
        // 取得した子ビューの幅と高さを、領域外から取得する
        lvItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                       View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 子ビューの高さ×子ビュー数を計算する。
        int height = (lvItem.getMeasuredHeight() + 2) * listView.getCount();

        // listViewの座標を取得する
        int listViewLocation[] = new int[2];
        // Screen positions are valid only after layout, which is why this runs from
        // onWindowFocusChanged rather than onCreate.
        listView.getLocationOnScreen(listViewLocation);
        int listViewY = listViewLocation[1];

        // 戻るボタンの座標を取得する
        int backBtnLocation[] = new int[2];
        backBtn.getLocationOnScreen(backBtnLocation);
        int backBtnY = backBtnLocation[1];

        // Height is (item height + 2) * count, capped to the gap between the list top and the back
        // button less 90 px. For example, a 60 px item and 15 players give 62 * 15 = 930. With the
        // list at y 200 and the button at y 1000 the cap is 1000 - 200 - 90 = 710, so 710 is used.
        if(backBtnY - listViewY - 90 < height) {
            height = backBtnY - listViewY - 90;
        }

        // ListViewに適用させる
        listView.getLayoutParams().height = height;

        // ListViewのレイアウトを再生成させる
        listView.requestLayout();

        // The rebuilt list loses its selection, so the current row is checked again.
        listView.setItemChecked(selectedRow, true);

        // リストがクリックされた時の処理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The list ignores taps while the call cut-in runs or the info dialog is open; the
                // alert and detail panels do not block it.
                if(!runAnimationFlg && infoBackGroundImg.getVisibility() != View.VISIBLE) {

                    if(helpFLG) {
                        hideHelpWindow();
                    }else{

                        if(prefClass.loadBoolPreferences("system", "SE")) {
                            mSoundPool.play(SECursor, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                        selectedRow = position;

                        adapter.notifyDataSetChanged();

                        setPlayerStatus(position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;

        // On stage 1, back returns to TopView and clears the activities above it; on later stages
        // it only closes this screen. During the call cut-in it does nothing, like the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(stage == 1 && !runAnimationFlg) {
                final Intent intent = new Intent(getApplication(), TopView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }else if(!runAnimationFlg){
                finish();
            }

            // Only the back key sets flag, so the press is reported as handled in every case, even
            // when nothing is done. Any other key returns false.
            flag = true;
        }

        return flag;
    }

    /**
     * Fades a dialog's backdrop and frame in from transparent over 100 ms. Callers set both views
     * VISIBLE themselves.
     */
    public void runFrameAppearAnimation(View back, View frame){

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(back, holder);
        animator.setDuration(100);
        animator.start();

        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(frame, holder2);
        animator2.setDuration(100);
        animator2.start();
    }

    /**
     * Fades the backdrop and frame out over 100 ms with view animations. Both are set GONE only
     * when the frame's animation ends, so they stay on screen during the fade.
     */
    public void runFrameDisappearAnimation(final View back, final View frame){

        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(100);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1F, 0F);
        alphaAnimation2.setDuration(100);

        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                back.setVisibility(View.GONE);
                frame.setVisibility(View.GONE);
            }
        });
        back.startAnimation(alphaAnimation);
        frame.startAnimation(alphaAnimation2);
    }

    /**
     * Plays the phone call cut-in. The backdrop fades in over 200 ms and then holds fully visible
     * for 1000 ms, 1200 ms in all. At the same time the phone image and text fade in over 700 ms
     * while sliding 50 px left over 1200 ms, speeding up as they go. When the slide ends, the
     * views are hidden and callCalcAttend rolls the result.
     */
    public void runCutinAnimation(){

        List<Animator> animatorList = new ArrayList<>();

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(cutinBackGroundImg, holder);
        animator.setDuration(200);
        animatorList.add(animator);

        // Going from alpha 1 to 1 changes nothing on screen; it holds the backdrop for a second
        // after the fade.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha", 1, 1);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(cutinBackGroundImg, holder1);
        animator1.setDuration(1000);
        animatorList.add(animator1);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playSequentially(animatorList);
        animatorSet.start();

        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(700);

        TranslateAnimation tranAnimation = new TranslateAnimation(0, -50, 0, 0);
        tranAnimation.setDuration(1200);
        tranAnimation.setInterpolator(new AccelerateInterpolator());

        // true makes both child animations share the set's interpolator; fill-before shows the
        // starting state from the first frame.
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillBefore(true);
        animSet.addAnimation(alphaAnimation);
        animSet.addAnimation(tranAnimation);

        animSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {

                phoneImg.setVisibility(View.GONE);
                callText.setVisibility(View.GONE);
                cutinBackGroundImg.setVisibility(View.GONE);

                // The flag is cleared before callCalcAttend, so input works again as soon as the
                // result appears.
                runAnimationFlg = false;

                callCalcAttend();
            }
        });

        // One AnimationSet, with its end listener, is started on both the phone image and the
        // text.
        phoneImg.startAnimation(animSet);
        callText.startAnimation(animSet);

    }

    /**
     * A missing "firstRunReady" value counts as a first run; any saved value, not just "OK",
     * counts as already seen.
     */
    public boolean checkFirstRun(){

        boolean firstRunFlg;
        String firstRunCheck = prefClass.loadStringPreferences("system", "firstRunReady");

        if(firstRunCheck == null){
            firstRunFlg = true;
        }else{
            firstRunFlg = false;
        }

        return firstRunFlg;
    }
}
