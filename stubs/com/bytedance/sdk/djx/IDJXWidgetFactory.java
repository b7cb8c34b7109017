// Stand-in for the widget factory of the CSJ short-drama (djx) content SDK (DJXSdk.factory()).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
