/*
 * Adapts a list of historyObj items to list rows. Each row shows the item's title and record in
 * the settinglistviewcell layout. Recycled row views are reused, and both text views are fixed to
 * 130 pixels high.
 */
package com.calbebex.kusayakyu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SettingAdapter extends ArrayAdapter<historyObj> {
    private LayoutInflater mInflater;
    /**
     * These fields keep only the views bound by the most recent getView call; every row looks its
     * own views up again.
     */
    private TextView title;
    private TextView record;
    
    public SettingAdapter(Context context, List<historyObj> objects) {
        // The resource id 0 is never used for inflation, because getView inflates the cell layout
        // itself.
        super(context, 0, objects);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 新しくViewを作らなければならない場合
            convertView = mInflater.inflate(R.layout.settinglistviewcell, parent, false);
        }
        // Viewに表示するデータを取得
        historyObj item = getItem(position);
        // A null item returns the view untouched, so a recycled row keeps the text it showed
        // before.
        if (item != null) {
            // テキストをセット
            title = (TextView) convertView.findViewById(R.id.titleText);
            title.setText(item.getTitle());

            //記録をセット
            record = (TextView) convertView.findViewById(R.id.recordText);
            record.setText(item.getRecord());

            // セルの高さを固定する
            title.setHeight(130);
            title.setMinimumHeight(130);
            record.setHeight(130);
            record.setMinimumHeight(130);
        }
        return convertView;
    }
}
