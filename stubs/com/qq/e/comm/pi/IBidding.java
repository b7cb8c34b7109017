// Stand-in for IBidding of the GDT (Tencent) ad SDK (the SDK is not rebuilt): bidding results the app reports
// back for an ad.
package com.qq.e.comm.pi;

public interface IBidding {

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerAdnId);
}
