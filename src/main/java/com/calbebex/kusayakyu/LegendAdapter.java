/*
 * Adapts a list of LegendObj into rows of the legendlistviewcell layout, filling each row's image,
 * title and detail text from the item at its position. A row is inflated only when no recycled
 * view is passed in.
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

public class LegendAdapter extends ArrayAdapter<LegendObj> {
    private LayoutInflater mInflater;
	private ImageView image;
    private TextView titleText;
    private TextView detailText;
 
    public LegendAdapter(Context context, List<LegendObj> objects) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's.
        super(context, 0, objects);
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
   public View getView(int position, View convertView, ViewGroup parent) {
     
    if (null == convertView) {
      convertView = mInflater.inflate(R.layout.legendlistviewcell, parent, false);
    }
     
    // 特定の行(position)のデータを得る
    LegendObj item = getItem(position); 
    
    // When getItem returns null, the row is returned with its views unchanged; the lookups are
    // done again on every call, with no holder kept.
    if(item != null){
    	  image = (ImageView)convertView.findViewById(R.id.detailImg);
    	  image.setImageBitmap(item.getBitmap());
    	  
    	  titleText = (TextView)convertView.findViewById(R.id.titleText);
    	  titleText.setText(item.getTitle());
    	  
        detailText = (TextView)convertView.findViewById(R.id.detailText);
        detailText.setText(item.getDetail());
    }
 
    return convertView;
  }
}
