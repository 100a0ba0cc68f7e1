/*
 * Base for paged list screens. initpullListVeiw binds an adapter to the pullcontainer view and
 * starts a refresh, and each page the container asks for is passed to the subclass's netData.
 * Requests made there should use PullUICallBack, which ends the refresh indicator when a request
 * finishes and empties the list on error.
 */
package com.nj.childhospital.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.BaseBean;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.List;

public abstract class CHBasePullActivity extends CHBaseActivity {
    public BaseAdapter mAdapter;
    public PullListVeiwContainer pullListVeiwContainer;

    /**
     * Call after setContentView, since the container is looked up by id. A
     * StickyListHeadersAdapter is accepted but leaves pullAdapter null, so the error callbacks
     * then notify the adapter without clearing its rows.
     */
    public void initpullListVeiw(BaseAdapter adapter) {
        mAdapter = adapter;
        if (adapter instanceof PullAdapter) {
            pullAdapter = (PullAdapter) adapter;
        } else if (adapter instanceof StickyListHeadersAdapter) {
        } else {
            throw new IllegalArgumentException("Adapter must implement PullAdapter");
        }
        pullListVeiwContainer = (PullListVeiwContainer) findViewById(R.id.pullcontainer);
        pullListVeiwContainer.getListView().setAdapter(adapter);
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netData(pageNo);
            }
        });
        // Starts the first load, which reaches netData through the listener above.
        pullListVeiwContainer.manualRefresh();
    }

    public abstract void netData(int pageNum);

    /**
     * Set only when the adapter implements PullAdapter.
     */
    public PullAdapter pullAdapter;

    public abstract class PullUICallBack<Result extends BaseBean> extends UICallBack<Result> {
        public PullUICallBack(Context context) {
            super(context);
        }

        /**
         * Error and failure are handled alike: the rows of a PullAdapter are cleared and the
         * message is shown in the empty view.
         */
        @Override
        public void uiError(String message) {
            if (pullAdapter != null) {
                pullAdapter.getDatas().clear();
            }
            mAdapter.notifyDataSetChanged();
            pullListVeiwContainer.showEmpty(message);
        }

        @Override
        public void uiFauile(String message) {
            if (pullAdapter != null) {
                pullAdapter.getDatas().clear();
            }
            mAdapter.notifyDataSetChanged();
            pullListVeiwContainer.showEmpty(message);
        }

        @Override
        public void uiFinish() {
            pullListVeiwContainer.onRefreshComplete();
        }
    }

    /**
     * Lets the error callbacks clear an adapter's rows without knowing its item type.
     */
    public interface PullAdapter<T> {
        List<T> getDatas();
    }
}
