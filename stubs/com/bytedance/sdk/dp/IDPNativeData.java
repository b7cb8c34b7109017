// Stand-in for IDPNativeData of the CSJ content (news / draw video) SDK: one content item.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    long getGroupId();

    String getTitle();

    String getSource();

    String getUrl();
}
