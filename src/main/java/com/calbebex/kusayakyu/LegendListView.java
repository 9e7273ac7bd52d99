/*
 * Shows the achievement list screen. onCreate hides the title bar, sets the layout and attaches an
 * AdMob banner that retries a failed load once. It then loads the saved achievement rows from
 * PreferenceClass under "legend"/"legendList" and wires the back button, the completion-rate
 * subtitle and the list. getLegendObj turns one saved row into a LegendObj, and addListView hands
 * all of them to LegendAdapter. The lifecycle callbacks pause, resume and destroy the banner,
 * start normalBgm in onStart and stop it when the user leaves. initList supplies default rows when
 * nothing was saved.
 */
package com.calbebex.kusayakyu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//実績リストクラス

public class LegendListView extends AppActivity implements View.OnClickListener {

	/**
	 * Unit id and size applied to the banner that onCreate builds in code.
	 */
	public static final String ADMOB_MEDIATION_ID = "YOUR_ADMOB_AD_UNIT_ID";
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
	/**
	 * This screen's own banner, paused, resumed and destroyed with it.
	 */
	AdView adView;
	
	// PreferenceClass
	PreferenceClass prefClass;
	
	private ListView listView;											//リスト表示用
	private Button backBtn;												//戻るボタン
	private TextView subTitleText;										//サブタイトルテキスト
	private List<LegendObj> list;										//実績リスト
	private ArrayAdapter adapter;										//リストアダプター
	/**
	 * Saved achievement rows shared by addText, getLegendObj and addListView; each element is cast
	 * to ArrayList<String> and read by index: 0 rank, 1 title, 2 detail, 3 status where "1" means
	 * achieved.
	 */
	private ArrayList _legendListArray;

	
	public void addButton(){
		// 戻るボタン
		backBtn = (Button) this.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
	}
	
	public void addText() {
		
		// サブタイトル
		subTitleText = (TextView) this.findViewById(R.id.subTitleText);
		// Counts rows whose status at index 3 is "1".
		int compCount = 0;
		for(int i = 0 ; i < _legendListArray.size() ; i ++){
			if(((ArrayList<String>)_legendListArray.get(i)).get(3).toString().equals("1")){
				compCount++;
			}
		}
		// Float division then ceil rounds up, so 1 achieved out of 30 gives 3.33 and shows 4; for
		// an empty list 0/0 is NaN and the int cast yields 0.
		int rate = (int)Math.ceil((float)compCount / _legendListArray.size() * 100);
		subTitleText.setText(getString(R.string.legendSubTitle, rate));
	}
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature(Window.FEATURE_NO_TITLE)はsetContentView()の前に呼び出す
        // タイトル非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.legendlistlayout);
        
        // SharedPreferences用意
    	prefClass = new PreferenceClass(this.getApplicationContext());

