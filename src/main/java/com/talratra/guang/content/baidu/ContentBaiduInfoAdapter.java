/*
 * Feeds a list view from one list of items and chooses each view by the item's runtime type.
 * ValueHolder items become ad views wired to the removal listener; all other items become news
 * item views. setData replaces the list by copying it, and the two view types make recycled views
 * come back only for items of the same kind.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEventListener;
import unnamed.TimedAdInfo;
import unnamed.ValueHolder;

/**
 * List adapter of the Baidu news feed: news items in item views, ad slots in ad views that may remove themselves.
 */
public final class ContentBaiduInfoAdapter extends BaseAdapter {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    private final List<AdEventListener> mData = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemRemovedListener mListener;

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show; null
     * just empties it. It does not call notifyDataSetChanged, so the caller has to.
     */
    public void setData(List<AdEventListener> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.ItemRemovedListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AdEventListener getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 and 1); ListView keeps one pool of
        // recycled views per type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same instanceof test as getView, so a recycled view passed back as convertView
        // is of the matching class.
        return mData.get(position) instanceof ValueHolder ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdEventListener item = mData.get(position);
        if (item instanceof ValueHolder) {
            ContentBaiduInfoItemXmView adView = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            // The listener is set again before showAd on every bind, because a recycled ad view
            // may have shown another item.
            adView.setListener(mListener);
            adView.showAd((ValueHolder) item);
            return adView;
        }
        ContentBaiduInfoItemBaiduView infoView = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Items that are neither ValueHolder nor TimedAdInfo get an item view without any binding.
        if (item instanceof TimedAdInfo) {
            infoView.bindInfo((TimedAdInfo) item);
        }
        return infoView;
    }
}
