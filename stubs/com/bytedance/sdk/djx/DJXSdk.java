// Stand-in for DJXSdk of the CSJ short-drama (djx) content SDK: start-up, the drama service and the player factory.
// It holds the drama catalogue that a run or a test feeds through setCatalogue and answers every query from it.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;

public final class DJXSdk {
    private static Context appContext;
    private static String configName;
    private static DJXSdkConfig config;
    private static boolean started;
    private static final DJXCatalogueService SERVICE = new DJXCatalogueService();
    private static final IDJXWidgetFactory FACTORY = params -> new DJXDramaDetailWidget(SERVICE, params);

    private DJXSdk() {
    }

    /** Feeds the catalogue the service answers from (replaces the one held). */
    public static void setCatalogue(List<DJXDrama> dramas) {
        SERVICE.setCatalogue(dramas);
    }

    public static void init(Context context, String name, DJXSdkConfig sdkConfig) {
        appContext = context == null ? null : context.getApplicationContext();
        configName = name;
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        started = appContext != null && config != null && configName != null && !configName.isEmpty();
        if (listener != null) {
            listener.onStartComplete(started, started ? "" : "init not called or no config name");
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }
}
