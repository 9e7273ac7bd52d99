/*
 * Plays one game between the team and the stage's opponent, then replays its log at a fixed pace.
 * onCreate loads the season, team and rosters from preferences and runs the whole game at once in
 * playGame, where the engine calls back into logPlay for each plate appearance to build log
 * entries and tally the team's counts. makeResultList, saveRecords and saveGameResult then turn
 * those counts into points, history, legend marks and competition bookkeeping, all before anything
 * is shown. Only after that does showNextLog reveal the finished gameLog one entry per
 * LOG_INTERVAL; after the last entry it shows the result rows and the button, which opens the
 * league, tournament or legend screen according to selectLevel.
 */
package com.calbebex.kusayakyu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

/**
 * Game screen. It plays the team's game on OtherGameView's engine, shows its log entry by entry,
 * then the points it earned, saves the records and the competition's bookkeeping, and its button
 * hands on to the screen of the competition.
 */
public class GameView extends AppActivity implements View.OnClickListener {

	/** Time between two log entries. */
	static final int LOG_INTERVAL = 300;
	/**
	 * Pitch names for the display; PITCH_SLOWER is indexed alongside them and gives the km/h each
	 * pitch takes off the pitcher's speed.
	 */
	private static final String[] PITCHES = {"ストレート", "カーブ", "スライダー", "フォーク", "シュート"};
	private static final int[] PITCH_SLOWER = {0, 25, 15, 10, 5};

	PreferenceClass prefClass;
	private Gson gson = new Gson();

	int selectLevel;
	int stage;
	private boolean myTop;
	private String myTeamName;
	private String enemyName;
	/**
	 * Lists of player Maps in batting order; the engine's batter index points into them.
	 */
	private ArrayList myPlayers;
	private ArrayList enemyPlayers;
	int myScore;
	int enemyScore;

	private TextView levelText;
	private TextView scoreText;
	private ListView logListView;
	private ListView resultListView;
	private Button nextBtn;

	/** The whole log, made by the engine at once, and what of it is shown so far. */
	private ArrayList<logObj> gameLog = new ArrayList<logObj>();
	/**
	 * Entry i is the scoreboard text at the moment gameLog entry i was added, because addLog grows
	 * both lists together; showNextLog reads them by the same index.
	 */
	private ArrayList<String> gameScore = new ArrayList<String>();
	private ArrayList<logObj> shownLog = new ArrayList<logObj>();
	private GameLogAdapter logAdapter;
	private ArrayList<ResultObj> resultList = new ArrayList<ResultObj>();
	private Handler handler = new Handler();

	// What the team did, for its points and records.
	private int hit, twoBase, threeBase, homeRun, walk, rbi;
	/**
	 * innings counts half-innings the team fielded, counted when each half begins; fieldOut counts
	 * outs other than strikeouts made while fielding.
	 */
	private int strikeOut, innings, fieldOut, doublePlay;
	private int hitAllowed, walkAllowed, errorMade;
	private int myBat, myHit, myHomeRun, myRbi;

