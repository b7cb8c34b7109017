// Stand-in for SplashAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): a placeholder splash ad with a
// fixed eCPM. Fetching fails on an empty position id; shown in the app's container it is a coloured view with a
// word on it that counts down five seconds, a tap is a click and the corner "x" dismisses it early.
package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD extends LiteAbstractAD {

    static final long SHOW_MILLIS = 5000;
    static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final String posId;
    private final SplashADListener listener;
    private View splashView;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GDTAdSdk.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(GDTAdSdk.ERROR_NO_POS_ID, GDTAdSdk.ERROR_NO_POS_ID_MSG));
            } else {
                listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (splashView != null) {
            return;
        }
        splashView = GDTAdSdk.placeholder(container.getContext(), "Splash ad", v -> listener.onADClicked(), v -> dismiss());
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
            long remaining = left;
            GDTAdSdk.postDelayed(() -> {
                if (!dismissed) {
                    listener.onADTick(remaining);
                }
            }, SHOW_MILLIS - left);
        }
        GDTAdSdk.postDelayed(this::dismiss, SHOW_MILLIS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        GDTAdSdk.remove(splashView);
        listener.onADDismissed();
    }
}
