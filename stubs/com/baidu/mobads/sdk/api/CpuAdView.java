// Stand-in for CpuAdView of the Baidu content (CPU) feed SDK: a view showing the news of one channel, from the news
// a run or a test feeds through setChannelNews, with a plain detail page; it reports loads, impressions and clicks.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CpuAdView extends FrameLayout {
    /**
     * News come only from this static map that setChannelNews fills, shared by all views and
     * threads, where Baidu's view loads its content over the network.
     */
    private static final Map<Integer, List<News>> CHANNELS = new HashMap<>();

    private final String appId;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private final ListView list;
    private TextView detail;
    private boolean paused;

    /** Feeds the news of a channel (replaces what the channel held). */
    public static synchronized void setChannelNews(int channelId, List<News> news) {
        CHANNELS.put(channelId, news == null ? new ArrayList<>() : new ArrayList<>(news));
    }

    private static synchronized List<News> newsOf(int channelId) {
        List<News> news = CHANNELS.get(channelId);
        return news == null ? new ArrayList<>() : new ArrayList<>(news);
    }

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appId = appId;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
        this.list = new ListView(context);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CPUWebAdRequestParam getRequestParam() {
        return param;
    }

    /** loads the channel's news and shows them */
    public void requestData() {
        if (appId == null || appId.isEmpty()) {
            if (listener != null) {
                listener.loadDataError("empty app id");
            }
            return;
        }
        List<News> news = newsOf(channelId);
        if (news.isEmpty()) {
            if (listener != null) {
                listener.loadDataError("no content in channel " + channelId);
            }
            return;
        }
        List<String> rows = new ArrayList<>();
        int contents = 0;
        int ads = 0;
        for (News n : news) {
            rows.add(n.isAd ? "[AD] " + n.title : n.title);
            if (n.isAd) {
                ads++;
            } else {
                contents++;
            }
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> onNewsClick(news.get(position)));
        if (listener != null) {
            if (contents > 0) {
                listener.onContentImpression(String.valueOf(contents));
            }
            if (ads > 0) {
                listener.onAdImpression(String.valueOf(ads));
            }
        }
    }

    private void onNewsClick(News news) {
        if (listener == null) {
            return;
        }
        if (news.isAd) {
            // An ad row only reports the click and opens nothing, where Baidu's view opens the ad.
            listener.onAdClick();
            return;
        }
        listener.onContentClick();
        detail = new TextView(getContext());
        detail.setBackgroundColor(0xFFFFFFFF);
        detail.setTextColor(0xFF000000);
        detail.setText(news.title + "\n\n" + (news.url == null ? "" : news.url));
        addView(detail, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Map<String, Object> status = new HashMap<>();
        status.put("title", news.title);
        status.put("url", news.url);
        listener.onLpContentStatus(status);
    }

    /** back key: closes an open detail page */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || detail == null) {
            return false;
        }
        removeView(detail);
        detail = null;
        if (listener != null) {
            listener.onExitLp();
        }
        return true;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onDestroy() {
        removeAllViews();
        detail = null;
    }

    /** one news item of a channel */
    public static class News {
        public final String title;
        public final String url;
        public final boolean isAd;

        public News(String title, String url, boolean isAd) {
            this.title = title;
            this.url = url;
            this.isAd = isAd;
        }
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String error);

        void onAdClick();

        void onAdImpression(String count);

        void onContentClick();

        void onContentImpression(String count);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}
