package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of the test run): sends the launcher intent to
 * SplashActivity on a fresh install, lets the splash's 500 ms pass, follows the screens the app
 * opens, and prints each one's class with the PNG saved of it. With -Dteam=NAME it registers that
 * team on the first run's registration screen, as a user would, and comes back home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ActivityController<? extends Activity> screen = launch(launcher);
        show(screen.get());
        idle(500);
        ActivityController<? extends Activity> home = next(screen.get());
        screen = home;
        for (ActivityController<? extends Activity> opened = next(screen.get()); opened != null; opened = next(screen.get())) {
            show(screen.get());
            screen = opened;
        }
        String team = System.getProperty("team");
        if (team != null && !team.isEmpty() && screen.get() instanceof SettingPlayerView) {
            show(screen.get());
            register(screen.get(), team);
            screen.pause().stop().destroy();
            home.restart().start().resume().visible();
            screen = home;
        }
        show(screen.get());
        System.out.println("Reached: " + screen.get().getClass().getName());
    }

    private static void register(Activity registration, String team) {
        // The first run's welcome talk goes on with each tap.
        while (registration.findViewById(R.id.tutorialBG).isShown()) {
            registration.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ((EditText) registration.findViewById(R.id.teamNameField)).setText(team);
        ((EditText) registration.findViewById(R.id.teamIniField)).setText(team.substring(0, 1));
        ((EditText) registration.findViewById(R.id.myNameField)).setText("自分");
        click(registration, R.id.okBtn);
    }

    private static void show(Activity activity) throws Exception {
        File png = picture(activity);
        System.out.println("Screen: " + activity.getClass().getName() + "  picture: " + png.getAbsolutePath());
    }
}
