/*
 * Names the ad format of a source, with OTHER and ERROR as catch-all values beside the real
 * formats.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告源的广告形式。
 */
public enum AdSourceType {
    SPLASH,
    FEED,
    BANNER,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    NOTIFICATION,
    OTHER,
    ERROR
}
