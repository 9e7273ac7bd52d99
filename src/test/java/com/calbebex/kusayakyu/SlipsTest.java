/*
 * Robolectric regression tests for screens that once left a job undone: team reset, forfeits,
 * level locks, music, bracket lines, history alerts and figures, name checks, touch routing and
 * teardown. Each test seeds preferences through pref(), or builds the intent extras a screen
 * reads, then drives it with clicks, item clicks or window touches. It then checks views, the next
 * started intent, preferences or the static music and sound objects on AppActivity.
 * forfeitFromHome walks the whole menu path from home to the batting order to reach the forfeit.
 */
package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The slips of the present screens that stopped their jobs. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest extends AppTestBase {

    /**
     * Eight name and short-name pairs, stored as the season's opponents for the bracket tests.
     */
    private static final String EIGHT_TEAMS =
            "[[\"A\",\"A\"],[\"B\",\"B\"],[\"C\",\"C\"],[\"D\",\"D\"],[\"E\",\"E\"],[\"F\",\"F\"],[\"G\",\"G\"],[\"H\",\"H\"]]";

    @Test
    public void resettingTheTeamSavesTheDefaultTeamAgain() {
        registeredTeam();
        Activity setting = launch(SettingView.class).get();
        setting.onWindowFocusChanged(true);
        ListView reset = setting.findViewById(R.id.resetListView);
        reset.performItemClick(null, 0, 0);
        click(setting, R.id.yesBtn);
        ArrayList players = pref().loadArrayListPreferences("player", "playerData");
        assertEquals(12, players.size());
        assertEquals("自分", ((Map) players.get(0)).get("name"));
    }

    /** Four players stay away, so the lineup is forfeited at the first press. */
    private static Intent forfeitFromHome(int levelButton) {
        // Marks the first 8 players of the stored team as attending and the rest as absent, then
        // saves that as the attendance list. playerData must be a non-empty list of maps.
        PreferenceClass p = pref();
        ArrayList team = p.loadArrayListPreferences("player", "playerData");
        for (int i = 0; i < team.size(); i++) {
            ((Map) team.get(i)).put("ready", i < 8 ? "参加" : "欠席");
        }
        p.saveGsonPreferences("player", "attendPlayerData", new Gson().toJson(team));
        Activity top = launch(TopView.class).get();
        // Walks home, level choice with confirm, ready with confirm, then order, and returns the
        // intent that the order's OK started.
        click(top, R.id.playBtn);
        Activity select = next(top).get();
        click(select, levelButton);
        click(select, R.id.yesBtn);
        Activity ready = next(select).get();
        click(ready, R.id.okBtn);
        click(ready, R.id.yesBtn);
        Activity order = next(ready).get();
        click(order, R.id.okBtn);
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void aForfeitInATournamentMovesTheBracketOnWithMusicOn() {
        registeredTeam();
        PreferenceClass p = pref();
        p.saveIntPreferences("system", "rank", 1);
        p.saveIntPreferences("system", "winFlg", 1);
        p.saveBoolPreferences("system", "BGM", true);
        Intent next = forfeitFromHome(R.id.prefecturalBtn);
        // The bracket moved on, with three other first-round winners, without a game being played.
        assertEquals(3, p.loadArrayListPreferences("thisSeason", "winTeamName").size());
        Activity bracket = launch(next).get();
        assertTrue(bracket instanceof TournamentView);
        // Launching the bracket that the forfeit handed on must start the after-game music.
        assertTrue(AppActivity.gameafterBgm.isPlaying());
    }

    @Test
    public void aForfeitInTheLegendMatchOpensItWithMusicOn() {
        registeredTeam();
        PreferenceClass p = pref();
        p.saveIntPreferences("system", "rank", 4);
        p.saveIntPreferences("system", "winFlg", 4);
        p.saveBoolPreferences("system", "BGM", true);
        Activity legend = launch(forfeitFromHome(R.id.legendBtn)).get();
        assertTrue(legend instanceof LegendView);
        assertTrue(AppActivity.gameafterBgm.isPlaying());
    }

    @Test
    public void noOnTheEntryDialogKeepsLockedLevelsHidden() {
        registeredTeam();
        // With 999 points, pressing local and then no must leave the higher levels' buttons
        // invisible.
        pref().saveIntPreferences("point", "stadiumPoint", 999);
        Activity select = launch(SelectLevelView.class).get();
        click(select, R.id.localBtn);
        click(select, R.id.noBtn);
        assertEquals(View.VISIBLE, select.findViewById(R.id.localBtn).getVisibility());
        assertEquals(View.INVISIBLE, select.findViewById(R.id.prefecturalBtn).getVisibility());
        assertEquals(View.INVISIBLE, select.findViewById(R.id.legendBtn).getVisibility());
    }

    @Test
    public void leavingTheOrderSettingStopsItsMusic() {
        registeredTeam();
        pref().saveBoolPreferences("system", "BGM", true);
        ActivityController<? extends Activity> order = launch(SettingOrderView.class);
        assertTrue(AppActivity.normalBgm.isPlaying());
        // Both leaving the screen and pressing back must stop the music, which is restarted by
        // hand between the two checks.
        order.userLeaving();
        assertFalse(AppActivity.normalBgm.isPlaying());
        AppActivity.normalBgm.start();
        order.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(AppActivity.normalBgm.isPlaying());
    }

    @Test
    public void theOtherSemifinalLineFollowsTheSecondRound() {
        registeredTeam();
        PreferenceClass p = pref();
        p.saveIntPreferences("thisSeason", "selectLevel", 2);
        p.saveGsonPreferences("thisSeason", "enemyTeamName", EIGHT_TEAMS);
        // The stored win flags include a second-round entry, which decides the image the other
        // semifinal line gets.
        p.saveGsonPreferences("thisSeason", "winTeamFlg", "[[0,0,0],[1]]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TournamentView.class)
                .putExtra("stage", 2).putExtra("bgm", "通常").putExtra("mode", "途中経過");
        Activity bracket = launch(intent).get();
        View line = bracket.findViewById(R.id.redLine12);
        assertEquals(R.drawable.tournament22, shadowOf(line.getBackground()).getCreatedFromResId());
    }

    @Test
    public void thisSeasonsResultBeforeTheLegendsFirstGameGivesTheAlert() {
        registeredTeam();
        PreferenceClass p = pref();
        // During the legend's first game, the first history menu row must start nothing and show
        // the alert instead.
        p.saveIntPreferences("thisSeason", "selectLevel", 5);
        p.saveIntPreferences("thisSeason", "stage", 1);
        p.saveIntPreferences("system", "winFlg", 4);
        Activity history = launch(HistoryView.class).get();
        history.onWindowFocusChanged(true);
        ((ListView) history.findViewById(R.id.menuListView)).performItemClick(null, 0, 0);
        assertNull(shadowOf(history).getNextStartedActivity());
        assertEquals(View.VISIBLE, history.findViewById(R.id.alertFrame).getVisibility());
    }

    @Test
    public void aBattingAverageOfOneShowsInFull() {
        registeredTeam();
        pref().saveIntPreferences("history", "his_bat", 3);
        pref().saveIntPreferences("history", "his_hit", 3);
        Activity history = launch(HistoryView.class).get();
        history.onWindowFocusChanged(true);
        ListView mine = history.findViewById(R.id.myListView);
        // 3 hits in 3 at-bats show "1.000", and 1 in 3 shows ".333", so only averages below one
        // drop the leading zero.
        assertEquals("1.000", ((historyObj) mine.getAdapter().getItem(0)).getRecord());
        pref().saveIntPreferences("history", "his_hit", 1);
        // The screen is launched again to read the changed hit count.
        history = launch(HistoryView.class).get();
        history.onWindowFocusChanged(true);
        mine = history.findViewById(R.id.myListView);
        assertEquals(".333", ((historyObj) mine.getAdapter().getItem(0)).getRecord());
    }

    @Test
    public void anEmptiedTeammateNameIsNotSaved() {
        registeredTeam();
        Activity registration = launch(SettingPlayerView.class).get();
        ((EditText) registration.findViewById(R.id.teamIniField)).setText("カ");
        ((EditText) registration.findViewById(R.id.myNameField)).setText("自分");
        ((ListView) registration.findViewById(R.id.list)).performItemClick(null, 1, 1);
        ((EditText) registration.findViewById(R.id.friendField)).setText("");
        // A teammate name emptied from list row 1 keeps the screen open with the friend alert, and
        // the stored name stays unchanged.
        click(registration, R.id.okBtn);
        assertFalse(registration.isFinishing());
        assertEquals(registration.getString(R.string.friendAlert),
                ((TextView) registration.findViewById(R.id.alertSubText)).getText().toString());
        assertEquals("菊野", ((Map) pref().loadArrayListPreferences("player", "playerData").get(1)).get("name"));
    }

    @Test
    public void aFirstNationalTitleNamesTheSeasonItCameIn() {
        registeredTeam();
        PreferenceClass p = pref();
        // A third-rank team in season 3 on the national level, with all flags at 0, opens the
        // finished bracket after home was launched. Next must show a message starting with the
        // fourth season.
        p.saveIntPreferences("system", "rank", 3);
        p.saveIntPreferences("thisSeason", "season", 3);
        p.saveIntPreferences("thisSeason", "selectLevel", 4);
        p.saveGsonPreferences("thisSeason", "enemyTeamName", EIGHT_TEAMS);
        p.saveGsonPreferences("thisSeason", "winTeamFlg", "[[0,0,0,0],[0,0],[0]]");
        launch(TopView.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TournamentView.class)
                .putExtra("stage", 3).putExtra("bgm", "通常").putExtra("mode", "終了");
        Activity bracket = launch(intent).get();
        click(bracket, R.id.nextBtn);
        String message = ((TextView) bracket.findViewById(R.id.alertSubText)).getText().toString();
        assertTrue(message, message.startsWith("4シーズン目"));
    }

    /** A tap at the middle of a view, sent through the window as the device sends it. */
    private static void tap(Activity activity, View at) {
        // Computes the view's centre in window coordinates, then sends down and, 50 ms later, up
        // through the activity, so the window's own routing picks the target. Idling the main
        // looper then runs any click that was posted.
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        float x = xy[0] + at.getWidth() / 2f;
        float y = xy[1] + at.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapsOnADimmedLayerGoToTheScreenNotTheControlsBeneath() {
        Activity registration = launch(SettingPlayerView.class).get();
        TextView talk = registration.findViewById(R.id.tutorialMessageText);
        String first = talk.getText().toString();
        // With no team stored, registration opens in its tutorial; a tap where OK lies must
        // advance the talk and not open the alert.
        tap(registration, registration.findViewById(R.id.okBtn));
        assertNotEquals(first, talk.getText().toString());
        assertEquals(View.GONE, registration.findViewById(R.id.alertFrame).getVisibility());

        registeredTeam();
        Activity setting = launch(SettingView.class).get();
        setting.onWindowFocusChanged(true);
        ListView reset = setting.findViewById(R.id.resetListView);
        reset.performItemClick(null, 1, 1);
        // Reset row 1 confirmed with yes shows the alert. A tap over the list beneath must close
        // the alert rather than click a list row.
        click(setting, R.id.yesBtn);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.alertFrame).getVisibility());
        tap(setting, reset);
        assertEquals(View.GONE, setting.findViewById(R.id.alertFrame).getVisibility());
    }

    @Test
    public void theStandingsShowBeforeTheOwnTeamsFirstResult() {
        registeredTeam();
        pref().saveIntPreferences("thisSeason", "selectLevel", 1);
        // At stage 0 of the league, the own team must already be among the eight standings names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueView.class)
                .putExtra("stage", 0).putExtra("bgm", "通常").putExtra("mode", "途中経過");
        Activity league = launch(intent).get();
        ArrayList<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.no1NameText, R.id.no2NameText, R.id.no3NameText, R.id.no4NameText,
                R.id.no5NameText, R.id.no6NameText, R.id.no7NameText, R.id.no8NameText}) {
            names.add(((TextView) league.findViewById(id)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("カルベックス"));
    }

    @Test
    public void aRecordsResetDuringAnEntryTakesAwayTheWithdrawRow() {
        registeredTeam();
        // During an entry, the records reset must leave two reset rows and move the season from 3
        // to 4.
        pref().saveIntPreferences("thisSeason", "selectLevel", 2);
        pref().saveIntPreferences("thisSeason", "season", 3);
        Activity setting = launch(SettingView.class).get();
        setting.onWindowFocusChanged(true);
        ((ListView) setting.findViewById(R.id.resetListView)).performItemClick(null, 1, 1);
        click(setting, R.id.yesBtn);
        setting.onWindowFocusChanged(true);
        assertEquals(2, ((ListView) setting.findViewById(R.id.resetListView)).getAdapter().getCount());
        assertEquals(4, pref().loadIntPreferences("thisSeason", "season"));
    }

    /** A screen that goes away takes its receivers and call listener with it; the sounds stay loaded. */
    @Test
    public void aScreenLeavesNothingRegisteredAndKeepsOneSoundPool() {
        registeredTeam();
        // Counts receivers before the screen is launched, and fetches the phone service while the
        // screen is alive, to compare after destroy.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        ActivityController<? extends Activity> screen = launch(SettingView.class);
        SoundPool pool = AppActivity.mSoundPool;
        screen.pause().resume();
        // A pause and resume must keep the same static SoundPool.
        assertSame(pool, AppActivity.mSoundPool);
        TelephonyManager phone = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        screen.pause().stop().destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        // After destroy, the receiver count is back to its start and the phone listener listens to
        // nothing.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }
}
