/*
 * Robolectric tests of the game screen, run from the home menu or driven by setting its public
 * fields by hand. The end-to-end tests read the play log and the result list, and check the points
 * and season records written to preferences against them. They also check the screen and intent
 * extras that the finish hands on to. The other tests call GameView's saving, streak, legend and
 * rank methods directly and read the preference keys those methods write back. Tests share state
 * only through pref(), so each test seeds the keys it needs before it acts.
 */
package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTestBase {

    /**
     * Adds the ball, bat and globe points of every row after the first, since row 0 is the result
     * line. A null point means the row has none. Integer.parseInt accepts a leading plus, so rows
     * with "+4" and "+3" give 7.
     */
    private static int sum(ArrayList<ResultObj> rows) {
        int total = 0;
        // subList(1, size) needs at least one row: a one-row list sums to 0, and an empty list
        // throws.
        for (ResultObj row : rows.subList(1, rows.size())) {
            for (String point : new String[]{row.getBallPoint(), row.getBatPoint(), row.getGlobePoint()}) {
                if (point != null) {
                    total += Integer.parseInt(point);
                }
            }
        }
        return total;
    }

    @Test
    public void aLeagueGamePlaysItsLogAndPointsAndHandsOnItsScore() {
        registeredTeam();
        GameView game = playFromHome(R.id.localBtn);
        ListView log = game.findViewById(R.id.logList);
        // While the log is still playing, the next button stays hidden.
        assertEquals(View.GONE, game.findViewById(R.id.nextBtn).getVisibility());
        // Waits 200 log intervals, so that by the checks below the log has reached its last row.
        idle(GameView.LOG_INTERVAL * 200L);
        int rows = log.getAdapter().getCount();
        // The log must open with the first inning's row and end with the game-set row, and its
        // second row's sub-log must end in a speed unit.
        assertEquals("1回の表", ((logObj) log.getAdapter().getItem(0)).getMainLog()[0]);
        assertEquals("ゲームセット", ((logObj) log.getAdapter().getItem(rows - 1)).getMainLog()[0]);
        assertTrue(((logObj) log.getAdapter().getItem(1)).getSubLog().endsWith("km/h"));

        ListView result = game.findViewById(R.id.resultList);
        ResultObj first = (ResultObj) result.getAdapter().getItem(0);
        // The first result row carries the same result string as the game itself.
        assertEquals(game.getResult(), first.getResult());
        ArrayList<ResultObj> resultRows = new ArrayList<>();
        for (int i = 0; i < result.getAdapter().getCount(); i++) {
            resultRows.add((ResultObj) result.getAdapter().getItem(i));
        }
        PreferenceClass p = pref();
        // The stored ball, bat and globe totals must equal what the result rows list, so what is
        // shown and what is saved agree.
        int saved = p.loadIntPreferences("point", "ballPoint") + p.loadIntPreferences("point", "batPoint")
                + p.loadIntPreferences("point", "globePoint");
        assertEquals(sum(resultRows), saved);
        assertTrue("a game pays for a cheap training step", saved >= 20);

        int[] mine = p.loadIntArrayPreferences("thisSeason", "myTeamResult");
        int[] theirs = p.loadIntArrayPreferences("thisSeason", "カブス");
        // Codes the outcome from the own side: 0 for a win, 1 for a loss, 2 for a draw. For the
        // opponent, 1 - outcome swaps 0 and 1 and a draw stays 2. For example, 3-1 gives mine[0]
        // == 1 and theirs[1] == 1.
        int outcome = game.myScore > game.enemyScore ? 0 : game.myScore < game.enemyScore ? 1 : 2;
        assertEquals(1, mine[outcome]);
        assertEquals(1, theirs[outcome == 2 ? 2 : 1 - outcome]);

        // After the finish, a league game opens ResultView in the mid-season mode. Its no1Game
        // extra is this game's score pair, and no2Game is the pair already stored for the season.
        Activity next = finishGame(game);
        assertTrue(next instanceof ResultView);
        Intent sent = next.getIntent();
        assertEquals("途中経過", sent.getStringExtra("mode"));
        assertArrayEquals(new int[]{game.myScore, game.enemyScore}, sent.getIntArrayExtra("no1Game"));
        assertArrayEquals(p.loadIntArrayPreferences("thisSeason", "no2Game"), sent.getIntArrayExtra("no2Game"));
        assertNotNull(sent.getIntArrayExtra("no4Game"));
    }

    @Test
    public void aTournamentGameMovesTheBracketOnAndOpensIt() {
        registeredTeam();
        PreferenceClass p = pref();
        // Rank and win flag 1 are stored before the game is started from the prefectural button.
        p.saveIntPreferences("system", "rank", 1);
        p.saveIntPreferences("system", "winFlg", 1);
        GameView game = playFromHome(R.id.prefecturalBtn);
        Activity next = finishGame(game);
        assertTrue(next instanceof TournamentView);
        // The expected bracket mode depends on whether the own side won; a loss or a draw gives
        // the knocked-out mode.
        assertEquals(game.myScore > game.enemyScore ? "途中経過" : "敗退", next.getIntent().getStringExtra("mode"));
        // The other three games of the first round went on.
        assertEquals(3, p.loadArrayListPreferences("thisSeason", "winTeamName").size());
        // his_max is expected to be 0 after a win and 21 otherwise.
        assertEquals(game.myScore > game.enemyScore ? 0 : 21, p.loadIntPreferences("history", "his_max"));
    }

    @Test
    public void aLegendGameIsAddedToTheLegendMatch() {
        registeredTeam();
        PreferenceClass p = pref();
        p.saveIntPreferences("system", "rank", 4);
        p.saveIntPreferences("system", "winFlg", 4);
        p.saveIntPreferences("point", "stadiumPoint", 999);
        p.saveGsonPreferences("thisSeason", "legendResult", "[[\"カルベックス\",\"2\",\"1\",\"伝説最強\",\"勝ち\"]]"); // an earlier run's
        GameView game = playFromHome(R.id.legendBtn);
        assertEquals(0, p.loadIntPreferences("point", "stadiumPoint"));
        Activity next = finishGame(game);
        assertTrue(next instanceof LegendView);
        assertEquals(String.valueOf(game.myScore), next.getIntent().getStringExtra("myPoint"));
        assertEquals(1, p.loadArrayListPreferences("thisSeason", "legendResult").size());
        // Expected his_max: 52 after a win, 51 otherwise.
        assertEquals(game.myScore > game.enemyScore ? 52 : 51, p.loadIntPreferences("history", "his_max"));
    }

    /** A row view recycled from the result line or from a stat without a category shows its own. */
    @Test
    public void recycledResultRowsShowOnlyTheirOwnRow() {
        // Row 0 holds only a result; rows 1 and 2 have titles, with a ball point on row 1 and a
        // globe point on row 2.
        ArrayList<ResultObj> rows = new ArrayList<>();
        rows.add(new ResultObj());
        rows.get(0).setResult("勝利");
        for (int i = 0; i < 2; i++) {
            rows.add(new ResultObj());
            rows.get(i + 1).setTitle("行" + i);
        }
        rows.get(1).setBallPoint("+4");
        rows.get(2).setGlobePoint("+3");
        GameResultAdapter adapter = new GameResultAdapter(RuntimeEnvironment.getApplication(), rows);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        // Reusing row 0's view for row 1 must blank the result text and hide the globe icon,
        // because row 1 has no globe point.
        adapter.getView(1, row, parent);
        assertEquals("", ((TextView) row.findViewById(R.id.resultText)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.globeImg).getVisibility());
        // The same view reused for row 2 must show the globe icon again with its own "+3".
        adapter.getView(2, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.globeImg).getVisibility());
        assertEquals("+3", ((TextView) row.findViewById(R.id.globePointText)).getText().toString());
    }

    /** The legend's result screen saves its game once, however often it is made again. */
    @Test
    public void theLegendResultScreenSavesItsGameOnceAndShowsAnEmptyHistory() {
        registeredTeam();
        Intent history = new Intent(RuntimeEnvironment.getApplication(), LegendView.class)
                .putExtra("stage", 0).putExtra("bgm", "通常").putExtra("mode", "履歴");
        // History mode with no stored legend games shows an empty list.
        ListView none = launch(history).get().findViewById(R.id.listView);
        assertEquals(0, none.getAdapter().getCount());
        Intent result = new Intent(RuntimeEnvironment.getApplication(), LegendView.class).putExtra("stage", 1)
                .putExtra("bgm", "試合後").putExtra("mode", "途中経過").putExtra("myPoint", "3").putExtra("enemyPoint", "1");
        ActivityController<? extends Activity> legend = launch(result);
        // recreate() builds the screen again with the same intent. The single stored row and
        // single list row show the game was saved only once.
        legend.recreate();
        assertEquals(1, pref().loadArrayListPreferences("thisSeason", "legendResult").size());
        assertEquals(1, ((ListView) legend.get().findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** The button's screen and mode for a score, whatever the game itself gave. */
    private static Intent handOn(GameView game, int level, int stage, int mine, int theirs) {
        // Sets level, stage and score straight on the screen, then presses next and returns the
        // intent it started. The result then depends on these fields alone, not on the game that
        // was played.
        game.selectLevel = level;
        game.stage = stage;
        game.myScore = mine;
        game.enemyScore = theirs;
        click(game, R.id.nextBtn);
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void theButtonOpensTheScreenAndModeOfTheResult() {
        registeredTeam();
        GameView game = playFromHome(R.id.localBtn);
        idle(GameView.LOG_INTERVAL * 200L);
        // Cases: level 1 stage 7 win finishes; level 2 stage 2 win goes on; level 2 stage 3 and
        // level 3 stage 2 wins finish; a level 4 draw counts as knocked out; a level 5 loss opens
        // LegendView with the after-game music.
        assertEquals("終了", handOn(game, 1, 7, 1, 0).getStringExtra("mode"));
        assertEquals("途中経過", handOn(game, 2, 2, 3, 1).getStringExtra("mode"));
        assertEquals("終了", handOn(game, 2, 3, 3, 1).getStringExtra("mode"));
        assertEquals("終了", handOn(game, 3, 2, 3, 1).getStringExtra("mode"));
        assertEquals("敗退", handOn(game, 4, 1, 2, 2).getStringExtra("mode"));
        Intent legend = handOn(game, 5, 2, 0, 4);
        assertEquals(LegendView.class.getName(), legend.getComponent().getClassName());
        assertEquals("敗退", legend.getStringExtra("mode"));
        assertEquals("試合後", legend.getStringExtra("bgm"));
    }

    /**
     * Sets level, stage and score, calls saveGameResult, and returns the stored his_max, so that
     * successive calls can show it only ever rises.
     */
    private static int bestAfter(GameView game, int level, int stage, int mine, int theirs) {
        game.selectLevel = level;
        game.stage = stage;
        game.myScore = mine;
        game.enemyScore = theirs;
        game.saveGameResult();
        return pref().loadIntPreferences("history", "his_max");
    }

    @Test
    public void theBestResultCodesOnlyRise() {
        registeredTeam();
        GameView game = playFromHome(R.id.localBtn);
        PreferenceClass p = pref();
        // Starts from a best of 0 and one winning bracket entry, which saveGameResult reads for
        // the higher levels.
        p.saveIntPreferences("history", "his_max", 0);
        p.saveGsonPreferences("thisSeason", "winTeamName", "[[\"東部代表\",\"E\"]]");
        assertEquals(33, bestAfter(game, 3, 2, 2, 0));   // the area final won
        assertEquals(42, bestAfter(game, 4, 2, 1, 1));   // national, a draw in the semifinal
        assertEquals(42, bestAfter(game, 2, 3, 5, 0));   // a lower title does not lower it
        assertEquals(54, bestAfter(game, 5, 3, 4, 1));   // the legend's third win
        // A first-stage legend loss leaves 54 standing.
        assertEquals(54, bestAfter(game, 5, 1, 0, 1));
    }

    @Test
    public void aRunOfWinsGoesOnUntilALoss() {
        registeredTeam();
        GameView game = playFromHome(R.id.localBtn);
        PreferenceClass p = pref();
        // Seeds a running streak of 4 that equals the record of 4.
        p.saveBoolPreferences("history", "teamWinNumFlg", true);
        p.saveIntPreferences("history", "teamWinNum", 4);
        p.saveIntPreferences("history", "his_winMaxNum", 4);
        int wins = p.loadIntPreferences("history", "his_teamWin");
        game.myScore = 3;
        game.enemyScore = 1;
        game.saveRecords();
        // A 3-1 win extends the streak to 5, passes the record, and adds one team win.
        assertEquals(5, p.loadIntPreferences("history", "his_winMaxNum"));
        assertEquals(wins + 1, p.loadIntPreferences("history", "his_teamWin"));

        int losses = p.loadIntPreferences("history", "his_teamLose");
        game.myScore = 0;
        // A 0-1 loss ends the streak (the flag goes false) and adds one loss.
        game.saveRecords();
        assertFalse(p.loadBoolPreferences("history", "teamWinNumFlg"));
        assertEquals(losses + 1, p.loadIntPreferences("history", "his_teamLose"));
        game.myScore = 2;
        // The next win starts a new streak at 1, while the record stays at 5.
        game.saveRecords();
        assertEquals(1, p.loadIntPreferences("history", "teamWinNum"));
        assertEquals(5, p.loadIntPreferences("history", "his_winMaxNum"));
    }

    @Test
    public void totalsEarnTheirLegendsOnce() {
        registeredTeam();
        GameView game = playFromHome(R.id.localBtn);
        PreferenceClass p = pref();
        // Puts a 50 RBI total and 3 legend wins in history, then reads back the earned flag, field
        // 3, of all 30 legend entries.
        p.saveIntPreferences("history", "his_RBI", 50);
        p.saveIntPreferences("history", "legendWin", 3);
        game.checkLegendList();
        ArrayList legends = p.loadArrayListPreferences("legend", "legendList");
        String[] status = new String[30];
        for (int i = 0; i < 30; i++) {
            status[i] = ((ArrayList) legends.get(i)).get(3).toString();
        }
        // Entries 4, 27 and 28 must now be earned, and entries 5 and 29 not.
        assertEquals("1", status[4]);
        assertEquals("0", status[5]);
        assertEquals("1", status[27]);
        assertEquals("1", status[28]);
        assertEquals("0", status[29]);
    }

    @Test
    public void statsOfAnySizeRankWithinTheTables() {
        // checkStatusRank works on a bare GameView that was never launched.
        GameView game = new GameView();
        int last = 1;
        // Every value from -200 to 300 must rank between 1 and 9, never below the previous value's
        // rank, so out-of-table values clamp to the ends.
        for (int value = -200; value <= 300; value++) {
            int rank = game.checkStatusRank(value);
            assertTrue(value + " ranks " + rank, rank >= 1 && rank <= 9 && rank >= last);
            last = rank;
        }
        assertEquals(1, game.checkStatusRank(10));
        assertEquals(9, game.checkStatusRank(99));
    }

    @Test
    public void newRecordsAndPointsShowOnTheRecordsAndTrainingScreens() {
        registeredTeam();
        GameView game = playFromHome(R.id.localBtn);
        // The game is finished first, so that its records and points are stored before the records
        // and training screens are opened.
        finishGame(game);
        PreferenceClass p = pref();
        Activity history = launch(HistoryView.class).get();
        // Focus is given by hand before the lists are read.
        history.onWindowFocusChanged(true);
        ListView team = history.findViewById(R.id.teamListView);
        // Row 1 of the team list must show the stored team win count.
        String wins = ((historyObj) team.getAdapter().getItem(1)).getRecord();
        assertEquals(String.valueOf(p.loadIntPreferences("history", "his_teamWin")), wins);
        Activity training = launch(educationView.class).get();
        // The training screen must show the globe points in the same three-digit form that
        // TopView.getDispPoint gives them.
        assertEquals(new TopView().getDispPoint(p.loadIntPreferences("point", "globePoint"), 3),
                ((TextView) training.findViewById(R.id.globePoint)).getText().toString());
    }
}
