// Stand-in for UnifiedInterstitialAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): a placeholder
// interstitial (half or full screen) with a fixed eCPM. Loading fails on an empty position id; showing covers the
// activity with a coloured view with a word on it whose "video" ends after GDTAdSdk.VIDEO_MILLIS; a tap is a
// click and the corner "x" closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private View shownView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * params and token are dropped in this stub, so a bid token has no effect on what loads.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The option is stored but never read, so the placeholder plays the same whatever it asks.
     */
    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(GDTAdSdk.ERROR_NO_POS_ID, GDTAdSdk.ERROR_NO_POS_ID_MSG));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    /**
     * Identical to loadAD in this stub, so a full-screen ad is drawn the same way as any other
     * interstitial.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        show(activity);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void show(Activity target) {
        if (shownView != null) {
            return;
        }
        shownView = GDTAdSdk.cover(target, "Interstitial ad", v -> listener.onADClicked(), v -> {
            GDTAdSdk.remove(shownView);
            if (mediaListener != null) {
                mediaListener.onVideoPageClose();
            }
            listener.onADClosed();
        });
        if (shownView == null) {
            listener.onRenderFail();
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoInit();
            mediaListener.onVideoReady(GDTAdSdk.VIDEO_MILLIS);
            mediaListener.onVideoStart();
            View playing = shownView;
            GDTAdSdk.postDelayed(() -> {
                if (playing.getParent() != null && mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            }, GDTAdSdk.VIDEO_MILLIS);
        }
    }

    public void destroy() {
        GDTAdSdk.remove(shownView);
        mediaListener = null;
    }
}
