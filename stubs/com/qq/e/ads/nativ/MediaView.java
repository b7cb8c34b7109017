// Stand-in for MediaView of the GDT (Tencent) ad SDK (the SDK is not rebuilt): the view a native ad's video
// plays in; a placeholder ad draws its coloured view with a word on it here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
