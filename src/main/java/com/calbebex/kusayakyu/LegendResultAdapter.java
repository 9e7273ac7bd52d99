/*
 * Binds a list of LegendResultObj items to rows inflated from legendresultlistviewcell, filling
 * each row's image, team name and both scores from the item's getters. Recycled row views are
 * reused instead of inflated again.
 */
package com.calbebex.kusayakyu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

//実績履歴ListAdapterクラス

public class LegendResultAdapter extends ArrayAdapter<LegendResultObj> {
 
  /**
   * Fetched once from the context's LAYOUT_INFLATER_SERVICE and reused for every new row.
   */
  private LayoutInflater mInflater;

  // 実績履歴アイテムの各Viewの保持
  private ImageView image;
  private TextView myTeamNameText;
  private TextView myPointText;
  private TextView enemyPointText;
  
  public LegendResultAdapter(Context context, List<LegendResultObj> objects) {
    // Resource id 0 is passed because getView inflates its own row layout.
    super(context, 0, objects);
    mInflater = (LayoutInflater)context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
  }
 
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflate only when there is no recycled row; attachToRoot is false because the ListView adds
    // the returned view itself.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.legendresultlistviewcell, parent, false);
    }
 
    LegendResultObj item = getItem(position);
    
    // A null item returns the row untouched, so a recycled row keeps whatever it showed before.
    if (item != null) {
    	
      	// ITEM_BITMAP
    	image = (ImageView)convertView.findViewById(R.id.detailImg);
    	image.setImageBitmap(item.getBitmap());

    	// ITEM_TEXT
    	myTeamNameText = (TextView)convertView.findViewById(R.id.myTeamNameText);
    	myTeamNameText.setText(item.getMyTeamName());

    	// 自チーム得点
    	myPointText = (TextView)convertView.findViewById(R.id.myPointText);
    	myPointText.setText(item.getMyPoint());

    	// 相手チーム得点
    	enemyPointText = (TextView)convertView.findViewById(R.id.enemyPointText);
    	enemyPointText.setText(item.getEnemyPoint());
    }
    
    return convertView;
  }
}
