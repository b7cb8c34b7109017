/*
 * This file only declares the contract. queryAd looks up by position and an isApp flag, while
 * fetchAd looks up by position and a numeric type, and both return a PositionHolder.
 */
package unnamed;

import android.content.Context;

/**
 * 广告位管理：初始化、查询广告位的可用广告、记录展示、判断广告位是否允许出广告。
 */
public interface AdManager3 {

    void init(Context context);

    PositionHolder queryAd(String adPosition, boolean isApp);

    void markShown(String position, int positionType);

    boolean isAdAllowed(String adPosition);

    PositionHolder fetchAd(String position, int type);
}
