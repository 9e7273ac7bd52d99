/*
 * Adapter that turns a list of ItemObj into rows of the listviewcell layout. Each row shows a
 * name, an image and a centred name. The row at the ListView's checked position gets the selected
 * frame, and every other row gets the plain frame. Rows handed back by the list are reused rather
 * than inflated again.
 */
package com.calbebex.kusayakyu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<ItemObj>{

	/** レイアウトを図で表す */
	private LayoutInflater mInflater;

	/** 各種ビュー */
	private ImageView image;
	private TextView playerName;
	private TextView playerNameCenter;


	public CustomAdapter(Context context, List<ItemObj> objects) {
		// The row resource passed is 0 because getView inflates its own layout and never uses
		// ArrayAdapter's default row.
		super(context, 0, objects);

		// レイアウトインフレーター（レイアウトを図で表す）を作成
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		//１行分のビューがなければ作成する
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listviewcell, parent, false);
		}

		//ItemObjからデータを取得
		ItemObj item = getItem(position);

		if(item !=null ){

			// The cast requires a ListView parent. If the list has no choice mode,
			// getCheckedItemPosition returns -1, so no row gets the selected frame.
			ListView listView = (ListView) parent;
			//選択された時のセルの色を変更
			if(listView.getCheckedItemPosition() == position){
				// Both branches set a background, so a recycled row never keeps the highlight of
				// the item it showed before.
				convertView.setBackgroundResource(R.drawable.nameselectedframe);
			}else{
				convertView.setBackgroundResource(R.drawable.nameframe);
			}

			// データを反映する
			playerName  = (TextView)convertView.findViewById(R.id.nameText);
			playerName.setText(item.getName());

			// データを反映する
			image = (ImageView)convertView.findViewById(R.id.detailImg);
			image.setImageBitmap(item.getBitmap());

			// データを反映する
			playerNameCenter  = (TextView)convertView.findViewById(R.id.nameTextCenter);
			playerNameCenter.setText(item.getNameCenter());
		}

		return convertView;

	}

}
