/*
 * Adapter for the patient list whose checked state comes from its ListView, not from the data:
 * getView asks listView.isItemChecked(position), then colors that row's name and shows its check
 * mark. The caller sets the checked position on the ListView and calls notifyDataSetChanged.
 * clear() empties both the data and the ListView's choices, so an old check does not carry over to
 * a row of the new list.
 */
package com.nj.childhospital.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.PatCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 持卡人列表；ListView 中被选中(以数据位置计)的一行为当前就诊人
 */
public class CardListAdapter extends BaseAdapter {
    /**
     * Callers fill this directly through getDatas and then call notifyDataSetChanged.
     */
    List<PatCard> datas = new ArrayList<>();
    LayoutInflater inflater;
    ListView listView;
    int checkedColor, textColor;

    public CardListAdapter(Context context, ListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        // Both colors are read once here instead of on every getView.
        this.checkedColor = context.getResources().getColor(R.color.ch_common_color);
        this.textColor = context.getResources().getColor(R.color.ch_text_black);
    }

    public List<PatCard> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        // Without this, the old checked position would stay checked after the list is refilled.
        listView.clearChoices();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PatCard getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's root view are not
            // applied.
            convertView = inflater.inflate(R.layout.ch_listitem_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatCard item = getItem(position);
        holder.txt_name.setText(item.PAT_NAME);
        holder.txt_idcard.setText(item.SFZ_NO);
        // position is the adapter position, and the ListView's checked state must be set at that
        // same position.
        boolean checked = listView.isItemChecked(position);
        holder.txt_name.setTextColor(checked ? checkedColor : textColor);
        holder.txt_check.setVisibility(checked ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView txt_name;
        TextView txt_idcard;
        TextView txt_check;

        ViewHolder(View view) {
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_idcard = (TextView) view.findViewById(R.id.txt_idcard);
            txt_check = (TextView) view.findViewById(R.id.txt_check);
        }
    }
}
