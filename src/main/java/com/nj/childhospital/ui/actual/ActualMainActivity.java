/*
 * Screen that lists waiting-queue entries in a pull-to-refresh list and offers two ways into the
 * department list, one in expert mode and one in department mode. Each refresh, whether manual or
 * pulled, sends one request. Its callback replaces the adapter's rows, empties the list and shows
 * the message on error or failure, and ends the refresh indicator when done. The page number from
 * the container is ignored, so every refresh reloads the whole list.
 */
package com.nj.childhospital.ui.actual;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ActualWait;
import com.nj.childhospital.bean.GetoutQueuemyBean;
import com.nj.childhospital.bean.GetoutQueuemyParam;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.ui.order.OrderType;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.List;

public class ActualMainActivity extends CHBaseActivity implements View.OnClickListener {
    PullListVeiwContainer pullListVeiwContainer;
    ActuralListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base setContentView also wires the back button and calls bindView, so the views
        // below exist once it returns.
        setContentView(R.layout.ch_actual_main);

        setTitles("实时叫号");
        findViewById(R.id.layout_zhuanjia).setOnClickListener(this);
        findViewById(R.id.layout_putong).setOnClickListener(this);

        // The list is set up by hand instead of through CHBasePullActivity, so the callback in
        // netData repeats the clear-and-show-empty handling itself.
        mAdapter = new ActuralListAdapter(getBaseContext());
        pullListVeiwContainer = findView(R.id.pullcontainer);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setStartMode();
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netData();
            }
        });
        // Triggers the first load through the listener above, so netData runs once when the screen
        // opens.
        pullListVeiwContainer.manualRefresh();
    }

    private void netData() {
        // The parameters come only from the context, so each call asks for the same data.
        GetoutQueuemyParam param = GetoutQueuemyParam.build(getBaseContext());
        XMLRequest xmlRequest = new XMLRequest
                .Builder<GetoutQueuemyBean>()
                .param(param)
                .clazz(GetoutQueuemyBean.class)
                .callback(new UICallBack<GetoutQueuemyBean>(this) {
                    @Override
                    public void uiSucess(GetoutQueuemyBean response) {
                        // A result replaces the rows rather than appending to them; an empty one
                        // clears them.
                        List<ActualWait> list = response.root.body.list;
                        if (list == null || list.isEmpty()) {
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.getDatas().clear();
                            mAdapter.getDatas().addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void uiError(String message) {
                        // Both error paths drop stale rows before showing the message, so old
                        // queue numbers are not left on screen beside it.
                        mAdapter.getDatas().clear();
                        mAdapter.notifyDataSetChanged();
                        pullListVeiwContainer.showEmpty(message);
                    }

                    @Override
                    public void uiFauile(String message) {
                        mAdapter.getDatas().clear();
                        mAdapter.notifyDataSetChanged();
                        pullListVeiwContainer.showEmpty(message);
                    }

                    @Override
                    public void uiFinish() {
                        pullListVeiwContainer.onRefreshComplete();
                    }
                }.hide()).build();
        // The request is tagged with this activity, so it is cancelled if the screen is destroyed
        // first.
        addRequest(xmlRequest);
    }

    @Override
    public void onClick(View v) {
        // Both entries open the same screen and differ only in the OrderType extra sent under the
        // key type.
        if (v.getId() == R.id.layout_zhuanjia) {
            Intent intent = new Intent(this, DepartMentsListActivity.class);
            intent.putExtra("type",  OrderType.ActuralExpert);
            startActivity(intent);
        } else if (v.getId() == R.id.layout_putong) {
            Intent intent = new Intent(this, DepartMentsListActivity.class);
            intent.putExtra("type",  OrderType.ActuralDept);
            startActivity(intent);
        }
    }
}
