/*
 * Tags content with its source; INFO_BAIDU is the only value besides UNKNOWN.
 */
package com.talratra.guang.content.base;

/**
 * Which content source a content loader or an item comes from.
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
