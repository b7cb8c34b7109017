/*
 * Asks at runtime for one permission through PermissionUtils and reacts to the outcome. On grant
 * it builds a debug model holding the InformationEdit item for this activity, adds it to the
 * object from AdManagerFactory.create and flushes it. On denial it shows a toast, plus a message
 * dialog when the denial is permanent. A separate static helper maps the cached identifier from
 * DeviceInfo2 to one of several decoded strings.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 申请权限
 */
public class PermissionRequester {

    /**
     * Used by the grant and denial callbacks, which read this field because the rationale lambda's
     * own activity parameter shadows it only inside that lambda.
     */
    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks the cached identifier against four candidates in order and returns the string paired
     * with the first match; a value matching none of them yields an empty string.
     */
    public static String resolveState() {
        String state = DeviceInfo2.getCachedIdentifier(true);
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(state)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (SettingsConstants.STATE_VALUE.equals(state)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(state)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(state)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return "";
    }

    public void requestPermission() {
        // Only one permission is requested; theme makes the permission screen full screen before
        // request starts the flow.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},new byte[]{}))
                .rationale((activity, shouldRequest) -> {
                    // Continues with the request every time a rationale is due, without showing
                    // any explanation first.
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The item is appended to the model before addModel receives it, and flush
                        // runs last, after the model has been added.
                        AdManagerFactory.create(AppHelper.getApplication()).addModel(DebugModel.newDebugModel(
                                AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}))
                                .appendItem(InformationEdit.createItem(activity))).flush();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // Only a permanent denial shows the dialog; the toast below appears on
                        // every denial, permanent or not.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showMessageDialog(activity,StringDecoder.decode(new byte[]{},new byte[]{}),false);
                        }
                        ToastHelper.showToast(activity,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
