// Stand-in for DPWidgetNewsParams of the CSJ content (news / draw video) SDK: options of a news feed widget.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    public String channelCategory;
    public boolean showRefreshAnim;
    public IDPNewsListener listener;
    public IDPAdListener adListener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams channelCategory(String category) {
        this.channelCategory = category;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        this.showRefreshAnim = show;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