        // The banner is built here rather than in the layout and added to the R.id.adview
        // container further down.
        adView = new AdView(this);
	    adView.setAdUnitId(ADMOB_MEDIATION_ID);
	    adView.setAdSize(ADMOB_ADSIZE);
	    adView.setAdListener(new AdListener() {
	    // Allows one automatic reload per failure streak; a successful load resets it, so a later
	    // failure can retry again.
	    private boolean isFailed = false;
	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	        super.onAdFailedToLoad(errorCode);
	        // Only internal-error and no-fill failures trigger the retry; any other error code
	        // leaves the banner empty.
	        if((errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR ||
	            errorCode == AdRequest.ERROR_CODE_NO_FILL) &&
	            !isFailed) {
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

	    LinearLayout layout = (LinearLayout)findViewById(R.id.adview);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    //かならず必要
	    adView.loadAd(adRequest);
		
		// Must be loaded before the three calls below, because addText and addListView both read
		// it.
		_legendListArray = prefClass.loadArrayListPreferences("legend", "legendList");
		
		addButton();
		addText();
		addListView();
	}
    
    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses, resumed after it resumes and destroyed
        // before super.onDestroy.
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

		// Music restarts on returning to this screen only when the BGM preference is on and
		// normalBgm is not already playing.
		if(prefClass.loadBoolPreferences("system", "BGM")){
			if(!normalBgm.isPlaying()){ 
				normalBgm.start();
			}
		}
	}
	
	/**
	 * Rank "1", "2" or "3" picks the badge bitmap, and any other value leaves it null. Achieved
	 * rows show their real title and detail. Unachieved rows show the noOpen3 string as the title,
	 * and as the detail unless the neighbour rule below reveals it.
	 */
	public LegendObj getLegendObj(int row){

		LegendObj legend = new LegendObj();
		
		// 実績のランクと達成状況
		ArrayList<String> legendList = ((ArrayList<String>)_legendListArray.get(row));
		Resources r=this.getResources();
		Bitmap bmp = null;
		
		if(legendList.get(0).toString().equals("1")){
			bmp= BitmapFactory.decodeResource(r, R.drawable.legendrank1);
		} else if(legendList.get(0).toString().equals("2")){
			bmp= BitmapFactory.decodeResource(r, R.drawable.legendrank2);
		} else if(legendList.get(0).toString().equals("3")){
			bmp= BitmapFactory.decodeResource(r, R.drawable.legendrank3);
		}
		
		if(legendList.get(3).toString().equals("1")){
			// 達成済みならタイトルと詳細を表示
			legend.setTitle(legendList.get(1).toString());
			legend.setDetail(legendList.get(2).toString());
		} else {
			// 未達成ならタイトルは伏せる
			legend.setTitle(getString(R.string.noOpen3));
			
			// 該当データが達成されていない場合、以下のいずれかだったら詳細が見える
			// 1.前のデータが達成済みで、そのランクを+1したものが該当データのランク
			// 2.ランク1 かつ 次のデータのランクが2
			
			if(row > 3 && row < _legendListArray.size()-1){
				// The neighbour check runs only for rows 4 through size-2, so both neighbours
				// exist; unachieved rows 0 to 3 and the last row always hide their detail.
				ArrayList<String> prevLegendList = ((ArrayList<String>)_legendListArray.get(row-1));
				ArrayList<String> nextLegendList = ((ArrayList<String>)_legendListArray.get(row+1));
			
				// Example: row 5 has rank 2 and row 4 has rank 1 and is achieved, so 1+1 == 2 and
				// row 5's detail shows. If row 4 is unachieved, has rank 1 and row 5 has rank 2,
				// row 4's own detail shows as the next goal.
				if((prevLegendList.get(3).toString().equals("1") && 
					Integer.parseInt(prevLegendList.get(0).toString()) + 1 == Integer.parseInt(legendList.get(0).toString())) ||
					(legendList.get(0).toString().equals("1") && 
					Integer.parseInt(legendList.get(0).toString()) + 1 == Integer.parseInt(nextLegendList.get(0).toString()))){
					
					legend.setDetail(legendList.get(2).toString());
				} else {
					legend.setDetail(getString(R.string.noOpen3));
				}
					
			} else {
				legend.setDetail(getString(R.string.noOpen3));
			}
		}
		
		legend.setBitmap(bmp);
		
		return legend;
	}
    
    /**
     * Every saved row is converted in order, so list positions match indexes in _legendListArray.
     */
    public void addListView(){

		list = new ArrayList<LegendObj>();
		
		for(int i = 0 ; i < _legendListArray.size() ; i ++){
			list.add(getLegendObj(i));
		}

		adapter = new LegendAdapter(getApplicationContext(), list);
		
		listView = (ListView) this.findViewById(R.id.list);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// 戻る
		if(v == backBtn){
			// The cancel sound plays only when the SE preference is on; the screen closes either
			// way.
			if(prefClass.loadBoolPreferences("system", "SE")){ 
				mSoundPool.play(SECancel, 1.0F, 1.0F, 1, 0, 1.0F);
			}
			LegendListView.this.finish();
		}
	}
	
    /*
     * アプリからフォーカスが消えた時の処理
     */
    @Override
    public void onUserLeaveHint(){
      // Stops the music when the user leaves the app, then prepares the player again so the
      // start() in onStart can play it; failures from prepare are only printed.
      if(normalBgm.isPlaying()){
        normalBgm.stop();
        try{
          normalBgm.prepare();
        } catch(IllegalStateException e){
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        }
      }
    }

    /**
     * Stores the given rows. When they are null, it replaces them with 30 default achievements,
     * all with status "0". The resulting list is returned and also kept in _legendListArray.
     */
    public ArrayList initList(ArrayList legendListArray){
    	_legendListArray = legendListArray;
    	
		if(_legendListArray == null){
			_legendListArray = new ArrayList<String>();
			
			// 保存していたデータがない場合これをやる
			
			//_legendArray[0]  :rank
			//_legendArray[1]  :title
			//_legendArray[2]  :detail
			//_legendArray[3]  :status
			
			_legendListArray.add(new String[] {"1", "地方代表", "地方大会で優勝する", "0"});
			_legendListArray.add(new String[] {"1", "県代表", "県大会で優勝する", "0"});
			_legendListArray.add(new String[] {"2", "地区代表", "地区大会で優勝する", "0"});
			_legendListArray.add(new String[] {"3", "日本一", "全国大会で優勝する", "0"});
			// From here entries come in rank 1, 2, 3 groups, the rank+1 neighbour pattern that
			// getLegendObj checks.
			_legendListArray.add(new String[] {"1", "クラッチヒッター", "通算50打点を記録する", "0"});
			_legendListArray.add(new String[] {"2", "打点王", "通算100打点を記録する", "0"});
			_legendListArray.add(new String[] {"3", "仕事人", "通算300打点を記録する", "0"});
			_legendListArray.add(new String[] {"1", "巧打者", "通算100安打を記録する", "0"});
			_legendListArray.add(new String[] {"2", "アベレージヒッター", "通算200安打を記録する", "0"});
			_legendListArray.add(new String[] {"3", "安打製造機", "通算500安打を記録する", "0"});
			_legendListArray.add(new String[] {"1", "強打者", "ホームランを打つ", "0"});
			_legendListArray.add(new String[] {"2", "パワーヒッター", "通算10本塁打を記録する", "0"});
			_legendListArray.add(new String[] {"3", "長距離砲", "通算30本塁打を記録する", "0"});
			_legendListArray.add(new String[] {"1", "ストライクアウト", "通算100奪三振を記録する", "0"});
			_legendListArray.add(new String[] {"2", "精密機械", "通算200奪三振を記録する", "0"});
			_legendListArray.add(new String[] {"3", "ドクターK", "通算500奪三振を記録する", "0"});
			_legendListArray.add(new String[] {"1", "エースピッチャー", "通算勝利数10・通算3完封を記録する", "0"});
			_legendListArray.add(new String[] {"2", "不動のエース", "通算勝利数25・通算10完封を記録する", "0"});
			_legendListArray.add(new String[] {"3", "大エース", "通算勝利数40・通算20完封を記録する", "0"});
			_legendListArray.add(new String[] {"1", "完封勝利", "完封達成", "0"});
			_legendListArray.add(new String[] {"2", "ノーヒッター", "ノーヒットノーランを達成", "0"});
			_legendListArray.add(new String[] {"3", "パーフェクト", "完全試合を達成", "0"});
			_legendListArray.add(new String[] {"1", "名監督", "チームの通算勝利数30を達成", "0"});
			_legendListArray.add(new String[] {"2", "名将", "チームの通算勝利数50を達成", "0"});
			_legendListArray.add(new String[] {"3", "再生工場", "チームの通算勝利数100を達成", "0"});
			
			_legendListArray.add(new String[] {"3", "不敗神話", "無敗で全大会制覇", "0"});
			_legendListArray.add(new String[] {"3", "生きる伝説", "シーズン49季プレイ", "0"});
			_legendListArray.add(new String[] {"3", "レジェンド", "レジェンドに勝利", "0"});
			_legendListArray.add(new String[] {"3", "神話", "レジェンから通算3勝", "0"});
			_legendListArray.add(new String[] {"3", "神", "レジェンドから通算10勝", "0"});

			
		}
		
    	return _legendListArray;
    }

}
