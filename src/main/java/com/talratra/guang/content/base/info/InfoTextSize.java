/*
 * Holds only NORMAL, the one text size there is.
 */
package com.talratra.guang.content.base.info;

/**
 * Text size of a news feed.
 */
public enum InfoTextSize {
    NORMAL
}
