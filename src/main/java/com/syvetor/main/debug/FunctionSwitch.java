/*
 * Adds a "Function switches" debug page with one switch that turns log output on or off. Each
 * toggle is saved to the debug preferences and applied to LogUtils right away. The saved value is
 * what the switch shows when the page is next built.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * Debug page of the functions a tester can switch: the log output.
 */
public final class FunctionSwitch {

    /**
     * Preference key of the log switch; it reads false until the tester first sets it.
     */
    private static final String KEY_LOG = "debug_log";

    private FunctionSwitch() {
    }

    public static DebugModel create() {
        // Built with the application context because this factory takes no activity.
        return DebugModel.newDebugModel(Utils.getApp(), "Function switches")
                .appendItem(new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return "Log output";
                    }

                    @Override
                    public boolean defaultValue() {
                        return DebugPrefs.get().getBoolean(KEY_LOG, false);
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // Stored first, then pushed to LogUtils, so logging changes the moment the
                        // switch is flipped.
                        DebugPrefs.get().edit().putBoolean(KEY_LOG, newValue).apply();
                        LogUtils.getConfig().setLogSwitch(newValue);
                    }

                    @Override
                    public boolean canClick() {
                        // Always true, so the switch can be toggled.
                        return true;
                    }
                }));
    }
}
