/*
 * Adapts a list of MyRegister records for a sticky-header list view and groups rows by the month
 * of APPT_TIME. getHeaderId turns the month string into a number, so consecutive records of the
 * same month share one header, and getHeaderView displays that month string. The list is exposed
 * through getDatas and changed directly by its owner, which must call notifyDataSetChanged
 * afterwards. Header and row views are reused through objects stored in each view's tag.
 */
package com.nj.childhospital.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter implements StickyListHeadersAdapter {


    /**
     * A mutable list that getDatas returns as is; callers clear and fill it in place.
     */
    List<MyRegister>datas = new ArrayList<>();

    LayoutInflater inflater;
    public MyOrderListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<MyRegister> getDatas() {
        return datas;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView txt_header;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.ch_view_headerstickty, parent, false);
            txt_header = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(txt_header);
        }else{
           txt_header = (TextView) convertView.getTag();
        }
        MyRegister register = getItem(position);
        // The header text and getHeaderId both come from formatDateToMonth, so the displayed month
        // and the grouping key always agree.
        txt_header.setText(HUtils.formatDateToMonth(register.APPT_TIME));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        MyRegister register = getItem(position);
        String month = HUtils.formatDateToMonth(register.APPT_TIME);
        // Dashes are removed and the rest is parsed as a long, so the month string may contain
        // only digits and dashes or parseLong throws. Rows with an empty month all share header id
        // 0.
        if(!TextUtils.isEmpty(month)){
            return Long.parseLong(month.replace("-",""));
        }else{
            return 0;
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MyRegister getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with a record when the list is
        // cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.ch_listitem_myorder, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setValues(getItem(position));
        return convertView;
    }

    class ViewHolder{
        TextView txt_dept;
        TextView txt_time;
        TextView txt_name;
        TextView txt_type;
        View view_name;

        public ViewHolder(View convertView) {
            txt_dept = (TextView) convertView.findViewById(R.id.txt_dept);
            txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            txt_type = (TextView) convertView.findViewById(R.id.txt_type);
            view_name = convertView.findViewById(R.id.view_name);
        }
        public void setValues(MyRegister item){
            txt_dept.setText(item.DEPT_NAME);
            txt_time.setText(item.JZ_TIME);
            // SCH_TYPE "1" hides the name block, but txt_name is still set, so the doctor name
            // remains in the hidden view.
            if("1".equals(item.SCH_TYPE)){
                view_name.setVisibility(View.GONE);
            }else{
                view_name.setVisibility(View.VISIBLE);
            }
            txt_name.setText(item.DOC_NAME);
            txt_type.setText(item.getAppType());
        }

    }

}
