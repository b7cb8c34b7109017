// Stand-in for NativeUnifiedADData of the GDT (Tencent) ad SDK (the SDK is not rebuilt): one placeholder native
// ad with a fixed eCPM, a "video" ad whose media view shows a coloured view with a word on it. The views bound
// to it report clicks, and it reports its exposure once its container is on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements IBidding {

    /** Pattern type of an ad shown in a MediaView. */
    static final int PATTERN_VIDEO = 2;

    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private MediaView mediaView;

    NativeUnifiedADData() {
    }

    /** Compliance data of an app ad; placeholders are no app ads. */
    public static class AppMiitInfo {
        public String getAppName() {
            return null;
        }

        public String getVersionName() {
            return null;
        }

        public String getAuthorName() {
            return null;
        }

        public String getPrivacyAgreement() {
            return null;
        }

        public String getPermissionsUrl() {
            return null;
        }
    }

    public String getTitle() {
        return "Native ad";
    }

    public String getDesc() {
        return "Placeholder native ad";
    }

    /** Placeholder ads carry no pictures. */
    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public boolean isAppAd() {
        return false;
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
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

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * logoParams is ignored: this stub adds no ad logo to the container, unlike GDT, which places
     * its logo there.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        Runnable exposed = () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            GDTAdSdk.post(exposed);
        } else {
            GDTAdSdk.onFirstAttach(container, exposed);
        }
    }

    /** Draws the placeholder in the media view and plays its "video" for GDTAdSdk.VIDEO_MILLIS. */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        // The option argument is never read, so the placeholder video plays alike whatever
        // autoplay or muting it asks.
        mediaView = view;
        mediaListener = listener;
        view.removeAllViews();
        view.addView(GDTAdSdk.placeholder(view.getContext(), "Video ad", v -> {
            if (mediaListener != null) {
                mediaListener.onVideoClicked();
            }
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        }, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onVideoInit();
            listener.onVideoLoaded((int) (GDTAdSdk.VIDEO_MILLIS / 1000));
            listener.onVideoReady();
            GDTAdSdk.onFirstAttach(view, () -> {
                listener.onVideoStart();
                GDTAdSdk.postDelayed(listener::onVideoCompleted, GDTAdSdk.VIDEO_MILLIS);
            });
        }
    }

    public void resume() {
        if (mediaView != null && mediaListener != null && mediaView.isAttachedToWindow()) {
            mediaListener.onVideoResume();
        }
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView = null;
        }
    }
}
