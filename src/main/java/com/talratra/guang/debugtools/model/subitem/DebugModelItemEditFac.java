/*
 * Creates edit items for debug pages. A setting supplies the default text, the dialog title, the
 * button text and the check on a new value. createItem wraps it in a DebugModelItemEdit, which
 * remembers the last value the setting took and otherwise shows the default. JumpTestISettingEdit
 * fixes the four texts in its constructor, so a subclass only has to write onChangeValue.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * Makes edit items: a title and a value the tester edits in a dialog.
 */
public class DebugModelItemEditFac {

    public DebugModelItem<DebugModelItemEdit.ISettingEdit> createItem(DebugModelItemEdit.ISettingEdit setting) {
        // The result is a DebugModelItemEdit typed as the generic item, so a caller must cast it
        // to reach getValue and submit.
        DebugModelItemEdit item = new DebugModelItemEdit();
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    /** An item to enter the test code that switches the device to a test account. */
    public static DebugModelItem<DebugModelItemEdit.ISettingEdit> createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        // A new factory for each call is enough, because the factory keeps no state.
        return new DebugModelItemEditFac().createItem(setting);
    }

    /** An edit item; {@link #submit} hands the entered text to the setting and keeps it when taken. */
    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        /**
         * Null until the setting accepts its first value, so getValue falls back to the setting's
         * default until then.
         */
        private String value;

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            /** Takes the entered value; true when it was taken. */
            boolean onChangeValue(Context context, String newValue);
        }

        /** An edit setting given by its texts: only what the entry does is left to write. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }
        }

        public String getValue() {
            return value != null ? value : getIDebugModelItemSetting().defaultValue();
        }

        /**
         * The setting decides first, and only an accepted value is kept. With default "abc",
         * submitting "xyz" that onChangeValue accepts makes getValue return "xyz". If the value is
         * refused, getValue still returns "abc" and the call returns false.
         */
        public boolean submit(Context context, String newValue) {
            if (getIDebugModelItemSetting().onChangeValue(context, newValue)) {
                value = newValue;
                return true;
            }
            return false;
        }
    }
}
