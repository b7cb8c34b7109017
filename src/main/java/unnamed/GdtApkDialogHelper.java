/*
 * Shows the GDT SDK install-or-open app dialog and turns the user's click into a confirm or cancel
 * callback plus a tracking event. The static lastDialogResult is shared state:
 * showOpenOrInstallDialog sets it from the SDK's return value, and the click handlers read it
 * later to choose INSTALL (1) or OPEN (anything else). The click paths therefore rely on
 * showOpenOrInstallDialog having run first. Each outcome is reported through reportDialogResult
 * with a result code and an action code.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtApkDialogHelper {
    /**
     * -100 before any dialog is shown, then whatever the SDK returned. Only 0, 1 and 2 get special
     * handling.
     */
    private static int lastDialogResult = -100;

    /**
     * 根据上次弹窗结果回调取消，并上报
     */
    private static void dispatchInstallOrOpenWithFlag(final GdtApkActionCallback callback) {
        // Result 1 means install. Any other stored value, including the initial -100, is treated
        // as open. Cancels are reported with action 1.
        if (lastDialogResult == 1) {
            callback.onCancel(GdtApkType.Type.INSTALL);
            reportDialogResult(1, 1);
        } else {
            callback.onCancel(GdtApkType.Type.OPEN);
            reportDialogResult(2, 1);
        }
    }

    public static void dispatchInstallOrOpenRecorded(final GdtApkActionCallback callback) {
        dispatchInstallOrOpenWithFlag(callback);
    }

    /**
     * 显示广点通原生dialog，并记录弹窗结果
     *
     * @param callback 安装或者打开的响应回调
     */
    public static void showOpenOrInstallDialog(final GdtApkActionCallback callback) {
        // Stored before the switch below; the click listener reads this value whenever the user
        // presses a button.
        lastDialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                // Button 1 confirms; any other button value cancels.
                if (i == 1) {
                    dispatchInstallOrOpenPlain(callback);
                } else {
                    dispatchInstallOrOpenRecorded(callback);
                }
            }
        });
        // Result 0 cancels at once with NO_APP. Results 1 and 2 are only reported and wait for the
        // click. Action -100 marks reports made at show time, while 0 (confirm) and 1 (cancel)
        // come from clicks.
        switch (lastDialogResult) {
            case 0:
                callback.onCancel(GdtApkType.Type.NO_APP);
                reportDialogResult(0, -100);
                break;
            case 1:
                reportDialogResult(1, -100);
                break;
            case 2:
                reportDialogResult(2, -100);
                break;
            default:
                break;
        }
    }

    /**
     * 上报弹窗结果
     */
    private static void reportDialogResult(int result, int action) {
        // A JSONException is printed and the event is dropped.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            EventTracker4.getInstance(AppBootstrap2.getApp()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断安装还是打开，然后执行对应操作
     */
    private static void dispatchInstallOrOpen(final GdtApkActionCallback callback) {
        // Same mapping as the cancel path, but it confirms and reports action 0.
        if (lastDialogResult == 1) {
            callback.onConfirm(GdtApkType.Type.INSTALL);
            reportDialogResult(1, 0);
        } else {
            callback.onConfirm(GdtApkType.Type.OPEN);
            reportDialogResult(2, 0);
        }
    }

    public static void dispatchInstallOrOpenPlain(final GdtApkActionCallback callback) {
        dispatchInstallOrOpen(callback);
    }

}
