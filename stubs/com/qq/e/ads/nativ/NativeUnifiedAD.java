// Stand-in for NativeUnifiedAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): loads placeholder native
// ads; fails on an empty position id.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    /**
     * context and token are dropped in this stub, so a bid token has no effect on what loads.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        GDTAdSdk.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(GDTAdSdk.ERROR_NO_POS_ID, GDTAdSdk.ERROR_NO_POS_ID_MSG));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
