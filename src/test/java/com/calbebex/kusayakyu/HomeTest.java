/*
 * Robolectric tests of the start-up path and the home screen. They follow a fresh install from
 * splash through registration back to home, and the menu buttons to their screens. They also cover
 * stadium points earned over time, the one-time title bonus, the season-count legend, and the
 * static grade and team-status helpers on TopView. Tests seed preferences through pref() before
 * launching, and read both views and preferences afterwards.
 */
package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void freshInstallGoesFromSplashThroughRegistrationToHome() {
        // A launcher intent as the device sends it, aimed at the splash screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = launch(launcher).get();
        // After 500 ms the splash has started home; with no team stored yet, home starts
        // registration in turn.
        idle(500);
        ActivityController<? extends Activity> home = next(splash);
        assertTrue(home.get() instanceof TopView);
        Activity registration = next(home.get()).get();
        assertTrue(registration instanceof SettingPlayerView);

        // Each touch-up advances the tutorial overlay; the loop runs until the overlay is no
        // longer shown, before the fields are filled in.
        while (registration.findViewById(R.id.tutorialBG).isShown()) {
            registration.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ((EditText) registration.findViewById(R.id.teamNameField)).setText("カルベックス");
        ((EditText) registration.findViewById(R.id.teamIniField)).setText("カ");
        ((EditText) registration.findViewById(R.id.myNameField)).setText("山田");
        // OK with all three fields filled finishes registration.
        click(registration, R.id.okBtn);
        assertTrue(registration.isFinishing());
        // The pause-to-resume cycle brings home back to the front as the device would, so it shows
        // the new team and starts no further screen.
        home.pause().stop().restart().resume();

        assertEquals("カルベックス", ((TextView) home.get().findViewById(R.id.teamNameText)).getText().toString());
        assertEquals("OK", pref().loadStringPreferences("system", "firstRun"));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // The legend list that other screens read unchecked is there.
        assertEquals(30, pref().loadArrayListPreferences("legend", "legendList").size());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        registeredTeam();
        Activity top = launch(TopView.class).get();
        // Buttons and screens are parallel arrays: button i must open screen i.
        int[] buttons = {R.id.playBtn, R.id.educationBtn, R.id.historyBtn, R.id.settingBtn};
        Class<?>[] screens = {SelectLevelView.class, educationView.class, HistoryView.class, SettingView.class};
        for (int i = 0; i < buttons.length; i++) {
            click(top, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void playGoesToTheNextGameOnlyWhileACompetitionIsUnderWay() {
        registeredTeam();
        PreferenceClass p = pref();
        // With a level chosen and a non-zero stage, play goes straight to the ready screen for the
        // next game.
        p.saveIntPreferences("thisSeason", "selectLevel", 2);
        p.saveIntPreferences("thisSeason", "stage", 2);
        Activity top = launch(TopView.class).get();
        click(top, R.id.playBtn);
        assertEquals(ReadyView.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        // A title or a season's end sets the stage to 0.
        p.saveIntPreferences("thisSeason", "stage", 0);
        click(top, R.id.playBtn);
        // With stage 0, play goes to level selection.
        assertEquals(SelectLevelView.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stadiumPointsGrowAMinuteAPointUpTo999() {
        registeredTeam();
        PreferenceClass p = pref();
        long now = new Date().getTime();
        // 30 minutes and 20 seconds ago: 30 points, and the 20 seconds count towards the next one.
        p.saveLongPreferences("point", "stadiumDate", new Date(now - 30 * 60000 - 20000));
        p.saveIntPreferences("point", "stadiumPoint", 10);
        Activity top = launch(TopView.class).get();
        // Ten stored points plus 30 earned minutes give 40, shown zero-padded to three digits.
        assertEquals("040", ((TextView) top.findViewById(R.id.stadiumPoint)).getText().toString());
        // The saved date moves forward by the 30 whole minutes only, to now minus 20 s, within 1
        // s.
        assertEquals(now - 20000, (long) p.loadLongPreferences("point", "stadiumDate"), 1000);

        // 5000 minutes plus a 100-point bonus must clamp at 999, and the bonus is cleared to 0.
        p.saveLongPreferences("point", "stadiumDate", new Date(now - 5000L * 60000));
        p.saveIntPreferences("point", "bonusStadium", 100);
        launch(TopView.class);
        assertEquals(999, p.loadIntPreferences("point", "stadiumPoint"));
        assertEquals(0, p.loadIntPreferences("point", "bonusStadium"));
    }

    @Test
    public void aTitlesBonusIsPaidOnce() {
        registeredTeam();
        PreferenceClass p = pref();
        // With the date set to now, no minutes are earned, so only the bonus changes the points.
        p.saveLongPreferences("point", "stadiumDate", new Date());
        p.saveIntPreferences("point", "stadiumPoint", 20);
        p.saveIntPreferences("point", "bonusStadium", 100);
        ActivityController<? extends Activity> top = launch(TopView.class);
        top.pause().stop().restart().resume();
        // 20 plus 100 = 120, even after a second resume, so the bonus is added once.
        assertEquals(120, p.loadIntPreferences("point", "stadiumPoint"));
    }

    @Test
    public void fortyNineSeasonsEarnTheirLegend() {
        registeredTeam();
        pref().saveIntPreferences("thisSeason", "season", 48);
        ActivityController<? extends Activity> top = launch(TopView.class);
        // At 48 seasons, legend entry 26 is not earned; after 49 and a resume, it is.
        assertEquals("0", ((ArrayList) pref().loadArrayListPreferences("legend", "legendList").get(26)).get(3));
        pref().saveIntPreferences("thisSeason", "season", 49);
        top.pause().stop().restart().resume();
        assertEquals("1", ((ArrayList) pref().loadArrayListPreferences("legend", "legendList").get(26)).get(3));
    }

    @Test
    public void gradesFollowTheTrainingCostBands() {
        TopView top = new TopView();
        // Values come in pairs at both ends of each band: 0–14, 15–24, 25–34, 35–49, 50–64, 65–79,
        // 80–98, then 99 and up.
        int[] values = {0, 14, 15, 24, 25, 34, 35, 49, 50, 64, 65, 79, 80, 98, 99, 120};
        int[] grades = {R.drawable.statusg, R.drawable.statusg, R.drawable.statusf, R.drawable.statusf,
                R.drawable.statuse, R.drawable.statuse, R.drawable.statusd, R.drawable.statusd,
                R.drawable.statusc, R.drawable.statusc, R.drawable.statusb, R.drawable.statusb,
                R.drawable.statusa, R.drawable.statusa, R.drawable.statuss, R.drawable.statuss};
        for (int i = 0; i < values.length; i++) {
            assertEquals("grade of " + values[i], grades[i], top.checkStatusImg(values[i]));
        }
    }

    @Test
    public void teamStatusIsTheStartersCompositeAndTheFirstNinesAverages() {
        // S-Hook: nine players, defense 35 each, the last one 先発 with speed 98 and breaking 15.
        ArrayList players = (ArrayList) new teamData().enemyData(1, 5).get("player");
        int[] status = new TopView().calcTeamStatus(players);
        // (28 × 1.3 + 15) / 2 = 25.7, so status[0] must be 26. Status[2] must be the defense of
        // 35, and status[1] must lie strictly between 0 and 50.
        assertEquals((int) Math.ceil((28 * 1.3 + 15) / 2), status[0]);
        assertEquals(35, status[2]);
        assertTrue(status[1] > 0 && status[1] < 50);
    }

    @Test
    public void readyViewShowsPointsAndGradesThroughTheHelpers() {
        registeredTeam();
        PreferenceClass p = pref();
        p.saveIntPreferences("thisSeason", "selectLevel", 1);
        p.saveIntPreferences("thisSeason", "stage", 1);
        p.saveIntPreferences("point", "stadiumPoint", 50);
        Activity ready = launch(ReadyView.class).get();
        // The ready screen shows the 50 points as "050" and gives the control grade the lowest
        // band's image.
        assertEquals("050", ((TextView) ready.findViewById(R.id.stadiumPoint)).getText().toString());
        ImageView control = ready.findViewById(R.id.controlImg);
        assertEquals(R.drawable.statusg, shadowOf(control.getDrawable()).getCreatedFromResId());
    }
}
