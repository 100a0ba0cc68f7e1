/*
 * Gives the same pull-to-refresh and next-page behaviour as PullListVeiwContainer, using a
 * StickyListHeadersListView so rows can sit under pinned group headers. It reuses the same Pager
 * class, and every public method forwards to it with the same rules, including the need to call
 * onRefreshComplete after each load.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * PullListVeiwContainer 的分组悬停头部版本
 */
public class PullSticktyListVeiwContainer extends SwipeRefreshLayout {
    StickyListHeadersListView listView;
    PullListVeiwContainer.Pager pager;

    public PullSticktyListVeiwContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new StickyListHeadersListView(context);
        // Pager takes the wrapped plain list, so rows() subtracts header and footer counts from
        // that inner list's count, while the scroll listener is set on the outer view.
        pager = new PullListVeiwContainer.Pager(this, listView.getWrappedList());
        listView.addHeaderView(pager.header, null, false);
        listView.setOnScrollListener(pager);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Extends the plain interface so a listener of this type can be stored in Pager.listener
     * unchanged.
     */
    public interface RefreshDataListener extends PullListVeiwContainer.RefreshDataListener {
    }

    public StickyListHeadersListView getListView() {
        return listView;
    }

    public void setListDividerStyle() {
        // setDividerHeight takes pixels, so the grey divider is exactly 1 px at any density.
        listView.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        listView.setDividerHeight(1);
    }

    public void setRefreshDataListener(RefreshDataListener listener) {
        pager.listener = listener;
    }

    public void manualRefresh() {
        pager.manualRefresh();
    }

    public void setStartMode() {
        pager.startMode = true;
    }

    public void showEmpty(String message) {
        pager.indicate(message);
    }

    public void onRefreshComplete() {
        pager.onRefreshComplete();
    }

    public void setPages(int pages) {
        pager.pages = pages;
    }

    public boolean isFirstPageNo() {
        return pager.pageNo == 1;
    }
}
