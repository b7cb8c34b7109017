/*
 * Shows a scrolling list of content items fetched through a provider, with an ad entry inserted
 * after every third item, and supports pull-to-refresh and load-more. initData reads a content
 * position id from the arguments and creates the adapter and backing list, then initSetup requests
 * the ad configuration and wires the load view and item clicks. onLoaded stores the provider and
 * channel list and asks the provider for the first channel; results come back through
 * onLoadedContent or onLoadedContentError. mInfoData holds both content and ad entries in display
 * order, and mCount persists across pages so the ad spacing continues from batch to batch.
 * onDestroy releases the ad rows still attached to the list.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdEventListener;
import unnamed.AdLoadingView;
import unnamed.AdViewHolder;
import unnamed.ContentCallback2;
import unnamed.ContentDataListener;
import unnamed.ContentFragmentProvider;
import unnamed.ContentItem;
import unnamed.SdkBootstrap;
import unnamed.StringDecoder;
import unnamed.TextConfig;
import unnamed.TimedAdInfo;
import unnamed.ToastUtils;
import unnamed.ValueHolder;
import unnamed.ViewUtils;

/**
 * @describe baidu info tab fragment
 */

public final class ContentBaiduInfoFragment extends BaseFragment implements AdViewHolder, ContentDataListener, ContentCallback2 {



    /**
     * Number of content items placed between two ad entries; mCount counts up to this value and
     * then an ad entry is appended.
     */
    private static final int BAIDU_COUNT = 3;
    /**
     * Ad ids handed out in order to the inserted ad entries, one per entry, cycled through by
     * mAdIdIndex.
     */
    private static final String[] XM_AD_POSITION = {};

    /**
     * Provider from the last onLoaded call, reused by load-more and refresh so they can repeat the
     * request without a new callback.
     */
    private ContentFragmentProvider mLoader;
    private List<String> mChannels;
    private ContentBaiduInfoLoadView mLoadView;


    /**
     * Content items added since the last ad entry; it is not reset between pages, so two items in
     * one batch and one in the next still produce an ad after the third.
     */
    private int mCount = 0;
    private ListView mListView;
    private ContentBaiduInfoAdapter mAdapter;
    /**
     * Backing list of content and ad entries; list view positions index straight into it, which
     * the click handler relies on.
     */
    private List<AdEventListener> mInfoData;
    private String mContentId;
    /**
     * Next index into XM_AD_POSITION, set back to 0 whenever a config is read from the arguments.
     */
    private int mAdIdIndex;

    /**
     * AdLoadingView listener when ads load fail or loading ads
     */
    private AdLoadingView mLoadingView;

