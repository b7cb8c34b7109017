/*
 * Adds an "Open route" debug page with one edit item. An entered path is checked for a leading
 * slash, saved, and handed to ARouter to navigate. The true result only means the path was sent,
 * not that a page was found.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page to open any page of the app by its route path.
 */
public class DebugCreateRoute {

    /**
     * Key of the last route path entered.
     */
    private static final String KEY_ROUTE = "debug_route";

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Open route")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "Route path";
                    }

                    @Override
                    public String defaultValue() {
                        return DebugPrefs.get().getString(KEY_ROUTE, "");
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Route path (/group/page)";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Open";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Rejects empty text and paths without the leading slash before ARouter
                        // sees them; "group/page" returns false, while "/group/page" is saved and
                        // opened.
                        if (TextUtils.isEmpty(newValue) || !newValue.startsWith("/")) {
                            return false;
                        }
                        // Saved before navigation, and the navigation result is not checked, so an
                        // unknown route is still stored and still returns true.
                        DebugPrefs.get().edit().putString(KEY_ROUTE, newValue).apply();
                        ARouter.getInstance().build(newValue).navigation(context);
                        return true;
                    }
                }));
    }
}
