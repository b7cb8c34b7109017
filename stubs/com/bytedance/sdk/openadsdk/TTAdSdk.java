// Stand-in for TTAdSdk of the CSJ/Pangle ad SDK (the SDK is not rebuilt): init records the config and
// succeeds; ads are placeholders (a coloured view with a word on it) built by the helpers below.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTAdSdk {

    /** Colour of every placeholder ad of this SDK. */
    static final int AD_COLOR = Color.rgb(0x1E, 0x64, 0xC8);
    /** How long a placeholder "video" plays before it counts as watched. */
    static final long VIDEO_MILLIS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is not used here, while the SDK needs it to set itself up.
        config = adConfig;
    }

    public static void start(Callback callback) {
        // Success here needs only a non-empty app id and the callback runs at once on the calling
        // thread, whereas the SDK's start initialises the SDK and reports the outcome once that
        // work is done.
        started = config != null && !TextUtils.isEmpty(config.getAppId());
        if (callback == null) {
            return;
        }
        if (started) {
            callback.success();
        } else {
            callback.fail(4000, "init with an app id first");
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.setData(adConfig.getData());
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static TTAdConfig getConfig() {
        return config;
    }

    static void post(Runnable task) {
        MAIN.post(task);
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

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
