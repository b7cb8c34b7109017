// Stand-in for GDTAdSdk of the GDT (Tencent) ad SDK (the SDK is not rebuilt): init records the app id and
// succeeds. The SDK's ads are placeholders (a coloured view with a word on it) built by the helpers below,
// which also keep the activity on screen for ads shown without one.
package com.qq.e.comm.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class GDTAdSdk {

    public static final int AD_COLOR = Color.rgb(0x2E, 0x9E, 0x4F);
    /** eCPM (in cents) a placeholder ad reports. */
    public static final int PLACEHOLDER_ECPM = 1000;
    /** How long a placeholder "video" plays before it counts as watched. */
    public static final long VIDEO_MILLIS = 3000;
    public static final int ERROR_NO_POS_ID = 4001;
    public static final String ERROR_NO_POS_ID_MSG = "position id is empty";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final GDTAdManager AD_MANAGER = new GDTAdManager();
    private static String appId;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId;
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

    public static GDTAdManager getGDTAdManger() {
        return AD_MANAGER;
    }

    static String getAppId() {
        return appId;
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** The given context when it is an activity, else the activity last resumed. */
    public static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : resumed.get();
    }

    /** A plain coloured view with a word on it; a "x" corner label when onClose is given. */
    public static FrameLayout placeholder(Context context, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout view = new FrameLayout(context);
        fill(view, word, onClick, onClose);
        return view;
    }

    /** Puts the placeholder look (colour, word, corner "x") into the given view. */
    public static void fill(FrameLayout view, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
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
    public static View cover(Activity activity, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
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
    public static void onFirstAttach(View view, Runnable task) {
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

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
