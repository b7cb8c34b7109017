package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the old SmartRefreshLayout (com.scwang.smartrefresh, not served any more): a pull-to-refresh
 * container on AndroidX's SwipeRefreshLayout, with the old library's calls the app makes.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {

    private View refreshHeader;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header shown while pulling; the spinner of the container stands for it. */
    public SmartRefreshLayout setRefreshHeader(View header) {
        refreshHeader = header;
        return this;
    }

    public View getRefreshHeader() {
        return refreshHeader;
    }

    /** The refresh is done: the spinner goes. */
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
