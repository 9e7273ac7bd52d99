package com.calbebex.kusayakyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Home screen. It opens the screens nothing else opens (play, training, records, settings), pays
 * stadium points for the time passed, and holds the helpers other screens call on a
 * `new TopView()`, which has no Context, so those helpers use none.
 */
public class TopView extends AppActivity implements View.OnClickListener {

	/** Stadium points never exceed the largest entry fee, the three digits getDispPoint shows. */
	private static final int MAX_STADIUM_POINT = 999;
	private static final long MINUTE = 60 * 1000;

	PreferenceClass prefClass;

	private TextView teamNameText;
	private TextView stadiumPoint;
	private Button playBtn;
	private Button educationBtn;
	private Button historyBtn;
	private Button settingBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.toplayout);

		prefClass = new PreferenceClass(getApplicationContext());

		teamNameText = (TextView)findViewById(R.id.teamNameText);
		stadiumPoint = (TextView)findViewById(R.id.stadiumPoint);
		playBtn = (Button)findViewById(R.id.playBtn);
		educationBtn = (Button)findViewById(R.id.educationBtn);
		historyBtn = (Button)findViewById(R.id.historyBtn);
		settingBtn = (Button)findViewById(R.id.settingBtn);
		playBtn.setOnClickListener(this);
		educationBtn.setOnClickListener(this);
		historyBtn.setOnClickListener(this);
		settingBtn.setOnClickListener(this);

		// LegendListView, LeagueView and TournamentView read the list without a null check.
		if (prefClass.loadArrayListPreferences("legend", "legendList") == null) {
			prefClass.saveGsonPreferences("legend", "legendList",
					new Gson().toJson(new LegendListView().initList(null)));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (prefClass.loadBoolPreferences("system", "BGM") && !normalBgm.isPlaying()) {
			normalBgm.start();
		}
		// Read again each time the screen comes back, e.g. after the team is registered.
		if (prefClass.loadStringPreferences("system", "firstRun") == null) {
			if (prefClass.loadStringPreferences("system", "myTeamName") == null) {
				startActivity(new Intent(this, SettingPlayerView.class));
			} else {
				prefClass.saveStringPreferences("system", "firstRun", "OK");
			}
		}
		addStadiumPoint();
		checkSeasonLegend();

		teamNameText.setText(prefClass.loadStringPreferences("system", "myTeamName"));
		stadiumPoint.setText(getDispPoint(prefClass.loadIntPreferences("point", "stadiumPoint"), 3));
	}

	/**
	 * One point for each whole minute since the saved date, then the date moves on by the minutes
	 * paid. A first start has no saved date (it reads 0), so it fills the points to the cap. A
	 * title's bonus is paid in here and removed.
	 */
	public void addStadiumPoint() {
		long now = new Date().getTime();
		long lastDate = prefClass.loadLongPreferences("point", "stadiumDate");
		long minutes = (now - lastDate) / MINUTE;
		int point = prefClass.loadIntPreferences("point", "stadiumPoint");
		if (minutes > 0) {
			point = (int)Math.min(MAX_STADIUM_POINT, point + minutes);
			prefClass.saveLongPreferences("point", "stadiumDate", new Date(lastDate + minutes * MINUTE));
		}
		int bonus = prefClass.loadIntPreferences("point", "bonusStadium");
		if (bonus > 0) {
			point = Math.min(MAX_STADIUM_POINT, point + bonus);
			prefClass.removePreferences("point", "bonusStadium");
		}
		prefClass.saveIntPreferences("point", "stadiumPoint", point);
	}

	/** Legend entry 26 is earned by playing 49 seasons. */
	public void checkSeasonLegend() {
		ArrayList legendList = prefClass.loadArrayListPreferences("legend", "legendList");
		ArrayList entry = (ArrayList)legendList.get(26);
		if (prefClass.loadIntPreferences("thisSeason", "season") >= 49 && entry.get(3).equals("0")) {
			entry.set(3, "1");
			prefClass.saveGsonPreferences("legend", "legendList", new Gson().toJson(legendList));
		}
	}

	@Override
	public void onClick(View v) {
		runButtonAnimation(v);
		if (prefClass.loadBoolPreferences("system", "SE")) {
			mSoundPool.play(SECursor, 1.0f, 1.0f, 1, 0, 1.0f);
		}
		Intent intent = null;
		if (v == playBtn) {
			// A competition is under way while a level is chosen and its stage is not 0 (a title
			// or a season's end sets it to 0).
			if (prefClass.loadIntPreferences("thisSeason", "selectLevel") == 0
					|| prefClass.loadIntPreferences("thisSeason", "stage") == 0) {
				intent = new Intent(this, SelectLevelView.class);
			} else {
				intent = new Intent(this, ReadyView.class);
			}
		} else if (v == educationBtn) {
			intent = new Intent(this, educationView.class);
		} else if (v == historyBtn) {
			intent = new Intent(this, HistoryView.class);
		} else if (v == settingBtn) {
			intent = new Intent(this, SettingView.class);
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onUserLeaveHint() {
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

	/** The press animation of SelectLevelView. */
	public void runButtonAnimation(View view) {
		new SelectLevelView().runButtonAnimation(view);
	}

	/**
	 * Drawable of a value's grade, G to S, in the bands of educationView's costs. Values above 98,
	 * such as a pitcher's composite past 100, are S.
	 */
	public int checkStatusImg(int status) {
		if (status <= 14) {
			return R.drawable.statusg;
		} else if (status <= 24) {
			return R.drawable.statusf;
		} else if (status <= 34) {
			return R.drawable.statuse;
		} else if (status <= 49) {
			return R.drawable.statusd;
		} else if (status <= 64) {
			return R.drawable.statusc;
		} else if (status <= 79) {
			return R.drawable.statusb;
		} else if (status <= 98) {
			return R.drawable.statusa;
		}
		return R.drawable.statuss;
	}

	/**
	 * {pitcher, batter, defense} of a roster, computed as OtherGameView.makeTeamStatus does before
	 * it ranks them: the 先発's composite of speed and breaking, and the averages of (hitting +
	 * power) / 2 and of defense over the first nine.
	 */
	public int[] calcTeamStatus(ArrayList players) {
		int pitcher = 0;
		int batter = 0;
		int defense = 0;
		int count = Math.min(9, players.size());
		for (int i = 0; i < players.size(); i++) {
			Map player = (Map)players.get(i);
			if (player.get("pitcher").equals("先発")) {
				int speed = Integer.parseInt(player.get("speed").toString());
				int breaking = Integer.parseInt(player.get("breaking").toString());
				pitcher = (int)Math.ceil(((speed - 70) * 1.3 + breaking) / 2);
			}
			if (i < count) {
				batter += (Integer.parseInt(player.get("hitting").toString())
						+ Integer.parseInt(player.get("power").toString())) / 2;
				defense += Integer.parseInt(player.get("defense").toString());
			}
		}
		return new int[]{pitcher, batter / count, defense / count};
	}

	/** The point as text in that many digits, zero-padded, e.g. 50 in 3 digits is "050". */
	public String getDispPoint(int point, int digits) {
		return String.format("%0" + digits + "d", point);
	}
}
