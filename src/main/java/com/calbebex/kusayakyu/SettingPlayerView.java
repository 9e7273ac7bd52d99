/*
 * Lets the player set up a team: team name, team initials, their own name (first run only) and the
 * names of teammates picked from a list. Player entries are maps kept in a list loaded from
 * preferences under "player"/"playerData", or built by teamData and saved at once as JSON when
 * none exist. Tapping a row loads its name into the friend field. Edits are written back into the
 * shared list when the field loses focus, an edit action fires, another row is tapped or OK is
 * pressed. On first run a tap-through tutorial must finish before showDisplay fills the fields and
 * list; OK validates everything, saves it and closes the screen.
 */
package com.calbebex.kusayakyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
import android.widget.EditText;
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
 * normalBgm, mSoundPool and the SE sound ids come from AppActivity; the "system"/"BGM" and
 * "system"/"SE" preference switches gate starting the music and playing each sound effect here.
 */
public class SettingPlayerView extends AppActivity implements View.OnClickListener {
    public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * This screen's own banner. The lifecycle methods check for null before using it.
     */
    AdView adView;
    public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
    private EditText teamNameField;
    private EditText teamIniField;
    private EditText myNameField;
    private TextView myNameText;
    private EditText friendField;
    private Button okBtn;
    boolean helpFLG;
    ArrayAdapter adapter;
    /**
     * Rows shown by the list view; on first run it lacks the user's own entry at playerList index
     * 0, so row i maps to playerList index i + 1, otherwise row i maps to index i.
     */
    List<ItemObj> list;
    ListView listView;
    private FrameLayout tutorialBG;
    private RelativeLayout tutorialFrame;
    private ImageView tutorialMessageBG;
    private TextView tutorialMessageText;
    PreferenceClass pref;
    /**
     * Index of the last tutorial line currently shown; starts at 0 and is advanced by goTutorial
     * until it equals tutorialMAXStep.
     */
    private int tutorialStep;
    private int tutorialMAXStep;
    private String[] tutorialMessage;

    private FrameLayout alertBackGroundImg;
    private RelativeLayout alertFrame;
    private TextView alertSubText;

    /**
     * Raw list of player maps, each read through its "name" and "id" keys; null until initPlayer
     * runs from showDisplay.
     */
    private ArrayList playerList;

    /**
     * List row whose name the friend field is editing; starts at 0 to match the row checked in
     * addListView and the name setIniName puts in the field.
     */
    private int selectedRow = 0;

    public void setTutorial() {
        tutorialBG = (FrameLayout) findViewById(R.id.tutorialBG);
        tutorialFrame = (RelativeLayout) findViewById(R.id.tutorialFrame);
        tutorialMessageBG = (ImageView) findViewById(R.id.tutorialMessageBG);
        tutorialMessageText = (TextView) findViewById(R.id.tutorialMessageText);
    }

    public void addButton() {
        okBtn = (Button) findViewById(R.id.okBtn);
        okBtn.setOnClickListener(this);
    }

