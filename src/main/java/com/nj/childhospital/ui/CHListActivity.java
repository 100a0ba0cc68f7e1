/*
 * Base screen for pull-to-refresh lists. A subclass's netData calls load, load replaces the rows
 * with rows(response), and a tap passes the row object to onItem. Screens that need a patient call
 * usePat, which registers on EventBus so that a patient change or a completed payment triggers a
 * manual refresh. hasPat copies the selected patient id into PAT_ID before a request, and pay
 * forwards it to PaymentActivity.
 */
package com.nj.childhospital.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.*;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.BaseBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.ui.order.TextListAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

/** 服务列表：行为 rows() 各项，usePat 时按当前就诊人 */
public abstract class CHListActivity extends CHBasePullActivity implements AdapterView.OnItemClickListener {
    TextListAdapter<Object> adapter = new TextListAdapter<Object>();
    /**
     * Taken from the adapter once; load writes rows into it and then calls notifyDataSetChanged on
     * mAdapter.
     */
    public List<Object> datas = adapter.getDatas();
    /**
     * Set by hasPat and sent by pay; it is null or stale until hasPat has run.
     */
    public String PAT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_list_main);
        initpullListVeiw(adapter);
        pullListVeiwContainer.getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up through the ListView's own adapter using the raw click position.
        onItem(parent.getAdapter().getItem(position));
    }

    public abstract List<?> rows(BaseBean response);

    public abstract void onItem(Object item);

    public <T extends BaseBean> void load(Object param, Class<T> clazz) {
        // hide() turns off the progress dialog for every list load.
        addRequest(new XMLRequest.Builder<T>().param(param).clazz(clazz).callback(new PullUICallBack<T>(this) {
            @Override
            public void uiSucess(T response) {
                // Rows are replaced, not appended: each load shows only the latest response, and a
                // null rows() result leaves the list empty.
                datas.clear();
                List<?> list = rows(response);
                if (list != null) {
                    datas.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }
        }.hide()).build());
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void usePat(int title) {
        setTitles(title);
        findView(R.id.select_idcard).setVisibility(View.VISIBLE);
        // Only screens that call usePat register, so other screens never receive the patient or
        // payment events.
        EventBus.getDefault().register(this);
    }

    public boolean hasPat() {
        PAT_ID = HPrefenceHelp.getCurPatId(this);
        // With no selection, it shows a hint and ends the refresh indicator; callers must skip
        // their request when this returns false.
        if (TextUtils.isEmpty(PAT_ID)) {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
        }
        return !TextUtils.isEmpty(PAT_ID);
    }

    public void pay(PaymentState state, String BIZ_TYPE, String BIZ_SN, String JE) {
        // Sends whatever PAT_ID hasPat last stored.
        startActivity(new Intent(this, PaymentActivity.class).putExtra("state", state).putExtra("PAT_ID", PAT_ID)
                .putExtra("BIZ_TYPE", BIZ_TYPE).putExtra("BIZ_SN", BIZ_SN).putExtra("JE", JE));
    }

    public void onEventMainThread(PatSelectChangeEvent event) {
        // Any change of the selected patient reloads the list.
        pullListVeiwContainer.manualRefresh();
    }

    public void onEventMainThread(PaymentEvent event) {
        // Only state "2" triggers a reload; other payment outcomes leave the list as it is.
        if ("2".equals(event.DEAL_STATES)) {
            pullListVeiwContainer.manualRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
