package com.calbebex.kusayakyu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Game result list. Row 0 is the win, loss or draw line; every other row is one stat with up to
 * three category points.
 */
public class GameResultAdapter extends ArrayAdapter<ResultObj>{

	/** レイアウトを図で表す */
	private LayoutInflater mInflater;

	/** 各種ビュー */
	private TextView resultText;
	private TextView titleText;
	private TextView globePointText;
	private TextView batPointText;
	private TextView ballPointText;
	private ImageView globeImg;
	private ImageView batImg;
	private ImageView ballImg;

	public GameResultAdapter(Context context, List<ResultObj> objects) {
		super(context, 0, objects);

		// レイアウトインフレーター（レイアウトを図で表す）を作成
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		//１行分のビューがなければ作成する
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gameresultlayout, parent, false);
		}

		//ResultObjからデータを取得
		ResultObj item = getItem(position);

		if(item !=null ){


			// データを反映する
			resultText  = (TextView)convertView.findViewById(R.id.resultText);		// resultTextを表すテキスト

			titleText = (TextView)convertView.findViewById(R.id.titleText);		//成績項目のタイトルを表すテキスト

			globePointText  = (TextView)convertView.findViewById(R.id.globePointText);		//グローブのポイントを表すテキスト
			batPointText  = (TextView)convertView.findViewById(R.id.batPointText);
			ballPointText  = (TextView)convertView.findViewById(R.id.ballPointText);

			ballImg = (ImageView)convertView.findViewById(R.id.ballImg);		//ボールを表すImageView
			batImg = (ImageView)convertView.findViewById(R.id.batImg);		//バットを表すImageView
			globeImg = (ImageView)convertView.findViewById(R.id.globeImg);		//グローブを表すImageView


			// Only the first row shows the result. Its stat fields are cleared so a recycled row
			// does not show old values.
			if(position == 0){	//一番上にセットする場合はresultを表示させる

				resultText.setText(item.getResult());

				if(item.getResult().equals("勝利")){	//勝利だったら
					resultText.setTextColor(Color.RED);
				}else if(item.getResult().equals("敗北")){	//敗北だったら
					resultText.setTextColor(Color.BLUE);
				}else if(item.getResult().equals("引分")){	//引分だったら
					resultText.setTextColor(Color.rgb(0, 100, 0));
				}else{
					// Any result other than the three known strings is shown in red, the same as a
					// win.
					resultText.setTextColor(Color.RED);
				}

				//他の部分は空白にする
				titleText.setText("");
				globePointText.setText("");
				globeImg.setImageBitmap(null);
				batPointText.setText("");
				batImg.setImageBitmap(null);
				ballPointText.setText("");
				ballImg.setImageBitmap(null);

			}else{

				resultText.setText("");	// a recycled result row loses its result
				titleText.setText(item.getTitle());	//成績項目のタイトルをセット

				// A null point means the stat has no value for that category. The icon is hidden
				// with GONE so it takes no space in the row, and shown again for a point.
				if(item.getGlobePoint() != null){	//グローブのポイントがnullでなければ

					globePointText.setText(item.getGlobePoint());	//グローブのポイントをセット
					globeImg.setImageBitmap(item.getGlobeBitmap());	//グローブを表すImageViewをセット
					globeImg.setVisibility(View.VISIBLE);

				}else{	//nullの場合は隠す

					globePointText.setText("");	//グローブのポイントを空に
	    			globeImg.setVisibility(View.GONE);	//グローブを表すImageViewを隠す
				}

				if(item.getBatPoint() != null){	//バットのポイントがnullでなければ

					batPointText.setText(item.getBatPoint());	//バットのポイントをセット
					batImg.setImageBitmap(item.getBatBitmap());	//バットを表すImageViewをセット
					batImg.setVisibility(View.VISIBLE);

				}else{	//nullの場合は隠す

	    			batPointText.setText("");	//バットのポイントを空に
	    			batImg.setVisibility(View.GONE);	//バットを表すImageViewを隠す
				}

				if(item.getBallPoint() != null){	//ボールのポイントがnullでなければ

					ballPointText.setText(item.getBallPoint());	//ボールのポイントをセット
					ballImg.setImageBitmap(item.getBallBitmap());	//ボールを表すImageViewをセット
					ballImg.setVisibility(View.VISIBLE);

				}else{	//nullの場合は隠す

	    			ballPointText.setText("");	//ボールのポイントを空に
	    			ballImg.setVisibility(View.GONE);	//ボールを表すImageViewを隠す
				}


			}

		}

		return convertView;

	}

}
