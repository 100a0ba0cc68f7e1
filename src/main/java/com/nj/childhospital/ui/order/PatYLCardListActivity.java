/*
 * Lets the user pick one of their treatment cards. The fetched cards are stored in preferences
 * first, and the list is then rebuilt from preferences. A tap posts the chosen card on the
 * EventBus and closes the screen, so the caller gets the result through a PatYLCardSelectEvent
 * rather than an activity result.
 */
package com.nj.childhospital.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetregpatinfoParam;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatYLCardSelectEvent;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;

import de.greenrobot.event.EventBus;

public class PatYLCardListActivity extends CHBasePullActivity {
    /**
     * Each row shows the patient name and card number.
     */
    TextListAdapter<PatYLCard> adapter = new TextListAdapter<PatYLCard>() {
        @Override
        public String text(PatYLCard item) {
            return item.PAT_NAME + "  " + item.YLCARD_NO;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_order_list);
        setTitles("选择就诊卡");
        initpullListVeiw(adapter);
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted before finish, so a subscriber registered on the caller receives the card
                // as this screen closes.
                EventBus.getDefault().post(new PatYLCardSelectEvent((PatYLCard) parent.getAdapter().getItem(position)));
                finish();
            }
        });
    }

    @Override
    public void netData(int pageNum) {
        addRequest(new XMLRequest.Builder<GetregpatinfoBean>().param(GetregpatinfoParam.build(this))
                .clazz(GetregpatinfoBean.class).callback(new PullUICallBack<GetregpatinfoBean>(this) {
                    @Override
                    public void uiSucess(GetregpatinfoBean response) {
                        // The list comes from what was just saved, not from the reply itself, so
                        // it matches exactly what preferences now hold.
                        HPrefenceHelp.savePatCards(getBaseContext(), response);
                        adapter.getDatas().clear();
                        adapter.getDatas().addAll(HPrefenceHelp.getYLPatCards(getBaseContext()));
                        adapter.notifyDataSetChanged();
                    }
                }.hide()).build());
    }
}
