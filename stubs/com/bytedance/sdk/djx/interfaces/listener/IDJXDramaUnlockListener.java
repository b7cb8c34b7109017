// Stand-in for IDJXDramaUnlockListener of the CSJ short-drama (djx) content SDK: the app's part of unlocking an episode.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    /** a locked episode (drama.index) is to be played: the app answers through callback.onConfirm */
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> extra);

    /** in DJXDramaUnlockAdMode.MODE_SPECIFIC the app shows its own ad and reports it */
    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    /** errCode is null when the episodes were unlocked */
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errCode, Map<String, Object> extra);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        USER_CANCEL,
        AD_NOT_VERIFIED
    }
}
