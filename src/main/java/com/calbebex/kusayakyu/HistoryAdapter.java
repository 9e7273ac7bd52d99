/*
 * Adapter that turns a list of historyObj into rows of the historylistviewcell layout, each
 * showing a title and a record text. Every row is drawn as black text on white, and reused rows
 * are refilled from their new item.
 */
package com.calbebex.kusayakyu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<historyObj>{

	/** レイアウトを図で表す */
	private LayoutInflater mInflater;

	/** 各種ビュー */
	private TextView title;
	private TextView record;

	public HistoryAdapter(Context context, List<historyObj> objects) {
		super(context, 0, objects);

		// レイアウトインフレーター（レイアウトを図で表す）を作成
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		//１行分のビューがなければ作成する
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.historylistviewcell, parent, false);
		}

		//historyObjからデータを取得
		historyObj item = getItem(position);

		if(item !=null ){

			// データを反映する
			title  = (TextView)convertView.findViewById(R.id.titleText);		// titleを表すテキスト
			title.setText(item.getTitle());

			record = (TextView)convertView.findViewById(R.id.recordText);		// recordを表すテキスト
			record.setText(item.getRecord());

			// The colours are set again on every bind, so a recycled row always looks the same
			// whatever it showed before.
			title.setTextColor(Color.BLACK);
			convertView.setBackgroundColor(Color.WHITE);

		}

		return convertView;

	}

}
