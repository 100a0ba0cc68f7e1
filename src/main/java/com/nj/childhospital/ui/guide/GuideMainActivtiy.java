/*
 * One class serves two levels. Without a "cate" extra it lists categories, and a tap starts this
 * same activity with that category, which then lists its items. A tap on an item opens its URL
 * with ACTION_VIEW.
 */
package com.nj.childhospital.ui.guide;

import android.content.Intent;
import android.os.Bundle;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.*;
import com.nj.childhospital.ui.CHListActivity;

import java.util.List;

/** 导医服务：分类，带 cate 时为其条目 */
public class GuideMainActivtiy extends CHListActivity {
    GetGoodsCateBean.CATE cate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so cate is already set when any base-class code runs.
        cate = getIntent().getParcelableExtra("cate");
        super.onCreate(savedInstanceState);
        setTitles(cate == null ? getString(R.string.ch_daoyifuwu) : cate.CATE_NAME);
    }

    @Override
    public void netData(int pageNum) {
        if (cate == null) {
            load(new GetGoodsCateParam(this), GetGoodsCateBean.class);
        } else {
            load(new GetGoodsMXParam(this, cate.CATE_CODE), GetGoodsMXBean.class);
        }
    }

    @Override
    public List<?> rows(BaseBean response) {
        // Each cast must match the bean class that netData loaded for the same cate state.
        return cate == null ? ((GetGoodsCateBean) response).root.body.list : ((GetGoodsMXBean) response).root.body.list;
    }

    @Override
    public void onItem(Object item) {
        if (cate == null) {
            // Passes the tapped category on, so the new instance takes the item branch.
            startActivity(new Intent(this, GuideMainActivtiy.class).putExtra("cate", (GetGoodsCateBean.CATE) item));
        } else {
            openUrl(((GetGoodsMXBean.CATEITEM) item).URL);
        }
    }
}
