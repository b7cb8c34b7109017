package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's SHARE_MEDIA (the Umeng SDK is not served from Maven Central): the platforms the app uses.
 */
public enum SHARE_MEDIA {
    /**
     * Only WEIXIN exists here; Umeng's SHARE_MEDIA lists many platforms.
     */
    WEIXIN
}
