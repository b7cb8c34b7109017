// Stand-in for AdView of the Baidu ad SDK (the SDK is not rebuilt): a banner view; the app only places it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context) {
        super(context);
    }
}
