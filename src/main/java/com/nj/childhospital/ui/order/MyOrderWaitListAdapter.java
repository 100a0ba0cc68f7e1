/*
 * Adapter for appointment-wait records in a sticky-header list. The header id and header text both
 * come from the record's SCH_DATE month, so adjacent rows in the same month share one header.
 * Callers fill the list through getDatas and then notify the adapter.
 */
package com.nj.childhospital.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 预约等待记录，按 SCH_DATE 的月份分组
 */
public class MyOrderWaitListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Exposed mutably through getDatas. Rows should be ordered by date, because headers group only
     * adjacent rows.
     */
    List<RegisterWait> datas = new ArrayList<>();
    LayoutInflater inflater;

    public MyOrderWaitListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<RegisterWait> getDatas() {
        return datas;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView txt_header;
        // The header text view is cached as the view tag, so recycled headers skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ch_view_headerstickty, parent, false);
            txt_header = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(txt_header);
        } else {
            txt_header = (TextView) convertView.getTag();
        }
        txt_header.setText(HUtils.formatDateToMonth(getItem(position).SCH_DATE));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Removing dashes from the month string turns it into a number, so every row in the same
        // month gets the same id. An empty month falls back to 0, so undated rows group together.
        String month = HUtils.formatDateToMonth(getItem(position).SCH_DATE);
        // Parsing assumes the month text is only digits and dashes; anything else would throw
        // NumberFormatException.
        return TextUtils.isEmpty(month) ? 0 : Long.parseLong(month.replace("-", ""));
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public RegisterWait getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ch_listitem_mywait, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RegisterWait item = getItem(position);
        holder.txt_dept.setText(item.DEPT_NAME);
        holder.txt_name.setText(item.DOC_NAME);
        // Department-only records have no doctor, so the name view is hidden instead of left
        // blank.
        holder.txt_name.setVisibility(TextUtils.isEmpty(item.DOC_NAME) ? View.GONE : View.VISIBLE);
        holder.txt_time.setText(HUtils.setNullValue(item.SCH_DATE) + "\t" + HUtils.setNullValue(item.SCH_TIME));
        // IS_ADD "1" shows the record as bookable; any other value, including null, shows it as
        // waiting.
        holder.txt_type.setText("1".equals(item.IS_ADD) ? "可预约" : "等待中");
        return convertView;
    }

    class ViewHolder {
        TextView txt_dept;
        TextView txt_time;
        TextView txt_name;
        TextView txt_type;

        ViewHolder(View view) {
            txt_dept = (TextView) view.findViewById(R.id.txt_dept);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
        }
    }
}
