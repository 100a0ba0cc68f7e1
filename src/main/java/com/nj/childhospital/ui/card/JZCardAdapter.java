/*
 * Adapter that shows each card's type name and number in a two-field row. The caller fills
 * getDatas() and then calls notifyDataSetChanged.
 */
package com.nj.childhospital.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.JZCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 持卡人的就诊卡列表
 */
public class JZCardAdapter extends BaseAdapter {
    List<JZCard> datas = new ArrayList<>();
    LayoutInflater inflater;

    public JZCardAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<JZCard> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public JZCard getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The two TextViews are kept in an array in the view tag instead of a holder class: index
        // 0 is the type, index 1 is the card number.
        TextView[] holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's root view are not
            // applied.
            convertView = inflater.inflate(R.layout.ch_listitem_jzcard, null);
            holder = new TextView[]{(TextView) convertView.findViewById(R.id.txt_type),
                    (TextView) convertView.findViewById(R.id.txt_cardno)};
            convertView.setTag(holder);
        } else {
            holder = (TextView[]) convertView.getTag();
        }
        JZCard item = getItem(position);
        holder[0].setText(item.YLCARD_TYPE_NAME);
        holder[1].setText(item.YLCARD_NO);
        return convertView;
    }
}
