// Stand-in for IDJXService of the CSJ short-drama (djx) content SDK: sign-in and drama queries (members the app calls).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {

    String getSignString(String token, String nonce, long timestamp, Map<String, String> params);

    void login(String signString, IDJXCallback<DJXUser> callback);

    /** one page (from 1) of the whole catalogue; catalogue order when defaultOrder, else newest id first */
    void requestAllDrama(int page, int count, boolean defaultOrder, IDJXDramaCallback callback);

    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback);

    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback);

    /** one page (from 1) of the dramas watched, last watched first, each at its last watched episode */
    void requestDramaHistory(int page, int count, IDJXDramaCallback callback);

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(int code, String msg);
    }

    interface IDJXDramaCallback {
        void onSuccess(List<DJXDrama> dramas, Map<String, Object> extra);

        void onError(int code, String msg);
    }
}
