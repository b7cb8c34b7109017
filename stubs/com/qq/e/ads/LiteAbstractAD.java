// Stand-in for LiteAbstractAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): the base of the full-screen
// ads; gives the price a placeholder ad reports.
package com.qq.e.ads;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {

    public int getECPM() {
        return GDTAdSdk.PLACEHOLDER_ECPM;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /** A placeholder ad takes part in no auction: the result is dropped. */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
    }
}
