/*
 * Lists the selected patient's registration records (yy_type 0) or appointment records page by
 * page, grouped under sticky month headers by MyOrderListAdapter. onCreate registers with
 * EventBus, sends list taps to MyOrderInfoActivity with the tapped record and yy_type, and calls
 * manualRefresh. manualRefresh calls back into netData with a page number. netData needs a
 * selected patient card; on success it replaces the data for the first page and appends it for
 * later pages. Patient-change events and completed-payment events reload the list, and onDestroy
 * unregisters from EventBus.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetRegisterListBean;
import com.nj.childhospital.bean.GetRegisterListParam;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import de.greenrobot.event.EventBus;

/*
* 我的挂号或预约记录
* */
public class MyOrderListActivity extends CHBaseActivity {
    PullSticktyListVeiwContainer pullListVeiwContainer;
    PATCardSelectView select_patcard;
    MyOrderListAdapter mAdapter;
    int yy_type = 0;

    /**
     * Back does not return to the previous screen; it starts OrderMainActivity with CLEAR_TOP, so
     * if that activity is already in the task, every activity above it, this one included, is
     * closed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(getBaseContext(), OrderMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request so events posted by the detail screen reach this list. The
        // unregister in onDestroy must stay paired with this call.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ch_activity_pat_pullstickty_container);

        // Defaults to 0 when the extra is absent. Any non-zero value gets the appointment title
        // and is passed unchanged to the request and to the detail screen.
        yy_type = getIntent().getIntExtra("yy_type", 0);
        if (yy_type == 0) {
            setTitles("我的挂号记录");
        } else {
            setTitles("我的预约记录");
        }
        setRightHome();
        select_patcard = findView(R.id.select_idcard);

        pullListVeiwContainer = findView(R.id.pullsticktycontainer);
        mAdapter = new MyOrderListAdapter(this);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setListDividerStyle();
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyRegister register = (MyRegister) parent.getAdapter().getItem(position);

                Intent intent = new Intent(getBaseContext(), MyOrderInfoActivity.class);
                intent.putExtra("order", register);
                intent.putExtra("yy_type", yy_type);
                startActivity(intent);

            }
        });
        pullListVeiwContainer.setRefreshDataListener(new PullSticktyListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netData(pageNo);
            }
        });
        // Starts loading through the RefreshDataListener above, which calls netData with the page
        // number the container chooses.
        pullListVeiwContainer.manualRefresh();
    }

    //就诊人列表更新通知
    public void onEventMainThread(PatSelectChangeEvent patChangeEvent) {
        //重新加载挂号列表
        pullListVeiwContainer.manualRefresh();
    }

    //接收订单缴费完成通知
    public void onEventMainThread(PaymentEvent paymentEvent) {
        // Only a payment event with DEAL_STATES "2" reloads the list; other states are ignored.
        if (paymentEvent.DEAL_STATES.equals("2"))
        {
            pullListVeiwContainer.manualRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void netData(int pageNo) {
        // With no patient card selected, no request is sent. onRefreshComplete still stops the
        // pull indicator so the list does not stay in a loading state.
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            Toast.makeText(MyOrderListActivity.this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
        } else {
            PatCard patCard = select_patcard.getSelectPatCard();
            // The patient id comes from the card chosen in the selector, while the hospital id
            // comes from stored preferences.
            GetRegisterListParam param = GetRegisterListParam.build(getBaseContext(), yy_type, patCard.PAT_ID, HPrefenceHelp.getCurHospitalID(getBaseContext()), pageNo);
            XMLRequest request = new XMLRequest.Builder<GetRegisterListBean>()
                    .param(param)
                    .clazz(GetRegisterListBean.class)
                    .callback(new UICallBack<GetRegisterListBean>(this) {
                        @Override
                        public void uiSucess(GetRegisterListBean response) {
                            // The page count is set before isFirstPageNo is checked, so the
                            // container knows the paging state for this response.
                            pullListVeiwContainer.setPages(response.root.body.PAGE_COUNT);

                            // The first page clears the old rows so a refresh replaces the list
                            // instead of appending duplicates; later pages append.
                            if (pullListVeiwContainer.isFirstPageNo()) {
                                mAdapter.getDatas().clear();
                            }
                            mAdapter.getDatas().addAll(response.root.body.list);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void uiError(String error) {
                            // Any error empties the whole list, even when loading a later page,
                            // and shows the error text as the empty state.
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            pullListVeiwContainer.showEmpty(error);
                        }

                        @Override
                        public void uiFinish() {
                            // Stops the pull-to-refresh indicator once the request has finished.
                            pullListVeiwContainer.onRefreshComplete();
                        }
                    }.hide())
                    .build();
            addRequest(request);
        }
    }

}
