/*
 * Builds a debug page of read-only lines for the app version, package, channel, account, install
 * and session ids, and the device. The values come from AppUtils, DeviceUtils and the component
 * provider hub. Each line is a button, and tapping it copies its value and shows a toast. Values
 * are read once, when the page is built, so later changes only show up after the page is built
 * again.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * Debug page of the app's and device's information; clicking a line copies its value.
 */
public final class InformationDisplay {

    private InformationDisplay() {
    }

    /**
     * Same model as createInfoModel; both entry points are kept.
     */
    public static DebugModel create(Activity activity) {
        return createInfoModel(activity);
    }

    public static DebugModel createInfoModel(Activity activity) {
        // Hub that supplies the app's channel, account, identity and session components.
        ComponentManager.ComponentProvider hub = ComponentManager.getInstance();
        return DebugModel.newDebugModel(activity, "Information")
                .appendItem(line("App version", AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")"))
                .appendItem(line("Package", AppUtils.getAppPackageName()))
                .appendItem(line("Channel", hub.getAppInfo().getChannel()))
                .appendItem(line("User id", hub.getAccount().getUserId()))
                .appendItem(line("Install id", hub.getIdentityComponent().getUuid()))
                .appendItem(line("Session", hub.getSession().getSessionId()))
                .appendItem(line("Device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + ", Android " + DeviceUtils.getSDKVersionName()));
    }

    private static DebugModelItem line(String label, String value) {
        // A null value becomes "", so the line reads "Label: " and a tap copies empty text instead
        // of the word "null".
        final String shown = value == null ? "" : value;
        // Shown text is label plus value, for example "App version: 1.2.3 (45)" for version name
        // 1.2.3 and code 45.
        return new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(label + ": " + shown) {
            @Override
            public void onClick(Context context) {
                // Copies only the value, without the label, so it can be pasted straight
                // elsewhere.
                ClipboardUtils.copyText(shown);
                ToastUtils.showShort(label + " copied");
            }
        });
    }
}
