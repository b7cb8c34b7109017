/*
 * Names the log channels; getValue returns the constant's own name, so a channel's text key
 * changes if its constant is renamed.
 */
package com.talratra.guang.base.log;

/**
 * The ad SDK's log channels a build can switch on.
 */
public enum LogConfigE {
    USER_TAG,
    AD_LOAD,
    AUTO_AD_LOAD,
    HIGH_ECPM,
    AD_SOURCE,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT,
    AD_CACHE_NOTIFY,
    AD_CACHE_POOL,
    AD_LOADER_INTERCEPT,
    BEHAVIOR,
    INNER_SENSORS_DATA,
    NET_REQUEST,
    PUSH,
    WIND_CONTROL; public String getValue() { return name(); }
}
