// Stand-in for IBasicCPUData of the Baidu ad SDK (the SDK is not rebuilt): one item (news, video or ad) of the
// Baidu content feed, as the app reads it. The content feed's loader hands out the items.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {

    /** Material type: "news", "image", "video" or "ad". */
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getBrandName();

    String getUpdateTime();

    String getHotWord();

    String getImage();

    String getThumbUrl();

    String getVUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    int getDuration();

    int getCommentCounts();

    int getPlayCounts();

    double getScore();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppVersion();

    String getAppPublisher();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();
}
