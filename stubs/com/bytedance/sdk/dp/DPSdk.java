// Stand-in for DPSdk of the CSJ content (news / draw video) SDK: start-up and the widget factory. It holds the news
// and draw-video catalogue a run or a test feeds through setNewsCatalogue / setDrawCatalogue, and shows it.
package com.bytedance.sdk.dp;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DPSdk {
    /**
     * News the widgets show comes only from what setNewsCatalogue fed, kept by category, not from
     * the content server as in the SDK.
     */
    private static final Map<String, List<DPNews>> NEWS = new LinkedHashMap<>();
    private static final List<DPNews> DRAW = new ArrayList<>();
    private static Context appContext;
    private static String configName;
    private static DPSdkConfig config;
    private static boolean started;

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return new DPNewsWidget(params, null);
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPNewsWidget(params, params.channelCategory == null ? "" : params.channelCategory);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPDrawWidget(params);
        }
    };

    private DPSdk() {
    }

    /** Feeds the news of a category (replaces what the category held). */
    public static synchronized void setNewsCatalogue(String category, List<DPNews> news) {
        NEWS.put(category == null ? "" : category, news == null ? new ArrayList<>() : new ArrayList<>(news));
    }

    /** Feeds the draw (vertical video) feed (replaces the one held). */
    public static synchronized void setDrawCatalogue(List<DPNews> videos) {
        DRAW.clear();
        if (videos != null) {
            DRAW.addAll(videos);
        }
    }

    /** the news of a category; null: of every category */
    static synchronized List<DPNews> news(String category) {
        if (category != null) {
            List<DPNews> l = NEWS.get(category);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        List<DPNews> all = new ArrayList<>();
        for (List<DPNews> l : NEWS.values()) {
            all.addAll(l);
        }
        return all;
    }

    static synchronized List<DPNews> draw() {
        return new ArrayList<>(DRAW);
    }

    static boolean isStarted() {
        return started;
    }

    public static void init(Context context, String name, DPSdkConfig sdkConfig) {
        appContext = context == null ? null : context.getApplicationContext();
        configName = name;
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        // Success here depends only on init having had a context, a config and a non-empty name,
        // and no server is contacted, unlike the SDK's start.
        started = appContext != null && config != null && configName != null && !configName.isEmpty();
        if (listener != null) {
            listener.onStartComplete(started, started ? "" : "init not called or no config name");
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }
}