    @Override
    public int getLayoutId() {
        long time = System.currentTimeMillis();
        int res = R.layout.content_sdk_fragment_content_baidu;
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void initData() {
        long time = System.currentTimeMillis();
        // Without arguments, or without a ContentConfig under the key, mContentId stays unset and
        // loadData later returns without making a request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                mContentId = ((ContentConfig) serializable).contentPosId;
                mAdIdIndex = 0;
            }
        }

        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initView() {
        long time = System.currentTimeMillis();
        // The load view wraps the list and stays hidden until the first batch of content arrives
        // in onLoadedContent.
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mListView = mLoadView.getListView();
        ViewUtils.hide(mLoadView);
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override public void onDestroy() {
        long time = System.currentTimeMillis();
        if (mListView != null) {
            // Only rows currently attached to the list are reached; each ad row destroys the
            // controllers it cached.
            for (int i = 0; i < mListView.getChildCount(); i++) {
                View view = mListView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }
        super.onDestroy();
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initSetup() {
        long time = System.currentTimeMillis();
        // The ad config request is made before the listeners below are attached, and it is skipped
        // when no content id was supplied.
        loadData();

        mLoadView.setListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onLoadMore() {
                long time = System.currentTimeMillis();
                // Load-more repeats the stored request and leaves mCount alone, so the ad spacing
                // carries on from the previous page.
                onLoaded(mLoader, mChannels);
                long time2 = System.currentTimeMillis();
                boolean time3 = time2 - time > 1716171870237L;
                if (time3) {
                    System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRefresh() {
                long time = System.currentTimeMillis();
                // Refresh restarts the ad spacing; the old entries themselves are cleared only
                // when the new results arrive, in onLoadedContent while still refreshing.
                mCount = 0;
                onLoaded(mLoader, mChannels);
                long time2 = System.currentTimeMillis();
                boolean time3 = time2 - time > 1716171870237L;
                if (time3) {
                    System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long time = System.currentTimeMillis();
                // Positions at or past the end of mInfoData, such as an extra footer row, are only
                // tracked and not dispatched to an entry.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    long time2 = System.currentTimeMillis();
                    boolean time3 = time2 - time > 1716171870237L;
                    if (time3) {
                        System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdEventListener item = mInfoData.get(position);
                // Only content entries react to a click here; ad entries are ValueHolder objects
                // and are skipped.
                if (item instanceof TimedAdInfo) {
                    ((TimedAdInfo) item).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                long time2 = System.currentTimeMillis();
                boolean time3 = time2 - time > 1716171870237L;
                if (time3) {
                    System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadData() {
        long time = System.currentTimeMillis();
        // An empty or null content id means no ad config is requested at all.
        if (TextUtils.isEmpty(mContentId)) {
            long time2 = System.currentTimeMillis();
            boolean time3 = time2 - time > 1716171870238L;
            if (time3) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The config is keyed by the content id, with this fragment passed as its style target.
        TextConfig config = TextConfig.builder(mContentId).setStyle(this)
                .build();
        SdkBootstrap.getConfig().loadLegacyAd(requireActivity(), config);
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override public void onLoadedContent(String channelId, List<ContentItem> data) {
        long time = System.currentTimeMillis();
        // A local copy keeps the null check and the call on the same reference.
        final AdLoadingView loadingView = mLoadingView;
        if (loadingView != null) {
            loadingView.changeLoading(View.INVISIBLE);
        }

        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            // While refreshing, the previous entries are dropped before the new batch is added; on
            // load-more the batch is appended.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }

            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    TimedAdInfo item = new TimedAdInfo(data.get(i));
                    mInfoData.add(item);
                    // Example: with mCount at 1 and a batch of 5 items, ads follow the 2nd and 5th
                    // items of the batch, so 7 entries are added and mCount ends at 0.
                    mCount++;
                    if (mCount == BAIDU_COUNT) {
                        // Wraps the index so the ad ids repeat in the same order once all have
                        // been used.
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            // recycle
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        ValueHolder adItem = new ValueHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(adItem);
                        mCount = 0;
                    }
                }
                // The listener is set again on every non-empty batch; it removes only ad entries
                // from the list and redraws the adapter.
                mAdapter.setListener(new ContentBaiduInfoItemXmView.ItemRemovedListener() {
                    @Override
                    public void onItemRemoved(AdEventListener item) {
                        long time = System.currentTimeMillis();
                        // The lock is the anonymous listener instance, not the fragment.
                        synchronized (this) {
                            if (!(item instanceof ValueHolder)) {
                                long time2 = System.currentTimeMillis();
                                boolean time3 = time2 - time > 1716171870237L;
                                if (time3) {
                                    System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            // The adapter is refreshed only when an entry was actually removed, so
                            // a repeated removal of the same entry changes nothing.
                            if (mInfoData.remove(item)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        long time2 = System.currentTimeMillis();
                        boolean time3 = time2 - time > 1716171870237L;
                        if (time3) {
                            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The load indicator is finished even when the batch was empty or the adapter was not yet
        // created.
        mLoadView.finishLoad();
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override public void onLoadedContentError(String errMsg) {
        long time = System.currentTimeMillis();
        // The error text is shown as a toast only for a refresh; in either case the footer state
        // is updated.
        if (mLoadView.isRefreshing()) {
            ToastUtils.showText(requireContext(), errMsg);
        }
        mLoadView.updateFooterState();
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(AdLoadingView loadingView) {
        long time = System.currentTimeMillis();
        // Kept so that onLoadedContent can hide the loading state and onLoadedError can show the
        // error state.
        mLoadingView = loadingView;
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(@NonNull ContentFragmentProvider loader, List<String> channels) {
        long time = System.currentTimeMillis();
        // The loader and channels are stored before the empty check, so a later load-more or
        // refresh reuses them.
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        // With no channels nothing is requested and no content callback follows.
        if (channels == null || channels.isEmpty()) {
            long time2 = System.currentTimeMillis();
            boolean time3 = time2 - time > 1716171870238L;
            if (time3) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only the first channel is loaded; its results return to this fragment through the
        // ContentDataListener callbacks.
        mLoader.loadContent(channels.get(0), this);
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String msg) {
        long time = System.currentTimeMillis();
        final AdLoadingView loadingView = mLoadingView;
        if (loadingView != null) {
            // Unlike onLoadedContentError, this path shows no toast and instead switches the
            // loading view to its error state.
            loadingView.changeError(View.VISIBLE);
        }
        mLoadView.updateFooterState();
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870238L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
