/*
 * Wraps a ListView in a SwipeRefreshLayout with page-by-page loading. The list's first header is a
 * grey TextView that shows the pull and loading hints as well as any empty-list message. The
 * nested Pager holds the paging state: a pull or manualRefresh loads page 1, and scrolling to the
 * last row loads the next page while pageNo is below pages. Each load calls
 * RefreshDataListener.getCurrentPageData. The caller must then call onRefreshComplete, or loading
 * stays true and no further page is requested.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载下一页的列表；列表头部为下拉提示，也用来显示空列表的信息
 */
public class PullListVeiwContainer extends SwipeRefreshLayout {
    ListView listView;
    Pager pager;

    public PullListVeiwContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        pager = new Pager(this, listView);
        // The header is added as not selectable, and because it is the first header, data rows
        // start at list position 1.
        listView.addHeaderView(pager.header, null, false);
        listView.setOnScrollListener(pager);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public interface RefreshDataListener {
        void getCurrentPageData(int pageNo);
    }

    public ListView getListView() {
        return listView;
    }

    public void setRefreshDataListener(RefreshDataListener listener) {
        pager.listener = listener;
    }

    public void manualRefresh() {
        pager.manualRefresh();
    }

    /**
     * Once set, onScroll never requests another page; nothing here sets startMode back to false.
     */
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

    /**
     * Also true before any load, because pageNo starts at 1.
     */
    public boolean isFirstPageNo() {
        return pager.pageNo == 1;
    }

    /** Paging state shared with PullSticktyListVeiwContainer; list is the ListView that holds the rows. */
    static class Pager implements OnRefreshListener, AbsListView.OnScrollListener {
        static final String LOADING = "正在加载...", PULL = "下拉刷新";
        final SwipeRefreshLayout layout;
        final ListView list;
        final TextView header;
        RefreshDataListener listener;
        /**
         * pages starts at 1, so unless setPages raises it the test pageNo < pages fails and no
         * second page is ever requested.
         */
        int pageNo = 1, pages = 1;
        boolean startMode, loading;

        Pager(SwipeRefreshLayout layout, ListView list) {
            this.layout = layout;
            this.list = list;
            header = new TextView(layout.getContext());
            header.setGravity(Gravity.CENTER);
            // Converts 12 dp to pixels, e.g. a density of 2.0 gives 24 px padding on every side.
            int pad = (int) (12 * layout.getResources().getDisplayMetrics().density);
            header.setPadding(pad, pad, pad, pad);
            header.setTextColor(Color.GRAY);
            header.setTextSize(14);
            indicate(PULL);
            layout.setOnRefreshListener(this);
        }

        void indicate(String text) {
            // A null or empty text hides the header completely: max height 0 and GONE, so it takes
            // no room above the rows.
            boolean show = !TextUtils.isEmpty(text);
            header.setText(text);
            header.setMaxHeight(show ? Integer.MAX_VALUE : 0);
            header.setVisibility(show ? VISIBLE : GONE);
        }

        /**
         * Counts data rows only, e.g. getCount 11 with this one header and no footers gives 10.
         */
        int rows() {
            return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        }

        /**
         * pageNo is set before the listener runs, so isFirstPageNo during the callback already
         * reflects the requested page.
         */
        void load(int page) {
            pageNo = page;
            loading = true;
            // Only page 1 puts the loading hint in the header; later pages load with no header
            // change.
            if (page == 1) {
                indicate(LOADING);
            }
            if (listener != null) {
                listener.getCurrentPageData(page);
            }
        }

        void manualRefresh() {
            // setRefreshing(true) only shows the spinner and does not call onRefresh, so load(1)
            // is called directly here.
            layout.setRefreshing(true);
            load(1);
        }

        void onRefreshComplete() {
            loading = false;
            layout.setRefreshing(false);
            // With rows present the header is hidden, even if showEmpty set a message; with no
            // rows a message set by showEmpty stays, and only a leftover loading hint is turned
            // back into the pull hint.
            if (rows() > 0) {
                indicate(null);
            } else if (LOADING.contentEquals(header.getText())) {
                indicate(PULL);
            }
        }

        @Override
        public void onRefresh() {
            load(1);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            // Example: pageNo 1, pages 3, 10 rows, first 5 plus visible 6 equals total 11, so
            // load(2) runs; loading then blocks repeats until onRefreshComplete, and rows() > 0
            // stops a request when only the header is listed.
            if (!startMode && !loading && pageNo < pages && rows() > 0 && first + visible >= total) {
                load(pageNo + 1);
            }
        }
    }
}
