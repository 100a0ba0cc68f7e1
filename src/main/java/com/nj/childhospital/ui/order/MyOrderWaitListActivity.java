/*
 * Lists the wait records for the patient card chosen in PATCardSelectView, inside a
 * pull-to-refresh sticky list. When the container needs data it calls getCurrentPageData, which
 * runs netData. netData fills the adapter: the rows are replaced on the first page and appended
 * otherwise. Tapping a row opens MyOrderWaitInfoActivity with that RegisterWait. The activity is
 * registered with EventBus from onCreate until onDestroy, and each PatSelectChangeEvent it
 * receives starts a new refresh. That event also arrives after a cancel in the detail screen.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetApptWaitListBean;
import com.nj.childhospital.bean.GetApptWaitListParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import de.greenrobot.event.EventBus;

/**
 * 我的预约等待记录
 */
public class MyOrderWaitListActivity extends CHBaseActivity {

    PullSticktyListVeiwContainer pullListVeiwContainer;
    PATCardSelectView select_patcard;
    MyOrderWaitListAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        // Registration happens before the first refresh. It pairs with the unregister in
        // onDestroy, which keeps EventBus from holding on to a destroyed activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ch_activity_pat_pullstickty_container);
        setTitles("我的预约等待记录");
        setRightHome();
        select_patcard = findView(R.id.select_idcard);
        pullListVeiwContainer = findView(R.id.pullsticktycontainer);
        mAdapter = new MyOrderWaitListAdapter(this);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setListDividerStyle();
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds RegisterWait objects, so the row item is cast directly and
                // passed on as a parcelable "order" extra.
                RegisterWait order = (RegisterWait) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getBaseContext(), MyOrderWaitInfoActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
            }
        });
        pullListVeiwContainer.setRefreshDataListener(new PullSticktyListVeiwContainer.RefreshDataListener() {

            @Override
            public void getCurrentPageData(int currentPage) {
                netData(currentPage);

            }
        });
        // Starts the first load when the screen opens, through the same listener a pull gesture
        // uses.
        pullListVeiwContainer.manualRefresh();
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the UI thread, so
     * touching the list here is allowed.
     */
    public void onEventMainThread(PatSelectChangeEvent event){
        pullListVeiwContainer.manualRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    
    /**
     * The request is built only from the selected card's PAT_ID.
     */
    private void netData(final int pageNo) {       
        // With no card selected, the user gets a hint. The refresh is ended here because no
        // request will run to reach uiFinish.
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
            return;
        }
        // Only reached when the selector has a value, so a selected card is expected here.
        PatCard card=select_patcard.getSelectPatCard();
        GetApptWaitListParam param = GetApptWaitListParam.build(getBaseContext(), card.PAT_ID);
        XMLRequest req = new XMLRequest.Builder().param(param).clazz(GetApptWaitListBean.class).
                callback(new UICallBack<GetApptWaitListBean>(this) {
                    @Override
                    public void uiSucess(GetApptWaitListBean response) {
                        // Clearing only on the first page means a refresh replaces the rows, while
                        // later pages append to what is already shown.
                        if(pullListVeiwContainer.isFirstPageNo()){
                            mAdapter.getDatas().clear();
                        }
                        mAdapter.getDatas().addAll(response.root.body.list);
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void uiError(String error) {
                        // Any error empties the list and shows the error text as the empty state,
                        // even if earlier pages had loaded.
                        mAdapter.getDatas().clear();
                        mAdapter.notifyDataSetChanged();
                        pullListVeiwContainer.showEmpty(error);
                    }

                    @Override
                    public void uiFinish() {
                        // Stops the refresh indicator when the request completes.
                        pullListVeiwContainer.onRefreshComplete();
                    }

                }.hide()).build();
        addRequest(req);

    }


}
