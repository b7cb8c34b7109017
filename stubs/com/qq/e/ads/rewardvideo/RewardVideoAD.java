// Stand-in for RewardVideoAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): a placeholder rewarded video
// with a fixed eCPM. Loading fails on an empty position id; showing covers the activity (the one given, else the
// one on screen) with a coloured view with a word on it; after GDTAdSdk.VIDEO_MILLIS the video is complete and
// the reward granted; a tap is a click and the corner "x" closes it.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {

    /** Error when the ad cannot be shown (no activity on screen). */
    static final int ERROR_SHOW = 5002;

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /**
     * volumeOn is kept but never read and token is dropped, so sound and bid token have no effect
     * in this stub.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(GDTAdSdk.ERROR_NO_POS_ID, GDTAdSdk.ERROR_NO_POS_ID_MSG));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        View[] view = new View[1];
        view[0] = GDTAdSdk.cover(GDTAdSdk.activityOf(context), "Rewarded video ad", v -> listener.onADClick(), v -> {
            GDTAdSdk.remove(view[0]);
            listener.onADClose();
        });
        if (view[0] == null) {
            listener.onError(new AdError(ERROR_SHOW, "no activity to show the ad in"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        GDTAdSdk.postDelayed(() -> {
            if (view[0].getParent() != null) {
                listener.onVideoComplete();
                Map<String, Object> info = new HashMap<>();
                // Verification options only add a made-up transId to the reward info here; this
                // stub contacts no server to verify the reward.
                if (verificationOptions != null) {
                    info.put("transId", posId + ":" + System.currentTimeMillis());
                }
                listener.onReward(info);
            }
        }, GDTAdSdk.VIDEO_MILLIS);
    }
}
