/*
 * Pairs each content kind with its config string; getType returns it, so HOT_SEARCH yields
 * "hot_search" rather than its constant name.
 */
package com.talratra.guang.content.base.model;

/**
 * The content kinds a content config (ContentConfig.type) can name.
 */
public enum ContentConfigType {
    INFO("info"),
    HOT_SEARCH("hot_search");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
