package com.calbebex.kusayakyu;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFlowTest extends AppTestBase {

    PreferenceClass pref() {
        return new PreferenceClass(RuntimeEnvironment.getApplication());
    }

    /** A registered team whose twelve players all attend, with the tutorials already seen. */
    void registeredTeam() {
        PreferenceClass p = pref();
        p.saveStringPreferences("system", "myTeamName", "カルベックス");
        p.saveStringPreferences("system", "firstRun", "OK");
        for (String key : new String[]{"firstRunLevel", "firstRunReady", "firstRunStarting", "firstRunOrder", "firstRunPitch", "firstRunGame", "fix1.0"}) {
            p.saveStringPreferences("system", key, "OK");
        }
        ArrayList team = new teamData().makeMyTeam();
        for (Object player : team) {
            ((Map) player).put("ready", "参加");
        }
        p.saveGsonPreferences("player", "playerData", new Gson().toJson(team));
        p.saveGsonPreferences("player", "attendPlayerData", new Gson().toJson(team));
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup && indent.length() < 16) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void leagueGameFromHome() throws Exception {
        registeredTeam();
        ActivityController<? extends Activity> top = launch(new android.content.Intent(RuntimeEnvironment.getApplication(), TopView.class));
        click(top.get(), R.id.playBtn);
        Activity select = next(top.get()).get();
        assertTrue(select instanceof SelectLevelView);
        click(select, R.id.localBtn);
        click(select, R.id.yesBtn);
        Activity ready = next(select).get();
        assertTrue(ready instanceof ReadyView);
        click(ready, R.id.okBtn);
        Activity order = next(ready).get();
        assertTrue(order instanceof OrderView);
        click(order, R.id.okBtn);
        click(order, R.id.okBtn);
        click(order, R.id.okBtn);
        Activity game = next(order).get();
        assertTrue(game instanceof GameView);
        picture(game);
        idle(60000);
        picture(game);
        ListView log = game.findViewById(R.id.logList);
        System.out.println("log rows " + log.getCount() + " score " + ((TextView) game.findViewById(R.id.scoreText)).getText());
        assertEquals(View.VISIBLE, game.findViewById(R.id.nextBtn).getVisibility());
        click(game, R.id.nextBtn);
        Activity result = next(game).get();
        assertTrue(result instanceof ResultView);
        picture(result);
        dump(result.getWindow().getDecorView(), "");
    }
}