	// State of the half-inning being logged.
	private int lastInning;
	private boolean lastTop;
	private int lastOuts;
	private int topPoint, bottomPoint;
	/** The out-count marks of the log, by outs, decoded once for the whole game. */
	private Bitmap[] outImages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamelayout);

		prefClass = new PreferenceClass(getApplicationContext());
		selectLevel = prefClass.loadIntPreferences("thisSeason", "selectLevel");
		stage = prefClass.loadIntPreferences("thisSeason", "stage");
		// Any value other than 先攻, including none, makes the team bat second.
		myTop = "先攻".equals(prefClass.loadStringPreferences("game", "topBottom"));
		myTeamName = prefClass.loadStringPreferences("system", "myTeamName");
		myPlayers = prefClass.loadArrayListPreferences("player", "startingData");

		// orderView copies prefClass, selectLevel and stage, so those must be loaded above first.
		enemyName = orderView().getEnemyName(selectLevel, stage, 0);
		enemyPlayers = new ReadyView().getTeamPlayer(selectLevel, stage);

		levelText = (TextView)findViewById(R.id.levelText);
		scoreText = (TextView)findViewById(R.id.scoreText);
		logListView = (ListView)findViewById(R.id.logList);
		resultListView = (ListView)findViewById(R.id.resultList);
		nextBtn = (Button)findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);
		levelText.setText(new ReadyView().getStageInfo(selectLevel, stage) + "　" + enemyName + "戦");

		// The order matters: makeResultList and saveRecords read the counts playGame filled,
		// checkLegendList appends its rows to resultList after the point rows, and all of it is
		// saved before the replay starts.
		playGame();
		makeResultList();
		saveRecords();
		saveGameResult();

		// The adapter wraps shownLog, not gameLog, so the list grows only as showNextLog copies
		// entries over.
		logAdapter = new GameLogAdapter(this, shownLog);
		logListView.setAdapter(logAdapter);
		handler.postDelayed(showNextLog, LOG_INTERVAL);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (prefClass.loadBoolPreferences("system", "BGM") && !gameBgm.isPlaying()) {
			gameBgm.start();
		}
	}

	/** Plays the seven innings, logging each plate appearance. */
	public void playGame() {
		// Indexed by outs; index 0 is null, so an entry made with no outs has no mark.
		outImages = new Bitmap[]{null,
				BitmapFactory.decodeResource(getResources(), R.drawable.out1),
				BitmapFactory.decodeResource(getResources(), R.drawable.out2),
				BitmapFactory.decodeResource(getResources(), R.drawable.out3)};
		// The engine calls onPlay during startGame, so every logPlay runs synchronously before
		// startGame returns its score.
		OtherGameView engine = new OtherGameView() {
			@Override
			protected void onPlay(boolean top, int inning, int batter, String play, int runs, int outs) {
				logPlay(top, inning, batter, play, runs, outs);
			}
		};
		int[] score;
		// The side passed first bats in the top and its runs come back in score[0], so the team's
		// score is picked by myTop.
		if (myTop) {
			score = engine.startGame(myPlayers, enemyPlayers);
			myScore = score[0];
			enemyScore = score[1];
		} else {
			score = engine.startGame(enemyPlayers, myPlayers);
			myScore = score[1];
			enemyScore = score[0];
		}
		addLog(new String[]{"ゲームセット"}, "", null);
	}

	/** Makes the log entry of one plate appearance and counts it for the points and records. */
	public void logPlay(boolean top, int inning, int batter, String play, int runs, int outs) {
		// A change of inning or side starts a new half: outs restart from 0 and a header entry is
		// added with the score before this play's runs.
		if (inning != lastInning || top != lastTop) {
			lastInning = inning;
			lastTop = top;
			lastOuts = 0;
			addLog(new String[]{inning + "回の" + (top ? "表" : "裏")}, "", null);
			if (top != myTop) {
				innings++;
			}
		}
		// Example: outs go from 1 to 3 on a grounder, newOuts is 2, and the play becomes 併殺打.
		int newOuts = outs - lastOuts;
		lastOuts = outs;
		// The renaming comes before counting, so a double-play grounder counts as doublePlay and
		// bats in nothing, and a scoring fly is a sacrifice fly that is not an at-bat.
		if (play.equals("ゴロ") && newOuts > 1) {
			play = "併殺打";
		} else if (play.equals("フライ") && runs > 0) {
			play = "犠牲フライ";
		}
		if (top) {
			topPoint += runs;
		} else {
			bottomPoint += runs;
		}
		boolean hitPlay = play.equals("ヒット") || play.equals("二塁打") || play.equals("三塁打") || play.equals("ホームラン");
		// Runs on an error or a double play are not batted in.
		int batted = (play.equals("エラー") || play.equals("併殺打")) ? 0 : runs;

		// top == myTop means the team is batting; the pitcher comes from the fielding side.
		Map batterMap = (Map)(top == myTop ? myPlayers : enemyPlayers).get(batter);
		Map pitcherMap = findPitcher(top == myTop ? enemyPlayers : myPlayers);
		if (top == myTop) {
			if (play.equals("ヒット")) hit++;
			if (play.equals("二塁打")) twoBase++;
			if (play.equals("三塁打")) threeBase++;
			if (play.equals("ホームラン")) homeRun++;
			if (play.equals("四球")) walk++;
			rbi += batted;
			// Personal batting records are kept only for the player with id 001; walks and
			// sacrifice flies are not at-bats.
			if (batterMap.get("id").equals("001")) {
				if (!play.equals("四球") && !play.equals("犠牲フライ")) myBat++;
				if (hitPlay) myHit++;
				if (play.equals("ホームラン")) myHomeRun++;
				myRbi += batted;
			}
		} else {
			if (play.equals("三振")) {
				strikeOut++;
			} else {
				// Outs come from newOuts, so a double play adds 2.
				fieldOut += newOuts;
			}
			if (play.equals("併殺打")) doublePlay++;
			if (hitPlay) hitAllowed++;
			if (play.equals("四球")) walkAllowed++;
			if (play.equals("エラー")) errorMade++;
		}

		// The batter index is 0-based; batter 2 is shown as 3番.
		String main = (batter + 1) + "番 " + batterMap.get("name") + "　" + play;
		if (runs > 0) {
			main = main + " +" + runs;
		}
		// Pitch and speed are for the display only and change nothing in the game. Example: speed
		// 140 with カーブ gives 140 − 25 − 0..4, so 111 to 115 km/h.
		int pitch = new Random().nextInt(PITCHES.length);
		int speed = Integer.parseInt(pitcherMap.get("speed").toString()) - PITCH_SLOWER[pitch] - new Random().nextInt(5);
		// The second string is "1" when the play scored runs, else "0"; outs above 3 use the
		// three-out mark.
		addLog(new String[]{main, runs > 0 ? "1" : "0"}, PITCHES[pitch] + " " + speed + "km/h", outImages[Math.min(outs, 3)]);
	}

	/**
	 * A roster with no 先発 falls back to its first player.
	 */
	private Map findPitcher(ArrayList players) {
		for (int i = 0; i < players.size(); i++) {
			if (((Map)players.get(i)).get("pitcher").equals("先発")) {
				return (Map)players.get(i);
			}
		}
		return (Map)players.get(0);
	}

	private void addLog(String[] main, String sub, Bitmap bitmap) {
		logObj log = new logObj();
		log.setMainLog(main);
		log.setSubLog(sub);
		log.setBitmap(bitmap);
		gameLog.add(log);
		// The names follow myTop so the top side is always written first.
		String top = myTop ? myTeamName : enemyName;
		String bottom = myTop ? enemyName : myTeamName;
		gameScore.add(top + " " + topPoint + " - " + bottomPoint + " " + bottom);
	}

	/** Shows the next log entry with its sound; after the last one, the result and the button. */
	private final Runnable showNextLog = new Runnable() {
		@Override
		public void run() {
			// The number shown so far is the index of the next entry, both in gameLog and in
			// gameScore.
			int index = shownLog.size();
			logObj log = gameLog.get(index);
			shownLog.add(log);
			logAdapter.notifyDataSetChanged();
			logListView.setSelection(index);
			scoreText.setText(gameScore.get(index));
			playSound(log.getMainLog()[0]);
			// The runnable posts itself again until every entry is shown, so showResult runs
			// exactly once.
			if (shownLog.size() < gameLog.size()) {
				handler.postDelayed(this, LOG_INTERVAL);
			} else {
				showResult();
			}
		}
	};

	private void playSound(String main) {
		if (!prefClass.loadBoolPreferences("system", "SE")) {
			return;
		}
		// The checks go from most to least specific; 二塁打 and 三塁打 match 塁打, and 番 followed by a
		// space catches any other plate appearance, so headers and ゲームセット play no sound.
		if (main.contains("ホームラン")) {
			mSoundPool.play(SEJump, 1.0f, 1.0f, 1, 0, 1.0f);
		} else if (main.contains("ヒット") || main.contains("塁打") || main.contains("エラー")) {
			mSoundPool.play(SEHit, 1.0f, 1.0f, 1, 0, 1.0f);
		} else if (main.contains("四球")) {
			mSoundPool.play(SEFour, 1.0f, 1.0f, 1, 0, 1.0f);
		} else if (main.contains("番 ")) {
			mSoundPool.play(SESwing, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	public void showResult() {
		if (prefClass.loadBoolPreferences("system", "SE")) {
			mSoundPool.play(SEPoint, 1.0f, 1.0f, 1, 0, 1.0f);
		}
		// resultList was filled in onCreate, so it is complete by the time this runs.
		resultListView.setAdapter(new GameResultAdapter(this, resultList));
		resultListView.setVisibility(View.VISIBLE);
		nextBtn.setVisibility(View.VISIBLE);
	}

	/** 勝利, 敗北 or 引分 of the team. */
	public String getResult() {
		if (myScore > enemyScore) {
			return "勝利";
		} else if (myScore < enemyScore) {
			return "敗北";
		}
		return "引分";
	}

	/** Row 0 is the result, then a row for each kind of play that earned points, which are saved. */
	public void makeResultList() {
		// Row 0 is only the win, loss or draw.
		ResultObj result = new ResultObj();
		result.setResult(getResult());
		resultList.add(result);
		// Example: 7 innings and 5 strikeouts give 7×2 + 5×3 = 29 ball points.
		int ball = addPointRow("投球回", innings, 2, 0, 0)
				+ addPointRow("奪三振", strikeOut, 3, 0, 0);
		int bat = addPointRow("ヒット", hit, 0, 3, 0)
				+ addPointRow("二塁打", twoBase, 0, 5, 0)
				+ addPointRow("三塁打", threeBase, 0, 7, 0)
				+ addPointRow("ホームラン", homeRun, 0, 10, 0)
				+ addPointRow("四球", walk, 0, 1, 0)
				+ addPointRow("打点", rbi, 0, 2, 0);
		int globe = addPointRow("守備アウト", fieldOut, 0, 0, 1)
				+ addPointRow("併殺", doublePlay, 0, 0, 3);
		addPoint("ballPoint", ball);
		addPoint("batPoint", bat);
		addPoint("globePoint", globe);
	}

	/**
	 * A row is added only when count is above 0, but the total is returned either way, so a count
	 * of 0 adds nothing. Example: 3 hits at 3 bat points shows +9 and returns 9.
	 */
	private int addPointRow(String title, int count, int ball, int bat, int globe) {
		if (count > 0) {
			ResultObj row = new ResultObj();
			row.setTitle(title + " ×" + count);
			if (ball > 0) {
				row.setBallPoint("+" + ball * count);
				row.setBallBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball));
			}
			if (bat > 0) {
				row.setBatPoint("+" + bat * count);
				row.setBatBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bat));
			}
			if (globe > 0) {
				row.setGlobePoint("+" + globe * count);
				row.setGlobeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.globe));
			}
			resultList.add(row);
		}
		return (ball + bat + globe) * count;
	}

	/** Points are shown in three digits, so they stop at 999. */
	private void addPoint(String key, int point) {
		// Example: 990 stored plus 20 earned saves 999.
		prefClass.saveIntPreferences("point", key, Math.min(999, prefClass.loadIntPreferences("point", key) + point));
	}

	private void addHistory(String key, int value) {
		prefClass.saveIntPreferences("history", key, prefClass.loadIntPreferences("history", key) + value);
	}

	/** The own player's (id "001") and the team's records, and the legend entries they reach. */
	public void saveRecords() {
		// A draw is neither win nor loss, so no win/loss counter moves and the winning run is left
		// as it was.
		boolean win = myScore > enemyScore;
		addHistory("his_bat", myBat);
		addHistory("his_hit", myHit);
		addHistory("his_hr", myHomeRun);
		addHistory("his_RBI", myRbi);
		// Pitching records count only when the player with id 001 is the 先発. Each title needs the
		// one outside it: a shutout needs a win, a no-hitter a shutout, a perfect game a no-hitter
		// with no walks or errors.
		if (findPitcher(myPlayers).get("id").equals("001")) {
			addHistory("his_k", strikeOut);
			if (win) {
				addHistory("his_win", 1);
				if (enemyScore == 0) {
					addHistory("his_zero", 1);
					if (hitAllowed == 0) {
						addHistory("his_nono", 1);
						if (walkAllowed == 0 && errorMade == 0) {
							addHistory("his_perfect", 1);
						}
					}
				}
			} else if (myScore < enemyScore) {
				addHistory("his_lose", 1);
			}
		}
		if (win) {
			addHistory("his_teamWin", 1);
			// The run goes on while teamWinNumFlg holds; a loss, here or by forfeit, ends it.
			int run = 1;
			if (prefClass.loadBoolPreferences("history", "teamWinNumFlg")) {
				run = prefClass.loadIntPreferences("history", "teamWinNum") + 1;
			}
			prefClass.saveIntPreferences("history", "teamWinNum", run);
			prefClass.saveBoolPreferences("history", "teamWinNumFlg", true);
			if (run > prefClass.loadIntPreferences("history", "his_winMaxNum")) {
				prefClass.saveIntPreferences("history", "his_winMaxNum", run);
			}
			if (selectLevel == 5) {
				addHistory("legendWin", 1);
			}
		} else if (myScore < enemyScore) {
			addHistory("his_teamLose", 1);
			prefClass.saveBoolPreferences("history", "teamWinNumFlg", false);
		}
		checkLegendList();
	}

	private int history(String key) {
		return prefClass.loadIntPreferences("history", key);
	}

	/** Marks the legend entries (LegendListView.initList) whose totals are reached. */
	public void checkLegendList() {
		ArrayList legendList = prefClass.loadArrayListPreferences("legend", "legendList");
		// reached[i] is legend entry 4 + i; the 21 checks cover entries 4 to 24.
		boolean[] reached = {
				history("his_RBI") >= 50, history("his_RBI") >= 100, history("his_RBI") >= 300,
				history("his_hit") >= 100, history("his_hit") >= 200, history("his_hit") >= 500,
				history("his_hr") >= 1, history("his_hr") >= 10, history("his_hr") >= 30,
				history("his_k") >= 100, history("his_k") >= 200, history("his_k") >= 500,
				history("his_win") >= 10 && history("his_zero") >= 3,
				history("his_win") >= 25 && history("his_zero") >= 10,
				history("his_win") >= 40 && history("his_zero") >= 20,
				history("his_zero") >= 1, history("his_nono") >= 1, history("his_perfect") >= 1,
				history("his_teamWin") >= 30, history("his_teamWin") >= 50, history("his_teamWin") >= 100};
		for (int i = 0; i < reached.length; i++) {
			markLegend(legendList, 4 + i, reached[i]);
		}
		markLegend(legendList, 27, history("legendWin") >= 1);
		markLegend(legendList, 28, history("legendWin") >= 3);
		markLegend(legendList, 29, history("legendWin") >= 10);
		// The list is saved on every call, whether or not an entry changed.
		prefClass.saveGsonPreferences("legend", "legendList", gson.toJson(legendList));
	}

	/**
	 * Element 3 of an entry is its "0"/"1" flag and element 1 its title; only an entry reached for
	 * the first time is flagged and gets a result row.
	 */
	private void markLegend(ArrayList legendList, int index, boolean reached) {
		ArrayList entry = (ArrayList)legendList.get(index);
		if (reached && entry.get(3).equals("0")) {
			entry.set(3, "1");
			ResultObj row = new ResultObj();
			row.setTitle("「" + entry.get(1) + "」" + getString(R.string.legendText));
			resultList.add(row);
		}
	}

	/** An OrderView for its bookkeeping, which works on these three fields. */
	private OrderView orderView() {
		// Made with new and never started, so only these fields are set for its bookkeeping
		// methods.
		OrderView order = new OrderView();
		order.prefClass = prefClass;
		order.selectLevel = selectLevel;
		order.stage = stage;
		return order;
	}

	/** The competition's bookkeeping, through OrderView's, with the game's real score. */
	public void saveGameResult() {
		OrderView order = orderView();
		// his_max keeps the best stage code and reached 0 leaves it as is. Level 1 never raises
		// it; at level 5, stage 2 gives 53 for a win and 52 otherwise; at other levels a loss at
		// level 2 stage 2 gives 22, a final won at level 2 stage 3 gives 24, and other wins give
		// 0.
		int maxStage = history("his_max");
		int reached = 0;
		if (selectLevel == 1) {
			// A team with no saved record starts from four zeros.
			int[] myResult = prefClass.loadIntArrayPreferences("thisSeason", "myTeamResult");
			if (myResult == null) {
				myResult = new int[]{0, 0, 0, 0};
			}
			int[] enemyResult = prefClass.loadIntArrayPreferences("thisSeason", enemyName);
			if (enemyResult == null) {
				enemyResult = new int[]{0, 0, 0, 0};
			}
			order.otherTeamResult(myResult, "myTeamResult", enemyResult, enemyName, myScore, enemyScore);
			order.otherTeamResult();
		} else if (selectLevel == 5) {
			reached = myScore > enemyScore ? 51 + stage : 50 + stage;
		} else {
			order.saveGameResult();
			if (myScore <= enemyScore) {
				reached = selectLevel * 10 + stage;
			} else if (isFinal()) {
				reached = selectLevel * 10 + stage + 1;
			}
		}
		if (maxStage < reached) {
			prefClass.saveIntPreferences("history", "his_max", reached);
		}
	}

	/** The final is stage 2 of the four-team level 3 and stage 3 of the others. */
	public boolean isFinal() {
		// Level 3 ends at stage 2; every other level ends at stage 3.
		return stage == (selectLevel == 3 ? 2 : 3);
	}

	@Override
	public void onClick(View v) {
		if (v != nextBtn) {
			return;
		}
		if (prefClass.loadBoolPreferences("system", "SE")) {
			mSoundPool.play(SESwitch, 1.0f, 1.0f, 1, 0, 1.0f);
		}
		stopBgm();
		Intent intent;
		if (selectLevel == 1) {
			intent = new Intent(this, ResultView.class);
			// Stage 7 or later ends the season.
			intent.putExtra("mode", stage >= 7 ? "終了" : "途中経過");
			intent.putExtra("enemyName", enemyName);
			intent.putExtra("no1Game", new int[]{myScore, enemyScore});
			intent.putExtra("no2Game", prefClass.loadIntArrayPreferences("thisSeason", "no2Game"));
			intent.putExtra("no3Game", prefClass.loadIntArrayPreferences("thisSeason", "no3Game"));
			intent.putExtra("no4Game", prefClass.loadIntArrayPreferences("thisSeason", "no4Game"));
		} else if (selectLevel == 5) {
			intent = new Intent(this, LegendView.class);
			intent.putExtra("stage", stage);
			intent.putExtra("myPoint", String.valueOf(myScore));
			intent.putExtra("enemyPoint", String.valueOf(enemyScore));
			intent.putExtra("bgm", "試合後");
			intent.putExtra("mode", myScore > enemyScore ? "途中経過" : "敗退");
		} else {
			intent = new Intent(this, TournamentView.class);
			intent.putExtra("stage", stage);
			intent.putExtra("bgm", "試合後");
			// A draw eliminates the team as a loss does.
			if (myScore <= enemyScore) {
				intent.putExtra("mode", "敗退");
			} else if (isFinal()) {
				intent.putExtra("mode", "終了");
			} else {
				intent.putExtra("mode", "途中経過");
			}
		}
		// With both flags, an existing instance of the target screen in the back stack is reused,
		// and the screens above it, this one included, are closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	private void stopBgm() {
		if (gameBgm.isPlaying()) {
			gameBgm.stop();
			try {
				// A stopped MediaPlayer must be prepared again before it can start, so onStart can
				// resume the BGM.
				gameBgm.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUserLeaveHint() {
		stopBgm();
	}

	/** The game is saved when it is played, so back can't leave it to be played again. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and never reaches super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending callback keeps showNextLog from touching views after the screen is
		// destroyed.
		handler.removeCallbacks(showNextLog);
		super.onDestroy();
	}

	/**
	 * The rank 1..9 that OtherGameView's tables index: 0–10 is 1, then one rank each 11 points, and
	 * anything from 88 up, such as a pitcher's composite past 100, is 9.
	 */
	public int checkStatusRank(int status) {
		// Example: 50 gives 50/11 + 1 = 5, 100 gives 10 capped to 9, and a negative value is
		// raised to 1.
		return Math.max(1, Math.min(9, status / 11 + 1));
	}
}
