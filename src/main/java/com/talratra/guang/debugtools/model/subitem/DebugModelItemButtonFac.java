/*
 * Creates button items for debug pages. A subclass of MISettingButton passes its title to the
 * constructor and implements onClick, and createItem wraps that setting in a generic item.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * Makes button items: a title and what a click does.
 */
public class DebugModelItemButtonFac {

    /**
     * Stores the setting as given; if it is null, the item's title is an empty string.
     */
    public DebugModelItem<MISettingButton> createItem(MISettingButton setting) {
        DebugModelItem<MISettingButton> item = new DebugModelItem<>();
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    /** A button setting with its title. */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }
}
