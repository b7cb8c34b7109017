package com.talratra.guang.debugtools.model;

/**
 * What a debug page item shows and does: each kind of item has its own setting (switch, edit, button).
 */
public interface IDebugModelItemSetting {

    /** The item's title on the debug page. */
    String showTitle();
}
