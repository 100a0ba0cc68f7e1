/*
 * Lists the user's cardholders. The list is first filled from the copy saved in preferences and
 * then refreshed from the server, and each response is saved back. With "type" 0, tapping a row
 * opens it for editing. Any other type makes a tap select that cardholder: its PAT_ID is stored,
 * PatSelectEvent is posted and the screen closes. The add button opens the edit screen in add
 * mode, and any PatCardChangeEvent starts a new refresh.
 */
package com.nj.childhospital.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetregpatinfoParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.model.PatSelectEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的卡号
 */
public class CardMainActivity extends CHBaseActivity {

    PullListVeiwContainer pullListVeiwContainer;
    ListView listView;
    CardListAdapter mAdapter;
    /**
     * 0 means manage the cardholders; any other value means pick one. Read from the "type" extra.
     */
    int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_card_main);
        EventBus.getDefault().register(this);
        mType = getIntent().getIntExtra("type", 0);
        setTitles(R.string.ch_wodekahao);
        setRightView(R.drawable.ch_navi_add_n, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardMainActivity.this, CardEditActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        pullListVeiwContainer = findView(R.id.pullcontainer);
        listView = pullListVeiwContainer.getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new CardListAdapter(this, listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent's adapter using the raw position, which still
                // counts the header. Only the checked row and the event use the shifted position.
                PatCard data = (PatCard) parent.getAdapter().getItem(position);
                if (mType == 0) {
                    Intent intent = new Intent(CardMainActivity.this, CardEditActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("card", data);
                    startActivity(intent);
                } else {
                    position = position - 1;// 减去列表头部占的位置
                    listView.setItemChecked(position, true);
                    HPrefenceHelp.saveCurPatId(getBaseContext(), data.PAT_ID);
                    EventBus.getDefault().post(new PatSelectEvent(position));
                    finish();
                }
            }
        });
        // 初始化缓存卡信息
        List<PatCard> list = HPrefenceHelp.getPatCards(getBaseContext());
        // The cached list shows at once, before the first network refresh ends.
        if (list.size() > 0) {
            mAdapter.getDatas().addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        pullListVeiwContainer.setStartMode();
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int currentPageNo) {

                netCard();
            }
        });
        // The first network load goes through the same refresh path as a pull.
        pullListVeiwContainer.manualRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Runs on the main thread because it starts a refresh that updates views.
     */
    public void onEventMainThread(PatCardChangeEvent event) {
        pullListVeiwContainer.manualRefresh();
    }


    //我的卡号
    private void netCard() {
        GetregpatinfoParam param = GetregpatinfoParam.build(getBaseContext());
        XMLRequest request = new XMLRequest.Builder<GetregpatinfoBean>().param(param).clazz(GetregpatinfoBean.class).callback(new UICallBack<GetregpatinfoBean>(this) {
            @Override
            public void uiSucess(GetregpatinfoBean response) {
                List<PatCard> list = response.root.body.list;

                // The response is cached before the empty check, so an empty server list also
                // replaces the cache.
                HPrefenceHelp.savePatCards(getBaseContext(), response);

                mAdapter.clear();
                if (list != null && !list.isEmpty()) {
                    mAdapter.getDatas().addAll(list);
                    // The checked row is set back from the saved selection index, but only when
                    // the list has entries.
                    int postion = HPrefenceHelp.getSelectPatPosition(getBaseContext());
                    listView.setItemChecked(postion, true);
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void uiFinish() {
                pullListVeiwContainer.onRefreshComplete();
            }
        }.hide()).build();
        addRequest(request);
    }
}
