/*
 * Creates switch items for debug pages. A setting supplies the default state, whether clicks are
 * allowed and what to do on a change. The DebugModelItemSwitch that wraps it keeps its own state
 * once it has been toggled.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * Makes switch items: a title, an on/off state and what switching does.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        DebugModelItemSwitch item = new DebugModelItemSwitch();
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    /** A switch item; {@link #toggle} flips it when the setting allows clicks. */
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        /**
         * Null until the first toggle, so isOn follows the setting's default until then.
         */
        private Boolean value;

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            void onChangeValue(Context context, boolean newValue);

            boolean canClick();
        }

        public boolean isOn() {
            return value != null ? value : getIDebugModelItemSetting().defaultValue();
        }

        public void toggle(Context context) {
            ISettingSwitch setting = getIDebugModelItemSetting();
            if (setting == null || !setting.canClick()) {
                return;
            }
            // The state is stored before the setting is told, so onChangeValue already sees isOn()
            // flipped. With default true, the first toggle stores false and passes false.
            value = !isOn();
            setting.onChangeValue(context, value);
        }
    }
}
