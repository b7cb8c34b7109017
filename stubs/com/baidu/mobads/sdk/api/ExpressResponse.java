// Stand-in for ExpressResponse of the Baidu ad SDK (the SDK is not rebuilt): one placeholder express ad with a
// fixed eCPM. render() draws a coloured view with a word on it; the view reports its exposure when it comes on
// screen and a tap is a click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {

    /** Style type of a feed express ad. */
    static final int STYLE_FEED = 1;

    private final Context context;
    private FrameLayout adView;
    private ExpressInteractionListener listener;
    private Activity interactionActivity;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderFail(View adView, String reason, int code);

        void onAdRenderSuccess(View adView, float width, float height);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        adView = BDAdConfig.placeholder(context, "Express ad", v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, null);
        BDAdConfig.onFirstAttach(adView, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
        BDAdConfig.post(() -> {
            if (listener != null) {
                // Rendering always succeeds and reports 0 by 0 as the size, where Baidu's render
                // can fail and reports the drawn ad's size.
                listener.onAdRenderSuccess(adView, 0, 0);
            }
        });
    }

    public boolean isAdAvailable() {
        return adView != null && adView.getParent() == null;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return STYLE_FEED;
    }

    public void bindInteractionActivity(Activity activity) {
        interactionActivity = activity;
    }

    public String getECPMLevel() {
        return BDAdConfig.PLACEHOLDER_ECPM;
    }

    /**
     * A no-op, as is biddingFail, where Baidu's reports go to its server.
     */
    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
