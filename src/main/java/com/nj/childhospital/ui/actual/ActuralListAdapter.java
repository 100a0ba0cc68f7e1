/*
 * List adapter for queue entries. The owning activity fills the public datas list and calls
 * notifyDataSetChanged, and each row is built or recycled through a ViewHolder that copies one
 * ActualWait onto its text views. Item ids are simply positions.
 */
package com.nj.childhospital.ui.actual;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ActualWait;

import java.util.ArrayList;
import java.util.List;

public class ActuralListAdapter extends BaseAdapter {
    /**
     * Exposed directly and through getDatas. Callers that change the list must notify the adapter,
     * since nothing here watches it.
     */
    public List<ActualWait> datas = new ArrayList<>();
    LayoutInflater inflater;

    public ActuralListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<ActualWait> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ActualWait getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled one. Its holder is stored as the
        // tag so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ch_listitem_actural, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(getItem(position));
        return convertView;
    }

    class ViewHolder {
        public TextView txt_time;
        public TextView txt_outnum;
        public TextView txt_deptname;
        public TextView txt_patname;
        public TextView txt_hosname;
        public TextView txt_docname;
        public TextView txt_mynum;
        public View layout_doc;

        public ViewHolder(View convertView) {
            txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            txt_outnum = (TextView) convertView.findViewById(R.id.txt_outnum);
            txt_deptname = (TextView) convertView.findViewById(R.id.txt_deptname);
            txt_patname = (TextView) convertView.findViewById(R.id.txt_patname);
            txt_hosname = (TextView) convertView.findViewById(R.id.txt_hosname);
            txt_docname = (TextView) convertView.findViewById(R.id.txt_docname);
            txt_mynum = (TextView) convertView.findViewById(R.id.txt_mynum);
            layout_doc = convertView.findViewById(R.id.layout_doc);
        }

        /**
         * Every field is set on each call because rows are recycled and would otherwise keep an
         * earlier item's text.
         */
        public void setData(ActualWait item) {
            txt_time.setText(String.format("更新时间：%s", item.DEADLINE));
            txt_outnum.setText(item.QUENUN_NOW);

            txt_hosname.setText(item.HOS_NAME);
            txt_deptname.setText(item.DEPT_NAME);
            // Visibility is set in both branches because a recycled row may have had the doctor
            // area hidden for a department-only entry. An empty or null DOC_NO hides it here.
            if (TextUtils.isEmpty(item.DOC_NO)) {
                layout_doc.setVisibility(View.GONE);
            } else {
                layout_doc.setVisibility(View.VISIBLE);
                txt_docname.setText(item.DOC_NAME);
            }
            txt_mynum.setText(item.QUENUN_MY);
            txt_patname.setText(item.PAT_NAME);
        }
    }
}
