// Stand-in for LiteAbstractAD of the GDT (Tencent) ad SDK (the SDK is not rebuilt): the base of the full-screen
// ads; keeps the price a placeholder ad reports and the bidding results the app sends back.
package com.qq.e.ads;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {

    private int winPrice = -1;
    private int lossReason = -1;

    public int getECPM() {
        return GDTAdSdk.PLACEHOLDER_ECPM;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        lossReason = reason;
    }
}
