// Stand-in for NativeExpressAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): loads placeholder express
// ads (a coloured view with a word on it); fails on an empty position id.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    /**
     * size and token are kept or dropped but never shape the placeholder views, which look the
     * same whatever size is asked.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD(int count) {
        GDTAdSdk.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(GDTAdSdk.ERROR_NO_POS_ID, GDTAdSdk.ERROR_NO_POS_ID_MSG));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
