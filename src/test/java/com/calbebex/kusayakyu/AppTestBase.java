package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric stands for the device here. The media info stands for the device's audio decoder,
 * without which MediaPlayer.create returns null; the BGM players are static, so each test makes
 * its own, and so is the sound pool.
 */
public abstract class AppTestBase {

    @Before
    public void setUpDevice() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppActivity.normalBgm = null;
        AppActivity.gamebeforeBgm = null;
        AppActivity.gameBgm = null;
        AppActivity.gameafterBgm = null;
        AppActivity.mSoundPool = null;
    }

    static PreferenceClass pref() {
        return new PreferenceClass(RuntimeEnvironment.getApplication());
    }

    /** A registered team whose twelve players all turn up, with every tutorial already seen. */
    static void registeredTeam() {
        PreferenceClass p = pref();
        p.saveStringPreferences("system", "myTeamName", "カルベックス");
        p.saveStringPreferences("system", "firstRun", "OK");
        for (String key : new String[]{"firstRunLevel", "firstRunReady", "firstRunStarting", "firstRunOrder",
                "firstRunPitch", "firstRunGame", "firstRunEdu", "fix1.0"}) {
            p.saveStringPreferences("system", key, "OK");
        }
        ArrayList team = new teamData().makeMyTeam();
        for (Object player : team) {
            ((Map) player).put("ready", "参加");
        }
        p.saveGsonPreferences("player", "playerData", new Gson().toJson(team));
        p.saveGsonPreferences("player", "attendPlayerData", new Gson().toJson(team));
    }

    static ActivityController<? extends Activity> launch(Class<? extends Activity> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * From home to the game of a competition, as a user goes: play, the level's button (none while
     * a competition is under way) and yes, then ready and the three steps of the lineup.
     */
    static GameView playFromHome(int levelButton) {
        Activity top = launch(TopView.class).get();
        click(top, R.id.playBtn);
        Activity screen = next(top).get();
        if (screen instanceof SelectLevelView) {
            click(screen, levelButton);
            click(screen, R.id.yesBtn);
            screen = next(screen).get();
        }
        click(screen, R.id.okBtn);
        Activity order = next(screen).get();
        click(order, R.id.okBtn);
        click(order, R.id.okBtn);
        click(order, R.id.okBtn);
        return (GameView) next(order).get();
    }

    /** Lets the whole log show, then presses the game's button and starts the screen it opens. */
    static Activity finishGame(GameView game) {
        idle(GameView.LOG_INTERVAL * 200L);
        click(game, R.id.nextBtn);
        return next(game).get();
    }

    /** Starts the screen an intent names, as Android would, and brings it to the front. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that the activity started last, started in turn; null when it started none. */
    static ActivityController<? extends Activity> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Saves what the screen shows as a PNG under target/screens and returns the file. */
    static File picture(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
