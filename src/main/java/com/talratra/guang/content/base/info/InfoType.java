/*
 * Classifies feed items; the ad value is spelled Ad, not AD, so valueOf lookups must use that
 * case.
 */
package com.talratra.guang.content.base.info;

/**
 * What a news feed item is: an article, a picture set, a video or an ad.
 */
public enum InfoType {
    UNKNOWN,
    INFO,
    IMAGE,
    VIDEO,
    Ad
}
