/*
 * Adapter that turns a list of logObj into play-by-play rows of the gamelistlayout layout. Element
 * 0 of getMainLog() is the log text, and element 1 marks a scoring play with "1". Header lines go
 * into topBottomText on a dark grey row. Every other line goes into mainText, which is coloured by
 * the kind of play found in the text. The row background, the subText colour and the out image are
 * set again on each bind, so reused rows show nothing left over from an earlier item.
 */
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

public class GameLogAdapter extends ArrayAdapter<logObj>{

	/** レイアウトを図で表す */
	private LayoutInflater mInflater;

	/** 各種ビュー */
	private TextView mainText;
	private TextView topBottomText;
	private TextView subText;
	private ImageView outImg;


	public GameLogAdapter(Context context, List<logObj> objects) {
		super(context, 0, objects);

		// レイアウトインフレーター（レイアウトを図で表す）を作成
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		//１行分のビューがなければ作成する
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gamelistlayout, parent, false);
		}

		//logObjからデータを取得
		logObj item = getItem(position);

		if(item !=null ){

			mainText  = (TextView)convertView.findViewById(R.id.mainText);		//ログの最初に表すテキスト
			topBottomText = (TextView)convertView.findViewById(R.id.topBottomText);		//表裏の回数を表すテキスト
			subText = (TextView)convertView.findViewById(R.id.subText);		//配球と球速を表すテキスト

			// A text such as "1回の表" contains "回の" and becomes a header, as does any text
			// containing "ゲームセット". Element 1 is never read for these rows.
			if((item.getMainLog()[0].indexOf("回の")!=-1) || (item.getMainLog()[0].indexOf("ゲームセット")!=-1)){ //回やゲームセットの文字列があれば

				mainText.setText("");	//普通のところは空にする
				topBottomText.setText(item.getMainLog()[0]);

				convertView.setBackgroundColor(0xFF444444);		//レイアウトの色を変更

			}else{		//普通の文字列であれば

				// Any value other than "1", including an empty string, gives a white row.
				if(item.getMainLog()[1].equals("1") ){		//スコアが追加されているログなら
					convertView.setBackgroundColor(0xFFFFE699);		//スコアが増えたログをさりげなく色変え
				}else{
					convertView.setBackgroundColor(0xFFFFFFFF);		//レイアウトの色を白に変更
				}

				// The checks run in order and the first match wins, so a text that contains both
				// "四球" and "エラー" is coloured green.
				if(item.getMainLog()[0].indexOf("四球")!=-1){//四球の場合は
					mainText.setTextColor(Color.rgb(0, 100, 0));

				}else if((item.getMainLog()[0].indexOf("ヒット")!=-1)|| (item.getMainLog()[0].indexOf("塁打")!=-1)|| (item.getMainLog()[0].indexOf("ホームラン")!=-1)){//ヒットの場合は
					mainText.setTextColor(Color.BLUE);

				}else if((item.getMainLog()[0].indexOf("エラー")!=-1)){//エラーの場合は
					mainText.setTextColor(0xFFFF00FF);

				}else{//それ以外の場合は
					mainText.setTextColor(Color.BLACK);
				}

				// A "+" found in the main text decides the colour of the sub text, not of the main
				// text.
				if(item.getMainLog()[0].indexOf("+")!=-1){

					subText.setTextColor(Color.RED);
				}else{
					subText.setTextColor(0xFF222222);	// a recycled row loses the red
				}

				mainText.setText(item.getMainLog()[0]);
				topBottomText.setText("");
			}

			subText.setText(item.getSubLog());

			// The image is set for header rows and ordinary rows alike; a null bitmap leaves the
			// image empty.
			outImg  = (ImageView)convertView.findViewById(R.id.outImg);		//アウトかセーフかを表す★
			outImg.setImageBitmap(item.getBitmap());
		}

		return convertView;

	}

}
