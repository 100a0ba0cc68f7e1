/*
 * Generic single-text-line list adapter used by the pull-to-refresh screens. Callers mutate
 * getDatas and notify. Subclasses override text to format a row.
 */
package com.nj.childhospital.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.ui.CHBasePullActivity;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter<T> extends BaseAdapter implements CHBasePullActivity.PullAdapter<T> {
    List<T> datas = new ArrayList<>();

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as-is, which relies on simple_list_item_1 having a TextView
        // root.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(text(getItem(position)));
        return view;
    }

    /** 行的文字，默认取 toString */
    public String text(T item) {
        // String.valueOf turns a null item into "null" instead of throwing.
        return String.valueOf(item);
    }
}
