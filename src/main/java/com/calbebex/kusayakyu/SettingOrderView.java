/*
 * Shows the stored batting order as a list, lets the user reorder it by dragging a row's handle,
 * shows the selected player's stats, and either saves the new order or reverts to the saved one.
 * onCreate sets up a banner ad, loads playerList, binds the stat views and buttons, builds the
 * list and shows the first player. A drag begins when a handle in OrderAdapter.getView is pressed,
 * which sets mPosition and calls startDrag. The list's touch listener then moves that player's map
 * inside playerList on each move and rebuilds the rows, and stopDrag ends the drag on release. The
 * activity and its inner adapter share the drag fields and selectedRow.
 */
package com.calbebex.kusayakyu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class SettingOrderView extends AppActivity implements View.OnClickListener {

  public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
  public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
  AdView adView;
  private Gson gson = new Gson();
  //settingOrderTable
  private boolean mSortable = false;
  /**
   * Name of the dragged row; getView dims every row whose text equals it, so two players with the
   * same name both look dragged.
   */
  private String mDragString;
  /**
   * Index in playerList of the dragged player, updated on each move onto a new row; -1 when no
   * drag is running.
   */
  private int mPosition = -1;
  private int mStartPosition = -1;
  /**
   * Set when a handle is pressed and cleared by a row tap; while true, getView resets rows that
   * are not being dragged to the plain frame and full opacity, so recycled views do not stay
   * dimmed.
   */
  private boolean dragFlg = false;
  /**
   * Row whose stats are shown; it starts at 0, so playerList must hold at least one entry when
   * onCreate calls setPlayerStatus.
   */
  private int selectedRow = 0;
  PreferenceClass prefClass;
  //setting
  private ArrayList playerList;
  private OrderAdapter orderAdapter;
  private ListView orderList;
  private Button okBtn;
  private Button cancelBtn;
  private TextView speed;
  private TextView control;
  private TextView breaking;
  private TextView hitting;
  private TextView power;
  private TextView defense;
  private TextView throwing;
  private ImageView controlImg;
  private ImageView breakingImg;
  private ImageView hittingImg;
  private ImageView powerImg;
  private ImageView defenseImg;
  private ImageView throwingImg;
  private ImageView attendImg;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.settingorderlayout);
    prefClass = new PreferenceClass(SettingOrderView.this.getApplicationContext());

    //AdMobをセット
    adView = new AdView(this);
    adView.setAdUnitId(ADMOB_MEDIATION_ID);
    adView.setAdSize(ADMOB_ADSIZE);
    // The retry runs only once because isFailed stays true until a successful load resets it.
    // After that, a later failure may retry again.
    adView.setAdListener(new AdListener() {
      private boolean isFailed = false;

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        //内部エラーかNO_FILLのときは一度だけ再リクエスト
        if ((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL) && !isFailed) {
          isFailed = true;
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.loadAd(adRequest);
        }
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        isFailed = false;
      }
    });

    //常に一番下にadViewを表示させるように
    LinearLayout layout1 = (LinearLayout) this.findViewById(R.id.adview);
    layout1.addView(adView);

    //AdMobリクエストを行う
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // Order matters: playerList must be loaded before the list and stats read it, and addStatus
    // must bind the TextViews before setPlayerStatus writes to them.
    getPlayerInfo();
    addStatus();
    addButton();
    orderListView();
    setPlayerStatus(selectedRow);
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

  @Override
  public void onStart() {
    super.onStart();
    // A missing BGM flag reads as false through loadBoolPreferences, so in that case the music
    // stays off.
    if (loadBoolPreferences("system", "BGM") && !normalBgm.isPlaying()) {
      normalBgm.start();
    }
  }

  public void getPlayerInfo() {
    //player情報の読み込み
    playerList = prefClass.loadArrayListPreferences("player", "playerData");
  }

  public void addStatus() {
    speed = (TextView) findViewById(R.id.speed);
    control = (TextView) findViewById(R.id.control);
    breaking = (TextView) findViewById(R.id.breaking);
    hitting = (TextView) findViewById(R.id.hitting);
    power = (TextView) findViewById(R.id.power);
    defense = (TextView) findViewById(R.id.defense);
    throwing = (TextView) findViewById(R.id.throwing);
    controlImg = (ImageView) findViewById(R.id.controlImg);
    breakingImg = (ImageView) findViewById(R.id.breakingImg);
    hittingImg = (ImageView) findViewById(R.id.hittingImg);
    powerImg = (ImageView) findViewById(R.id.powerImg);
    defenseImg = (ImageView) findViewById(R.id.defenseImg);
    throwingImg = (ImageView) findViewById(R.id.throwingImg);
    attendImg = (ImageView) findViewById(R.id.attendImg);
  }

  public void addButton() {
    okBtn = (Button) findViewById(R.id.okBtn);
    cancelBtn = (Button) findViewById(R.id.cancelBtn);
    okBtn.setOnClickListener(this);
    cancelBtn.setOnClickListener(this);
  }

  /**
   * Only the name is filled in. The cast assumes each entry is a Map whose "name" value is a
   * String.
   */
  public ItemObj getOrderItemObj(int row) {
    ItemObj obj = new ItemObj();
    obj.setNameCenter((String) ((Map) playerList.get(row)).get("name"));
    return obj;
  }

  public void orderListView() {
    orderAdapter = new OrderAdapter(this);
    // Rows are added in playerList order, so a row position equals a list index; the drag and
    // click handlers depend on this.
    for (int i = 0; i < playerList.size(); i++) {
      orderAdapter.add(getOrderItemObj(i).getNameCenter());
    }

    orderList = (ListView) findViewById(R.id.orderList);
    orderList.setAdapter(orderAdapter);
    orderList.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        boolean res = false;
        if (mSortable) {
          switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
              // Consuming the release ends the drag without the ListView also handling it as a
              // tap.
              res = true;
              stopDrag();
              break;
            case MotionEvent.ACTION_MOVE:
              int x = (int) event.getX();
              int y = (int) event.getY();
              // pointToPosition gives a negative value when the finger is not over a row. Such
              // moves change nothing and are not consumed.
              int position = orderList.pointToPosition(x, y);
              if (position >= 0) {
                if (position != mPosition) {
                  // Example: dragging row 1 onto row 3 removes the map at 1, which shifts the old
                  // rows 2 and 3 up, and then inserts it at 3. The player becomes fourth. Dragging
                  // 3 onto 1 removes at 3 and inserts at 1, which shifts the old rows 1 and 2
                  // down.
                  Map tmp = (Map) playerList.get(mPosition);
                  playerList.remove(mPosition);
                  mStartPosition = mPosition;
                  mPosition = position;
                  // Both branches insert at mPosition. Since position differed from the old
                  // mPosition, the two indexes never match here, so the player is always put back.
                  if (mStartPosition < mPosition) {
                    playerList.add(mPosition, tmp);
                  }else if(mStartPosition > mPosition){
                    playerList.add(mPosition, tmp);
                  }
                  // The rows are made again from playerList, as remove would take the first row of
                  // a shared name rather than the dragged one.
                  orderAdapter.clear();
                  for (int i = 0; i < playerList.size(); i++) {
                    orderAdapter.add(getOrderItemObj(i).getNameCenter());
                  }
                }
                // Consuming each move over a row keeps the ListView's own scrolling out of the
                // gesture while dragging.
                res = true;
              }
              break;
          }
        }
        return res;
      }
    });
    //クリックでのステータスの表情ようのリスナー
    orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //トグルをOFFにするなど他の項目があったらセット
        dragFlg = false;
        selectedRow = position;
        orderAdapter.notifyDataSetChanged();
        setPlayerStatus(position);
      }

    });
  }

  /**
   * The redraw lets getView dim the row that matches the dragged name.
   */
  public void startDrag(String item) {
    mSortable = true;
    mDragString = item;
    orderAdapter.notifyDataSetChanged();
  }

  /**
   * mStartPosition is left as it is; only mPosition and the drag name are reset before the redraw
   * restores normal rows.
   */
  public void stopDrag() {
    mPosition = -1;
    mSortable = false;
    mDragString = null;
    orderAdapter.notifyDataSetChanged();
  }

  /**
   * Speed is shown only as text and attend only as an image. The other values get both. Each
   * imaged value goes through Integer.parseInt, so a missing or non-numeric stat throws
   * NumberFormatException.
   */
  public void setPlayerStatus(int selectedRow) {
    Map player = (Map) playerList.get(selectedRow);
    String speed1 = ((String) player.get("speed"));
    String control1 = ((String) player.get("control"));
    String breaking1 = ((String) player.get("breaking"));
    String hitting1 = ((String) player.get("hitting"));
    String power1 = ((String) player.get("power"));
    String defense1 = ((String) player.get("defense"));
    String throwing1 = ((String) player.get("throwing"));
    String attend1 = ((String) player.get("attend"));
    speed.setText(speed1);
    control.setText(control1);
    breaking.setText(breaking1);
    hitting.setText(hitting1);
    power.setText(power1);
    defense.setText(defense1);
    throwing.setText(throwing1);
    //画像のセット
    TopView topView = new TopView();
    controlImg.setImageResource(topView.checkStatusImg(Integer.parseInt(control1)));
    breakingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(breaking1)));
    hittingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(hitting1)));
    powerImg.setImageResource(topView.checkStatusImg(Integer.parseInt(power1)));
    defenseImg.setImageResource(topView.checkStatusImg(Integer.parseInt(defense1)));
    throwingImg.setImageResource(topView.checkStatusImg(Integer.parseInt(throwing1)));
    attendImg.setImageResource(topView.checkStatusImg(Integer.parseInt(attend1)));
  }

  @Override
  public void onClick(final View view) {
    TopView topView = new TopView();
    topView.runButtonAnimation(view);

    // Cancel builds a new adapter from the reloaded list. selectedRow and the stats on screen stay
    // as they were.
    if (view == cancelBtn) {
      if (prefClass.loadBoolPreferences("system","SE")) {
        mSoundPool.play(SECancel, 1, 1, 1, 0, 1);
      }
      getPlayerInfo();
      orderListView();
    }else if(view == okBtn){
      // The current order is stored as Gson JSON under the same file and key that getPlayerInfo
      // reads.
      prefClass.saveGsonPreferences("player", "playerData", gson.toJson(playerList));
      finish();
    }
  }

  @Override
  public void onUserLeaveHint() {
    //BGM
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

  //戻るボタンでTopViewへ戻る
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // CLEAR_TOP with SINGLE_TOP brings back the TopView instance already on the stack and finishes
    // the activities above it. Returning false for every key still lets the default handling run.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent intent = new Intent(this, TopView.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      //BGM
      if (normalBgm.isPlaying()) {
        normalBgm.stop();
        try {
          normalBgm.prepare();
        } catch (java.lang.IllegalStateException e) {
          e.printStackTrace();
        } catch (java.io.IOException e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  /**
   * Reads from the named private preferences file; a missing key gives false.
   */
  public boolean loadBoolPreferences(String pref_name, String pref_keyname) {
    SharedPreferences pref = this.getSharedPreferences(pref_name, MODE_PRIVATE);
    return pref.getBoolean(pref_keyname, false);
  }

  /**
   * Keeps mStrings in step with the adapter's own items through each override, and getView reads
   * names from mStrings by position.
   */
  public class OrderAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private ArrayList<String> mStrings = new ArrayList<String>();

    public OrderAdapter(Context context) {
      super(context, 0);
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      mInflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    @Override
    public void add(String object) {
      super.add(object);
      mStrings.add(object);
    }

    @Override
    public void insert(String object, int index) {
      super.insert(object, index);
      mStrings.add(index, object);
    }

    @Override
    public void remove(String object) {
      super.remove(object);
      mStrings.remove(object);
    }

    @Override
    public void clear() {
      super.clear();
      mStrings.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Child views are looked up once per inflated row and kept in a ViewHolder tag for reuse.
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.listviewcell, parent, false);
        assert convertView != null;
        holder = new ViewHolder();
        holder.order = (TextView) convertView.findViewById(R.id.orderText);
        holder.name = (TextView) convertView.findViewById(R.id.orderNameText);
        holder.handle = (ImageView) convertView.findViewById(R.id.detailImg);
        convertView.setTag(holder);
      }else {
        holder = (ViewHolder)convertView.getTag();
      }
      //クリックされたリストの色を変えたりする
      ListView listView = (ListView) parent;
      if (listView.getCheckedItemPosition() == position) {
        convertView.setBackgroundResource(R.drawable.nameselectedframe);
      }else {
        convertView.setBackgroundResource(R.drawable.nameframe);
      }

      // position and item are captured for this row's handle listener. Because a new listener is
      // set each time getView binds the view, a recycled view never keeps another row's values.
      final String item = mStrings.get(position);
      //順番
      holder.order.setText(String.valueOf(position + 1) + ":");
      //名前
      holder.name.setText(item);
      //ドラッグに使う
      holder.handle.setBackgroundResource(R.drawable.orderhandle);
      holder.handle.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          //モーションイベントをここでキャプチャ
          boolean res = false;
          switch (motionEvent.getAction()) {
            // Pressing the handle starts a drag from this row and also selects it and shows its
            // stats.
            case MotionEvent.ACTION_DOWN:
              res = true;

              dragFlg = true;
              mPosition = position;
              startDrag(item);

              selectedRow = position;
              orderAdapter.notifyDataSetChanged();
              setPlayerStatus(position);
              break;
          }
          return res;
        }
      });
      // The dragged row gets the selected frame at 0.7 opacity. While dragFlg is set, every other
      // row gets the plain frame, even the checked one.
      if (mDragString != null && mDragString.equals(item)) {
        convertView.setBackgroundResource(R.drawable.nameselectedframe);
        convertView.setAlpha(0.7f);
      }else {
        if (dragFlg) {
          convertView.setBackgroundResource(R.drawable.nameframe);
          convertView.setAlpha(1.0f);
        }
      }

      return convertView;
    }

  }

  /**
   * Holds the order number, name and drag-handle views of one list row.
   */
  static class ViewHolder {
    TextView order;
    TextView name;
    ImageView handle;
  }

}
