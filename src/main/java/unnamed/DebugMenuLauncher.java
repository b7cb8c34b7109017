/*
 * Requests a permission and, once it is granted, collects debug models from several sources into a
 * manager and flushes it; on denial it shows a dialog and a toast instead.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试工具菜单启动器
 *
 * 申请所需权限并弹出调试菜单
 *
 */
public class DebugMenuLauncher {

    /**
     * 显示调试菜单
     *
     * 申请权限，权限通过后以全屏主题展示调试工具菜单。
     * 权限被拒绝时展示对应提示信息，并弹出提示。
     *
     * @param activity 用于权限申请和菜单展示的页面
     */
    public static void showDebugMenu(final Activity activity) {
        // The permission name comes from StringDecoder; the rationale callback always asks again,
        // and ScreenUtils.setFullScreen is passed as the request's theme callback.
        PermissionUtils.permission(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
                .rationale((utilsActivity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel infoDisplayModel = InformationDisplay.create(activity);
                        DebugModel routeModel = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel jumpModel = new DebugCreateJump().create(activity);
                        DebugModel jumpAdModel = new DebugCreateJumpAd().create(activity);
                        DebugModel infoEditModel = InformationEdit.create(activity);
                        // The first model is built on the application context with a decoded title
                        // and one InformationEdit item; addModel returns the manager, so the
                        // models are chained in this fixed order.
                        DebugModelManager debugModelManager = AdManagerFactory.create(AppHelper.getApplication())
                                .addModel(
                                        DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .appendItem(InformationEdit.createItem(activity)))
                                .addModel(jumpAdModel)
                                .addModel(infoDisplayModel)
                                .addModel(routeModel)
                                .addModel(jumpModel)
                                .addModel(infoEditModel)
                                .addModel(FunctionSwitch.create());
                        // The component provider's debug service may return no model, so only a
                        // non-null one is appended, after all the fixed models.
                        DebugModel moduleModel = ComponentManager.provider.getInstance().getDebugService().getDebugModel();
                        if (moduleModel != null) {
                            debugModelManager.addModel(moduleModel);
                        }
                        // flush runs once, after every model has been added, and only on the
                        // granted path.
                        debugModelManager.flush();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsPermanentDenied) {
                        // The dialog appears only when some permissions are in the denied list,
                        // while the toast is shown on every denial callback.
                        if (!permissionsDenied.isEmpty()) {
                            AppHelper.showMessageDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
