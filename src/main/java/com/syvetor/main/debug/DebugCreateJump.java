/*
 * Adds an "Open link" debug page with one edit item: the tester types a link, it is saved, and the
 * system is asked to open it. The saved text fills the field the next time the page is built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page to open a link (web address or the app's deep link) as if tapped elsewhere.
 */
public class DebugCreateJump {

    /**
     * Key of the last link in the shared debug preferences.
     */
    private static final String KEY_LINK = "debug_link";

    public DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Open link")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "Link";
                    }

                    @Override
                    public String defaultValue() {
                        // Shows the last link entered, or an empty field on first use.
                        return DebugPrefs.get().getString(KEY_LINK, "");
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Link to open";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Open";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // An empty entry returns false at once, without saving and without
                        // starting anything.
                        if (TextUtils.isEmpty(newValue)) {
                            return false;
                        }
                        // Saved before the start is tried, so a link that nothing can open is
                        // still kept for editing.
                        DebugPrefs.get().edit().putString(KEY_LINK, newValue).apply();
                        // ACTION_VIEW with the parsed uri lets the system choose the handler: a
                        // web address goes to a browser, the app's own scheme to the matching
                        // activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newValue));
                        // NEW_TASK is needed because the context handed to the callback may not be
                        // an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }));
    }
}
