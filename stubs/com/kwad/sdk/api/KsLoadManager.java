// Stand-in for KsLoadManager of the Kuaishou ad SDK (the SDK is not rebuilt): loads placeholder ads (a coloured
// view with a word on it). Each load answers on the main thread: a scene without a position id fails, any other
// gets one placeholder ad. KsAdSDK.getLoadManager() hands out an instance (the public constructor is for it).
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    static final int AD_COLOR = Color.rgb(0xF0, 0x6E, 0x1E);
    /** eCPM (in cents) a placeholder ad reports. */
    static final int PLACEHOLDER_ECPM = 1000;
    /** How long a placeholder "video" plays before it counts as watched. */
    static final long VIDEO_MILLIS = 3000;
    static final int ERROR_NO_POS_ID = 40003;
    static final String ERROR_NO_POS_ID_MSG = "position id is empty";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    /** A token naming the position; empty when there is none. */
    public String getBidRequestToken(KsScene scene) {
        // The token here is only the position id with a prefix, while the real SDK hands out an
        // opaque bidding token of its own.
        return scene == null || scene.getPosId() <= 0 ? "" : "bid:" + scene.getPosId();
    }

    /** Runs the load on the main thread, or reports the missing position id to onError. */
    private static void load(KsScene scene, ErrorListener onError, Runnable onAd) {
        // Every load here is answered on the device with one placeholder ad and makes no network
        // request, while the real SDK asks its ad server and can fail, for example when there is
        // no ad to fill the slot.
        MAIN.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                onError.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG);
            } else {
                onAd.run();
            }
        });
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        load(scene, listener::onError, () -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd())));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        load(scene, listener::onError, () -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener::onError, () -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        load(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener::onError, () -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    /** The content (tube) page of a scene; the content SDK's KsTubePage answers from its catalogue. */
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage(scene, param);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** A plain coloured view with a word on it; a "x" corner label when onClose is given. */
    static FrameLayout placeholder(Context context, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(AD_COLOR);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        view.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("\u00D7");
            close.setTextColor(Color.WHITE);
            close.setTextSize(24);
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(onClose);
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return view;
    }

    /** Covers the activity with a placeholder view; returns it, or null when the activity has no window. */
    static View cover(Activity activity, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
        ViewGroup content = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View view = placeholder(activity, word, onClick, onClose);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Runs the task once, when the view first comes on screen. */
    static void onFirstAttach(View view, Runnable task) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
