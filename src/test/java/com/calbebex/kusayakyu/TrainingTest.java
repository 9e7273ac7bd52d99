/*
 * Robolectric tests of the training screen: each registers a team, banks batting points in
 * preferences, opens educationView, taps the hitting button, then checks either the saved player
 * data and point balance after OK or the shown values after cancel.
 */
package com.calbebex.kusayakyu;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest extends AppTestBase {

    @Test
    public void pointsFromGamesTrainAPlayer() {
        registeredTeam();
        // Seven points against a hitting cost of 5 leaves 2 once OK is tapped, as checked below.
        pref().saveIntPreferences("point", "batPoint", 7);
        Activity training = launch(educationView.class).get();
        assertEquals("5", ((TextView) training.findViewById(R.id.needHitting)).getText().toString());
        click(training, R.id.hittingBtn);
        click(training, R.id.okBtn);
        assertEquals("11", ((Map) pref().loadArrayListPreferences("player", "playerData").get(0)).get("hitting"));
        assertEquals(2, pref().loadIntPreferences("point", "batPoint"));
    }

    @Test
    public void cancelRestoresTheDefaultTeamBeforeAnyIsSaved() {
        registeredTeam();
        // With no saved player data the screen falls back to its default team, whose hitting shows
        // 10.
        pref().removePreferences("player", "playerData");
        pref().saveIntPreferences("point", "batPoint", 7);
        Activity training = launch(educationView.class).get();
        click(training, R.id.hittingBtn);
        assertEquals("11", ((TextView) training.findViewById(R.id.hitting)).getText().toString());
        click(training, R.id.cancelBtn);
        assertEquals("10", ((TextView) training.findViewById(R.id.hitting)).getText().toString());
        // The point balance is shown zero-padded to three digits.
        assertEquals("007", ((TextView) training.findViewById(R.id.batPoint)).getText().toString());
    }
}