    /**
     * Binds the four text fields, and focusing any of them dismisses an open alert. The own-name
     * field only gets listeners on first run; afterwards it and its label are hidden, since the
     * own name then comes from the player entry with id "001" (see onClick).
     */
    public void addText() {
        teamNameField = (EditText) findViewById(R.id.teamNameField);
        teamNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the platform's default
                // handling still runs.
                return false;
            }
        });
        teamNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    closeInfoFrame();
                }
            }
        });

        teamIniField = (EditText) findViewById(R.id.teamIniField);
        teamIniField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        teamIniField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    closeInfoFrame();
                }
            }
        });

        myNameField = (EditText) findViewById(R.id.myNameField);
        if (checkFirstRun()) {
            myNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // On first run index 0 of playerList is the user's own entry, so the typed
                    // name is copied there on each editor action.
                    Map playerMap = (Map)playerList.get(0);
                    playerMap.put("name",myNameField.getText().toString());
                    playerList.set(0,playerMap);

                    return false;
                }
            });
            myNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        closeInfoFrame();
                    } else {
                        Map playerMap = (Map)playerList.get(0);
                        playerMap.put("name",myNameField.getText().toString());
                        playerList.set(0,playerMap);
                    }
                }
            });
        } else {
            myNameField.setVisibility(View.GONE);
            myNameText = (TextView) findViewById(R.id.myNameText);
            myNameText.setVisibility(View.GONE);
        }

        friendField = (EditText) findViewById(R.id.friendField);
        friendField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Commits the field into the selected player on the editor action as well as on
                // focus loss below.
                changeFriendName();
                return false;
            }
        });
        friendField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    closeInfoFrame();
                } else {
                    changeFriendName();
                }
            }
        });
    }

    /**
     * Copies the friend field into the player at selectedRow, offset by one on first run because
     * the list view omits the user's own entry. For example, on first run with selectedRow 2 it
     * writes playerList index 3 and replaces list row 2. The row's ItemObj is rebuilt rather than
     * edited, and notifyDataSetChanged makes the list redraw it.
     */
    public void changeFriendName() {
        Map playerMap ;
        if (checkFirstRun()) {
            playerMap = (Map) playerList.get(selectedRow + 1);
            playerMap.put("name", friendField.getText().toString());
            playerList.set(selectedRow + 1, playerMap);
        } else {
            playerMap = (Map) playerList.get(selectedRow);
            playerMap.put("name", friendField.getText().toString());
            playerList.set(selectedRow, playerMap);
        }
        ItemObj item = new ItemObj();
        item.setNameCenter((String)playerMap.get("name"));
        list.set(selectedRow,item);
        adapter.notifyDataSetChanged();
    }

    public void addFrame() {
        alertBackGroundImg = (FrameLayout) findViewById(R.id.alertBackGroundImg);
        alertFrame = (RelativeLayout) findViewById(R.id.alertFrame);
        alertSubText = (TextView) findViewById(R.id.alertSubText);
    }

    /**
     * Builds the banner and binds the views, then either starts the tutorial on first run or fills
     * the screen at once. On first run showDisplay, and with it the loading of playerList, waits
     * until goTutorial reaches the last step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settingplayerlayout);

        pref = new PreferenceClass(getApplicationContext());

        adView = new AdView(this);
        adView.setAdUnitId(ADMOB_MEDIATION_ID);
        adView.setAdSize(ADMOB_ADSIZE);
        // Retries a failed load once for the internal-error or no-fill codes. isFailed stops a
        // retry loop, and a successful load clears it so a later failure may retry again. Example:
        // no fill, one retry, no fill again, and no further request is made.
        adView.setAdListener(new AdListener() {
            private boolean isFailed = false;

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    if (isFailed == false) {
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
        // The banner is placed inside the layout's adview container before the first request is
        // sent.
        LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        addButton();
        addText();
        addFrame();

        setTutorial();
        if (checkFirstRun()) {
            // Four lines, so the tutorial takes four touches: the first three each reveal the next
            // line and the fourth closes it.
            tutorialMessage = new String[]{"おー、君か！",
                    "草野球チーム作りたいってのは。",
                    "それじゃまずチームを登録するから",
                    "チーム名・選手名を教えてくれ！"};

            showTutorial();
        } else {
            showDisplay();
        }
    }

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
     * Starts the shared music only if the BGM switch is on and it is not already playing, so a
     * track that is still running is left alone.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (pref.loadBoolPreferences("system","BGM")) {
            if (!normalBgm.isPlaying()) {
                normalBgm.start();
            }
        }
    }

    /**
     * Order matters: initPlayer must load playerList before setIniName and addListView read from
     * it.
     */
    public void showDisplay() {
        initPlayer();
        setIniName();
        addListView();
    }

    /**
     * Shows the first tutorialStep + 1 messages, one per line, so each step adds a line under the
     * previous ones. At step 0 it also reveals the overlay and sets tutorialMAXStep to the message
     * count. Example: at step 2 the text is messages 0, 1 and 2, each followed by a newline.
     */
    public void showTutorial() {
        if (tutorialStep == 0) {
            tutorialMAXStep = tutorialMessage.length;
            tutorialBG.setVisibility(View.VISIBLE);
            tutorialFrame.setVisibility(View.VISIBLE);
            tutorialMessageBG.setVisibility(View.VISIBLE);
            tutorialMessageText.setVisibility(View.VISIBLE);
        }

        String mess = "";
        for (int i = 0; i < tutorialStep + 1; i++) {
            mess = mess + tutorialMessage[i];
            mess = mess + "\n";
        }

        tutorialMessageText.setText(mess);
    }

    /**
     * Builds one row per player, skipping index 0 on first run so the user's own entry is edited
     * through the own-name field instead.
     */
    public void addListView() {
        list = new ArrayList<ItemObj>();
        int iniNum = 0;

        if (checkFirstRun()) {
            iniNum = 1;
        }
        for (int i = iniNum; i < playerList.size(); i++) {
            Map playerMap = (Map)playerList.get(i);

            ItemObj item = new ItemObj();
            item.setNameCenter((String)playerMap.get("name"));
            list.add(item);
        }
        adapter = new CustomAdapter(this.getApplicationContext(), list);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        // Highlights row 0 to match the initial selectedRow.
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the tutorial overlay is up, a tap only advances it.
                if (tutorialBG.getVisibility() == View.VISIBLE) {
                    goTutorial();
                } else {
                    closeInfoFrame();
                    if (pref.loadBoolPreferences("system","SE")) {
                        mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
                    }

                    // selectedRow still holds the old row here, so the field text is committed to
                    // the row being left before the new row's name replaces the field. Reversing
                    // these steps would write the old text onto the new row. Tapping the same row
                    // skips the commit.
                    if (position != selectedRow) {
                        changeFriendName();
                    }
                    selectedRow = position;
                    if (checkFirstRun()) {
                        friendField.setText(((Map)playerList.get(selectedRow + 1)).get("name").toString());
                    } else {
                        friendField.setText(((Map)playerList.get(selectedRow)).get("name").toString());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the saved players; when none are stored, a fresh team from teamData is saved at once
     * so later loads find it.
     */
    public void initPlayer() {
        playerList = pref.loadArrayListPreferences("player","playerData");
        if (playerList == null) {
            teamData team = new teamData();
            playerList = team.makeMyTeam();
            Gson gson = new Gson();
            pref.saveGsonPreferences("player","playerData",gson.toJson(playerList));
        }
    }

    /**
     * Fills the fields from stored values. The friend field starts with list row 0's player, which
     * is playerList index 1 on first run and index 0 otherwise.
     */
    public void setIniName() {
        teamNameField.setText(pref.loadStringPreferences("system","myTeamName"));
        teamIniField.setText(pref.loadStringPreferences("system","myTeamIni"));
        myNameField.setText(pref.loadStringPreferences("system","myName"));
        if (checkFirstRun()) {
            friendField.setText(((Map)playerList.get(1)).get("name").toString());
        } else {
            friendField.setText(((Map)playerList.get(0)).get("name").toString());
        }
    }

    /**
     * Returns true at the first player, the user's own entry included, whose name is the empty
     * string; otherwise it returns false after checking all entries, and an empty list gives
     * false.
     */
    public boolean isCheckSpace() {
        boolean retVal = false;

        for (int i = 0; i < playerList.size(); i++) {
            Map playerMap = (Map)playerList.get(i);

            if (playerMap.get("name").toString().equals("") || playerMap.get("name") == null) {
                retVal = true;
                return retVal;
            }
        }

        return retVal;
    }

    /**
     * Checks team name, then initials, then own name, and shows the alert for the first empty one
     * with the error sound. Only when all are filled and no player name is empty is anything saved
     * and the screen closed.
     */
    public void onClick(View v) {
        if (v == okBtn) {
            if (!teamNameField.getText().toString().equals("") && teamNameField != null) {
                if (!teamIniField.getText().toString().equals("") && teamIniField != null) {
                    if (!myNameField.getText().toString().equals("") && myNameField != null) {
                        // Commits the friend name still being edited first, so the check and
                        // the serialized list include it even if the field never lost focus.
                        changeFriendName();
                        // A blank player name blocks saving and shows the friend alert instead.
                        if (isCheckSpace()) {
                            if (pref.loadBoolPreferences("system","SE")) {
                                mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                            }
                            alertSubText.setText(getString(R.string.friendAlert));
                            runFrameAppearAnimation(alertBackGroundImg,alertFrame);
                            alertBackGroundImg.setVisibility(View.VISIBLE);
                            alertFrame.setVisibility(View.VISIBLE);
                        } else {
                            if (pref.loadBoolPreferences("system","SE")) {
                                mSoundPool.play(SESwitch, 1.0f, 1.0f, 1, 0, 1.0f);
                            }
                            pref.saveStringPreferences("system", "myTeamName", teamNameField.getText().toString());
                            pref.saveStringPreferences("system", "myTeamIni", teamIniField.getText().toString());

                            if (checkFirstRun()) {
                                pref.saveStringPreferences("system", "myName", myNameField.getText().toString());
                            }

                            // The entry with id "001" ties the own-name setting to the player
                            // list. On first run it takes the typed own name; on later runs the
                            // own-name field is hidden, so that entry's name, possibly edited in
                            // the list, is saved back as myName.
                            for (int i = 0; i < playerList.size(); i++) {
                                Map playerMap = (Map)playerList.get(i);
                                if (playerMap.get("id").toString().equals("001")) {
                                    if (checkFirstRun()) {
                                        playerMap.put("name",myNameField.getText().toString());
                                        playerList.set(i,playerMap);
                                    } else {
                                        pref.saveStringPreferences("system", "myName", playerMap.get("name").toString());
                                    }
                                }

                            }
                            // The whole list is written as one JSON string under the same key
                            // initPlayer reads.
                            Gson gson = new Gson();
                            pref.saveGsonPreferences("player","playerData", gson.toJson(playerList));

                            finish();
                        }
                    } else {
                        if (pref.loadBoolPreferences("system","SE")) {
                            mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                        alertSubText.setText(getString(R.string.myNameAlert));
                        runFrameAppearAnimation(alertBackGroundImg,alertFrame);
                        alertBackGroundImg.setVisibility(View.VISIBLE);
                        alertFrame.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (pref.loadBoolPreferences("system","SE")) {
                        mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                    alertSubText.setText(getString(R.string.teamIniAlert));
                    runFrameAppearAnimation(alertBackGroundImg,alertFrame);
                    alertBackGroundImg.setVisibility(View.VISIBLE);
                    alertFrame.setVisibility(View.VISIBLE);
                }
            } else {
                if (pref.loadBoolPreferences("system","SE")) {
                    mSoundPool.play(SEError, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                alertSubText.setText(getString(R.string.teamNameAlert));
                runFrameAppearAnimation(alertBackGroundImg,alertFrame);
                alertBackGroundImg.setVisibility(View.VISIBLE);
                alertFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays the talk sound and advances one step. At tutorialMAXStep it hides all four tutorial
     * views and fills the screen through showDisplay; otherwise it shows one more line.
     */
    private void goTutorial() {
        if (pref.loadBoolPreferences("system","SE")) {
            mSoundPool.play(SETalk, 1.0f, 1.0f, 1, 0, 1.0f);
        }
        tutorialStep++;

        if (tutorialStep == tutorialMAXStep) {
            tutorialBG.setVisibility(View.INVISIBLE);
            tutorialFrame.setVisibility(View.INVISIBLE);
            tutorialMessageBG.setVisibility(View.INVISIBLE);
            tutorialMessageText.setVisibility(View.INVISIBLE);
            showDisplay();
        } else {
            showTutorial();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // アラート表示中ならタッチで閉じる
        if (alertBackGroundImg.getVisibility() == View.VISIBLE) {
            closeInfoFrame();
        }

        // During the tutorial only ACTION_UP advances it, so one tap moves a single step rather
        // than one per down, move and up event. The other actions are still consumed.
        if (tutorialBG.getVisibility() == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
            } else {
                return true;
            }
            goTutorial();
        }

        return true;
    }

    /**
     * Dismisses the alert only when it is showing, so focus changes, list taps and touches can
     * call it freely.
     */
    public void closeInfoFrame() {
        if (alertFrame.getVisibility() == View.VISIBLE) {
            alertBackGroundImg.setVisibility(View.GONE);
            alertFrame.setVisibility(View.GONE);
            runFrameDisappearAnimation(alertBackGroundImg,alertFrame);
        }
    }

    /**
     * When the user leaves the app, stops the music and prepares it again right away, so a later
     * start call in onStart has a prepared player. prepare failures are only logged.
     */
    public void onUserLeaveHint () {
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
     * 初回起動時は戻るキーを無効にする
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On later runs back finishes the screen without saving, so edits not yet confirmed with
        // OK are dropped.
        if((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (checkFirstRun()) {
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Treats the app as on its first run while the "system"/"firstRun" string preference is
     * absent; this screen reads that preference but never writes it.
     */
    public boolean checkFirstRun() {
        boolean retVal = false;
        if (pref.loadStringPreferences("system","firstRun") == null) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Fades both views from transparent to opaque over 100 ms with property animators; each caller
     * sets the views visible right after starting it.
     */
    public void runFrameAppearAnimation(View back, View frame) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
                0.0f, 1.0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(back, alpha);
        animator.setDuration(100);
        animator.start();

        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha",
                0.0f, 1.0f);

        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(frame, alpha2);
        animator2.setDuration(100);
        animator2.start();
    }

    /**
     * Fades both views out over 100 ms. Only the frame's animation has a listener, and it sets
     * both views to GONE when it ends.
     */
    public void runFrameDisappearAnimation(final View back, final View frame) {
        AlphaAnimation animator = new AlphaAnimation(1.0f,0.0f);
        animator.setDuration(100);

        AlphaAnimation animator2 = new AlphaAnimation(1.0f,0.0f);
        animator2.setDuration(100);
        animator2.setAnimationListener(new Animation.AnimationListener() {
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

        back.startAnimation(animator);
        frame.startAnimation(animator2);

    }
}
