/*
 * Opens a debug information panel only after one decoded runtime permission is granted. The
 * request screen is full screen. On denial a toast appears, plus a message dialog when the
 * permission was permanently denied. On grant, an information list and an entry that opens SDK
 * details are added to a manager and flushed.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {
    public static void showDebugPanel(final Activity activity){
        PermissionUtils.permission(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        )
                .rationale((transActivity, shouldRequest) -> {
                    // again(true) goes on with the request straight after the rationale step, so
                    // the user is always asked again.
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> deniedList) {
                            // The dialog appears only for permanent denial, where the system will
                            // not prompt again; the toast shows on every denial.
                            if (!permanentlyDenied.isEmpty()) {
                                AppHelper.showMessageDialog(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                            }
                        ToastHelper.showToast(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel listModel = InformationDisplay.createInfoModel(activity);
                        // The lambda keeps a reference to the activity, so SDK details open on
                        // that activity when the entry is chosen.
                        DebugModel sdkModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {SdkInformationDisplay.showSdkInfo(activity);});
                        // The manager is created from the application object rather than the
                        // activity. Both models are added before the single flush call.
                        AdManagerFactory.create(AppHelper.getApplication())
                                .addModel(listModel)
                                .addModel(sdkModel)
                                .flush();
                    }
                })
                .theme(ScreenUtils::setFullScreen).request();
    }
}
