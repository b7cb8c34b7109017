/*
 * Adds an "Open ad page" debug page with one edit item. The tester types a class name, and the
 * page loads that class by reflection and starts it as an activity. The name is saved only once
 * the start call returns.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page to open one of the app's ad pages by its class name.
 */
public class DebugCreateJumpAd {

    /**
     * Key of the last class name that was started.
     */
    private static final String KEY_AD_PAGE = "debug_ad_page";

    public DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Open ad page")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "Ad page";
                    }

                    @Override
                    public String defaultValue() {
                        return DebugPrefs.get().getString(KEY_AD_PAGE, "");
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Activity class name";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Open";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // An empty entry returns false and saves nothing.
                        if (TextUtils.isEmpty(newValue)) {
                            return false;
                        }
                        try {
                            // Class.forName needs the package-qualified name; a simple class name
                            // throws ClassNotFoundException, which lands in the catch.
                            Intent intent = new Intent(context, Class.forName(newValue));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A class that is not an activity declared in the manifest makes this
                            // throw ActivityNotFoundException, which is also caught.
                            context.startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                        // Unlike the link page, the name is stored only after a start that did not
                        // throw, so a bad name is never remembered.
                        DebugPrefs.get().edit().putString(KEY_AD_PAGE, newValue).apply();
                        return true;
                    }
                }));
    }
}
