/*
 * Main menu for appointments. The first four rows start the department, doctor and schedule flow
 * with an OrderType. The last three open the user's booking, registration and wait records.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHBaseActivity;

/** 预约挂号：前四项依次为 OrderType 的前四种，其后为预约、挂号、等待记录 */
public class OrderMainActivity extends CHBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_order_main);
        setTitles(R.string.ch_yuyueguahao);
        setRightHome();
        ListView listView = findView(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"普通门诊预约", "专家门诊预约", "当日普通挂号", "当日专家挂号", "我的预约记录", "我的挂号记录", "预约等待记录"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 0 to 3 map to OrderType.values()[0..3], so reordering the enum changes what
                // they open. Row 4 sends yy_type 1 and row 5 sends 0 to the same record list. Rows
                // 4 to 6 pass a null type.
                startActivity(new Intent(OrderMainActivity.this, position < 4 ? DepartMentsListActivity.class
                        : position < 6 ? MyOrderListActivity.class : MyOrderWaitListActivity.class)
                        .putExtra("type", position < 4 ? OrderType.values()[position] : null).putExtra("yy_type", position == 4 ? 1 : 0));
            }
        });
    }
}
