// Stand-in for XNativeView of the Baidu ad SDK (the SDK is not rebuilt): the view a feed video ad plays in; for a
// placeholder ad it shows a coloured view with a word on it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightDp) {
        progressHeightInDp = heightDp;
    }

    /**
     * Draws only a labelled placeholder and plays no video, and the progress bar settings are
     * stored but never used, unlike the SDK's player view.
     */
    public void render() {
        removeAllViews();
        if (nativeItem != null) {
            BDAdConfig.fill(this, "Video ad", null, null);
        }
    }
}
