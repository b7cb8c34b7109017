// Stand-in for the widget factory of the CSJ content (news / draw video) SDK (DPSdk.factory()).
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);
}
