/*
 * Lists the four ad formats content pages can place; the enum carries names only, with no codes.
 */
package com.talratra.guang.content.base;

/**
 * The kinds of ads placed in content pages (see the ad ids of ContentConfig).
 */
public enum ContentAdType {
    BANNER,
    REWARD_VIDEO,
    INTERSTITIAL,
    FEED
}
