/*
 * Plain holder of one platform's app id, key, secret and bid type; the strings stay null and
 * bidType stays 0 until set.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 一个广告平台的接入参数（按平台名缓存，JSON 读写）。
 */
public class AdSourceIDConfig {
    /** 广告平台名 */
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    /** 竞价类型 */
    public int bidType;
}
