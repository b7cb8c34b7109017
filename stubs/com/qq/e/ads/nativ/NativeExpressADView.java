// Stand-in for NativeExpressADView of the GDT (Tencent) ad SDK (the SDK is not rebuilt): one placeholder express
// ad with a fixed eCPM. render() draws a coloured view with a word on it; the view reports its exposure when it
// comes on screen, a tap is a click and its corner "x" closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        GDTAdSdk.onFirstAttach(this, () -> listener.onADExposure(this));
    }

    public void render() {
        removeAllViews();
        GDTAdSdk.fill(this, "Express ad", v -> listener.onADClicked(this), v -> {
            GDTAdSdk.remove(this);
            listener.onADClosed(this);
        });
        GDTAdSdk.post(() -> listener.onRenderSuccess(this));
    }

    /**
     * Carries a fixed placeholder eCPM in this stub instead of the loaded ad's price.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return GDTAdSdk.PLACEHOLDER_ECPM;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }
        };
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
