// Stand-in for UnifiedBannerView of the GDT (Tencent) ad SDK (the SDK is not rebuilt): a placeholder banner (a
// coloured view with a word on it) with a fixed eCPM. loadAD fails on an empty position id; the banner reports
// its exposure when it comes on screen, a tap is a click and its corner "x" closes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * params and token are dropped in this stub, so every load gives the same placeholder whatever
     * bid token is passed.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is only stored and no refresh ever happens in this stub, unlike GDT, where the
     * banner reloads itself at that interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(GDTAdSdk.ERROR_NO_POS_ID, GDTAdSdk.ERROR_NO_POS_ID_MSG));
                return;
            }
            removeAllViews();
            GDTAdSdk.fill(this, "Banner ad", v -> listener.onADClicked(), v -> {
                GDTAdSdk.remove(this);
                listener.onADClosed();
            });
            if (isAttachedToWindow()) {
                GDTAdSdk.post(listener::onADExposure);
            } else {
                GDTAdSdk.onFirstAttach(this, listener::onADExposure);
            }
            listener.onADReceive();
        });
    }

    public int getECPM() {
        return GDTAdSdk.PLACEHOLDER_ECPM;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
    }

    public void destroy() {
        removeAllViews();
        GDTAdSdk.remove(this);
    }
}
