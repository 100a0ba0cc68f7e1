/*
 * Lists either news or, when the mip extra is true, notices. The flag chooses the request, how
 * rows are pulled from the reply, and which URL a tapped row opens, so all three always agree.
 */
package com.nj.childhospital.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nj.childhospital.bean.*;
import com.nj.childhospital.ui.CHListActivity;

import java.util.List;

/** 更多服务：新闻，mip 时为公告 */
public class NewsMainActivity extends CHListActivity {
    boolean mip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set for any overridden method the
        // base class calls during its own onCreate.
        mip = getIntent().getBooleanExtra("mip", false);
        super.onCreate(savedInstanceState);
        setTitles(mip ? "公告" : "新闻");
        if (!mip) {
            // Only the news screen has this button. It reopens this same activity in notice mode.
            setRightView("公告", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NewsMainActivity.this, NewsMainActivity.class).putExtra("mip", true));
                }
            });
        }
    }

    @Override
    public void netData(int pageNum) {
        if (mip) {
            load(new GetMipInfoParam(this), GetMipInfoBean.class);
        } else {
            load(new GetCpParam(this), GetCpBean.class);
        }
    }

    @Override
    public List<?> rows(BaseBean response) {
        return mip ? ((GetMipInfoBean) response).root.body.list : ((GetCpBean) response).root.body.list;
    }

    @Override
    public void onItem(Object item) {
        // The cast relies on the rows having been loaded in the same mode, which the shared flag
        // guarantees.
        openUrl(mip ? ((GetMipInfoBean.MIP) item).URL : ((GetCpBean.CP) item).URL);
    }
}
