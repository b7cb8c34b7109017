/*
 * Two cache modes for web view requests: NORMAL has ordinal 0, GZ_REVIEW_FORCE ordinal 1.
 */
package com.syvetor.web.webviewcache;

/**
 * How the web view's requests are cached; a request names its type by the ordinal in a header.
 * NORMAL: as the server says; GZ_REVIEW_FORCE: cached whatever the server says.
 */
public enum GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
