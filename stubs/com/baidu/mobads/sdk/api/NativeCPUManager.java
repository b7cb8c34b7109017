// Stand-in for NativeCPUManager of the Baidu content (CPU) feed SDK: loads the news items of a channel page by page,
// from the items a run or a test feeds through setChannelItems, and answers its listener on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeCPUManager {
    /**
     * Items come only from this static map filled by setChannelItems, never from a network request
     * as in the SDK.
     */
    private static final Map<Integer, List<IBasicCPUData>> CHANNELS = new HashMap<>();

    private final Context context;
    private final String appsid;
    private final CPUAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageSize = 10;
    private int timeoutMillis;
    private CPUWebAdRequestParam requestParameter;

    /** Feeds the items of a channel (replaces what the channel held). */
    public static synchronized void setChannelItems(int channelId, List<IBasicCPUData> items) {
        CHANNELS.put(channelId, items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    private static synchronized List<IBasicCPUData> itemsOf(int channelId) {
        List<IBasicCPUData> items = CHANNELS.get(channelId);
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.context = context;
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize > 0 ? pageSize : this.pageSize;
    }

    /**
     * The timeout and the request parameter are stored but never read by loadAd, unlike the SDK,
     * which applies them to its request.
     */
    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setRequestParameter(CPUWebAdRequestParam requestParameter) {
        this.requestParameter = requestParameter;
    }

    /** Loads page {@code pageIndex} (from 1) of the channel's items; an empty app id or page answers an error. */
    public void loadAd(int pageIndex, int channelId, boolean isRefresh) {
        List<IBasicCPUData> all = itemsOf(channelId);
        int from = Math.max(0, pageIndex - 1) * pageSize;
        List<IBasicCPUData> page = from < all.size()
                ? new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)))
                : new ArrayList<>();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(appsid)) {
                listener.onAdError("empty appsid", 1);
            } else if (page.isEmpty()) {
                listener.onAdError("no data for channel " + channelId + " page " + pageIndex, 2);
            } else {
                listener.onAdLoaded(page);
            }
        });
    }

    public interface CPUAdListener {
        void onAdError(String message, int code);

        void onAdLoaded(List<IBasicCPUData> list);

        default void onDisLikeAdClick(int position, String reason) {
        }

        default void onVideoDownloadFailed() {
        }

        default void onVideoDownloadSuccess() {
        }

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
    }

    /** Lets a landing page's custom event hand data back. */
    public interface DataPostBackListener {
    }
}
