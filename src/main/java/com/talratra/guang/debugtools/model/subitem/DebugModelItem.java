/*
 * Wraps one item setting for a debug page. The title is read from the setting on every call, and
 * an item with no setting shows an empty string.
 */
package com.talratra.guang.debugtools.model.subitem;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * One item of a debug page, driven by its setting.
 */
public class DebugModelItem<T extends IDebugModelItemSetting> {

    private T setting;

    public T getIDebugModelItemSetting() {
        return setting;
    }

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public String getTitle() {
        return setting == null ? "" : setting.showTitle();
    }
}
