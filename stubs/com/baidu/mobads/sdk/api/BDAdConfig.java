// Stand-in for BDAdConfig of the Baidu ad SDK (the SDK is not rebuilt): init records the app id and succeeds.
// The SDK's ads are placeholders (a coloured view with a word on it) built by the helpers below, which also
// keep the activity on screen for ads shown without one.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class BDAdConfig {

    static final int AD_COLOR = Color.rgb(0xC8, 0x32, 0x32);
    /** eCPM (in cents) a placeholder ad reports. */
    static final String PLACEHOLDER_ECPM = "1000";
    /** How long a placeholder "video" plays before it counts as watched. */
    static final long VIDEO_MILLIS = 3000;
    static final int ERROR_NO_AD_PLACE_ID = 107000;
    static final String ERROR_NO_AD_PLACE_ID_MSG = "ad place id is empty";
    static final int ERROR_SHOW = 107100;
    static final String ERROR_SHOW_MSG = "no activity to show the ad in";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static String initAppsid;

    private final Context context;
    private final String appName;
    private final String appsid;

    private BDAdConfig(Context context, String appName, String appsid) {
        this.context = context;
        this.appName = appName;
        this.appsid = appsid;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appName, appsid);
        }
    }

    /**
     * Only records the app id and starts tracking the last resumed activity, where Baidu's init
     * starts its SDK. Tracking needs the context's application context to be an Application, and
     * activities resumed before this call are not seen.
     */
    public void init() {
        initAppsid = appsid;
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    resumed = new WeakReference<>(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    static boolean isInitialised() {
        // True only after init ran with a non-empty app id; an empty or null one leaves it false.
        return !TextUtils.isEmpty(initAppsid);
    }

    static void post(Runnable task) {
        MAIN.post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** The given context when it is an activity, else the activity last resumed. */
    static Activity activityOf(Context context) {
        // Null when no activity has resumed since init, or when the last one was collected, since
        // resumed holds it only weakly; cover then returns null.
        return context instanceof Activity ? (Activity) context : resumed.get();
    }

    /** A plain coloured view with a word on it; a "x" corner label when onClose is given. */
    static FrameLayout placeholder(Context context, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout view = new FrameLayout(context);
        fill(view, word, onClick, onClose);
        return view;
    }

    /** Puts the placeholder look (colour, word, corner "x") into the given view. */
    static void fill(FrameLayout view, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
        Context context = view.getContext();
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
    }

    /** Covers the activity with a placeholder view; returns it, or null when there is no activity window. */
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
                // Unregisters before running, so a later reattach doesn't run the task again.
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
