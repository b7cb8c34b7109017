/*
 * Builds a debug page whose one edit item stores an ecpm value as text in the debug preferences.
 * getDebugEcpm is how other code reads it back, and it returns "" until something valid is saved.
 * Input is trimmed and must parse as a double unless it is empty.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page to set the ecpm the reward video reports in debug builds ("" keeps the real one).
 */
public final class InformationEdit {

    /**
     * Key of the stored ecpm text.
     */
    private static final String KEY_ECPM = "debug_ecpm";

    private InformationEdit() {
    }

    public static DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Edit information").appendItem(createItem(activity));
    }

    /**
     * Public so the same item can be added to another debug page.
     */
    public static DebugModelItem createItem(Activity activity) {
        return new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "Debug ecpm";
            }

            @Override
            public String defaultValue() {
                return getDebugEcpm();
            }

            @Override
            public String editDialogTitleShow() {
                return "Ecpm (empty: real)";
            }

            @Override
            public String rightButtonShow() {
                return "Save";
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // A null entry is treated like an empty one; surrounding spaces are removed, so "
                // 12.5 " is stored as "12.5".
                String value = newValue == null ? "" : newValue.trim();
                if (!value.isEmpty()) {
                    try {
                        // Parsed only to validate: "abc" returns false and leaves the old value in
                        // place. The number itself is not kept, and the text is what gets stored.
                        Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
                // Empty text is stored as well, which overwrites an earlier number.
                DebugPrefs.get().edit().putString(KEY_ECPM, value).apply();
                return true;
            }
        });
    }

    /**
     * Returns the stored text, not a number, so callers must parse it and handle "".
     */
    public static String getDebugEcpm() {
        return DebugPrefs.get().getString(KEY_ECPM, "");
    }
}
