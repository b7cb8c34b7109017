/*
 * Wraps a ListView in a pull-to-refresh layout and adds a footer that shows either a loading row
 * or a retry row. A pull gesture calls the listener's onRefresh. When the list sits idle with its
 * last row visible, onLoadMore is called, and the loading row is shown. The loading flag blocks
 * further load-more calls until finishLoad or updateFooterState clears it. A tap on the retry row
 * repeats the end-of-list check, so it only loads again once that flag has been cleared.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;
import unnamed.DensityUtils2;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Callbacks for the owner. onRefresh comes from the swipe gesture, and onLoadMore comes from
     * reaching the end of the list.
     */
    public interface LoadListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * One past the index of the last visible row, so it equals totalItemCount exactly when the
     * final row is on screen. Both start at 0 and compare equal until onScroll first runs.
     */
    private int lastVisibleItem;
    private int totalItemCount;

    /**
     * Set when onLoadMore is fired and cleared by finishLoad or updateFooterState. While it is
     * true, no further onLoadMore is issued.
     */
    private boolean loading = false;

    private ListView listView;
    private LoadListener listener;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds both state rows and is added to the ListView as a footer, so it scrolls in as the last
     * row.
     */
    private ViewGroup footerLayout;

    private View loadingView;
    private View retryView;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this, so all view fields are non-null once construction ends.
     */
    private void initView(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        LinearLayout loadingStateView = new LinearLayout(context);
        ProgressBar loadingPb = new ProgressBar(context);
        TextView loadingTv = new TextView(context);
        TextView retryTv = new TextView(context);
        LinearLayout retryStateView = new LinearLayout(context);

        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerLayout = new FrameLayout(context);

        loadingView = loadingStateView;
        retryView = retryStateView;

        // One parsed colour is shared by the loading and retry texts, so both always match.
        int tvColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTv.setTextColor(tvColor);
        loadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        retryTv.setTextColor(tvColor);
        retryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        loadingStateView.setOrientation(HORIZONTAL);
        loadingStateView.setGravity(Gravity.CENTER);
        // Both state rows start hidden. Only onScrollStateChanged and updateFooterState make one
        // of them visible.
        loadingStateView.setVisibility(GONE);

        retryStateView.setOrientation(HORIZONTAL);
        retryStateView.setGravity(Gravity.CENTER);
        retryStateView.setVisibility(GONE);

        LinearLayout.LayoutParams pbLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams loadingTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams retryTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams swLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams loadingLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams retryLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // A 6sp margin is converted to pixels and applied on all four sides of the retry text.
        int retryMargin = DensityUtils2.spToPx(6.0F);
        retryTvLp.setMargins(retryMargin, retryMargin, retryMargin, retryMargin);

        loadingStateView.addView(loadingPb, pbLp);
        loadingStateView.addView(loadingTv, loadingTvLp);
        retryStateView.addView(retryTv, retryTvLp);

        // The loading row is added after the retry row, so it is drawn above it inside the
        // FrameLayout. The code makes only one of them visible at a time.
        footerLayout.addView(retryStateView, retryLp);
        footerLayout.addView(loadingStateView, loadingLp);

        // The footer is attached during construction, which is before any adapter a caller sets
        // through getListView().
        listView.addFooterView(footerLayout);
        refreshLayout.addView(listView, swLp);
        addView(refreshLayout, rootLp);

        // With no listener set, the spinner keeps showing until setRefreshing(false) or finishLoad
        // is called.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long currentTimeMillis = System.currentTimeMillis();
                if (null != listener) listener.onRefresh();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171870241L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        listView.setOnScrollListener(this);

        retryStateView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Reuses the idle-scroll check. It fires onLoadMore only if the list end is still
                // visible, a listener is set and no load is pending.
                onScrollStateChanged(getListView(), SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171870241L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshLayout.setRefreshing(refreshing);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean refreshing = refreshLayout.isRefreshing();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * Ends both kinds of load in one call: it stops the spinner, clears the pending flag and hides
     * the whole footer.
     */
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        setRefreshing(false);
        loading = false;
        footerLayout.setVisibility(GONE);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing false turns off the pull gesture, so onRefresh can no longer be triggered by the
     * user.
     */
    public void setRefreshEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshLayout.setEnabled(enabled);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ListView getListView() {
        long currentTimeMillis = System.currentTimeMillis();
        ListView result = listView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null listener turns off load-more, because onScrollStateChanged requires a non-null
     * listener.
     */
    public void setListener(LoadListener l) {
        long currentTimeMillis = System.currentTimeMillis();
        listener = l;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // A pending load shows the retry footer; otherwise the footer is hidden.
    public void updateFooterState() {
        // Both branches clear loading, so a later scroll or a retry tap can trigger onLoadMore
        // again. Only the else branch stops the refresh spinner.
        long currentTimeMillis = System.currentTimeMillis();
        if (loading) {
            footerLayout.setVisibility(VISIBLE);
            retryView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else {
            footerLayout.setVisibility(GONE);
            setRefreshing(false);
        }
        loading = false;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: firstVisibleItem 5 and visibleItemCount 10 give 15. A load can start only if
        // totalItemCount is also 15.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long currentTimeMillis = System.currentTimeMillis();
        // All four conditions must hold: the end is reached, the list is idle, a listener exists
        // and no load is pending. Settling at the end therefore fires onLoadMore only once.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE
                && null != listener && !loading) {
            // The flag and footer are set before the callback, so a listener that finishes
            // synchronously with finishLoad leaves the footer hidden.
            loading = true;
            footerLayout.setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            retryView.setVisibility(GONE);
            listener.onLoadMore();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171870242L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
