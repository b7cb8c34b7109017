/*
 * Builds the drama module's debug settings page and keeps its values in MediaStoreProperties, the
 * storage all getters and setters here read and write. buildDebugModel creates five items in a
 * fixed order: a boolean switch, a float-window URL edit, a preload button, an ECPM edit and a
 * device-number jump test. Each item's callbacks call back into the static accessors of this
 * class. The preload button and the jump test start network requests whose results arrive in
 * callbacks. The preload button shares one loading dialog between clicks through the static field.
 * A successful jump test stores the new device number, clears shared preferences and restarts the
 * process.
 */
package com.syvetor.drama.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.umeng.analytics.MobclickAgent;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.DelayedTaskRunner;
import unnamed.CodeVerifier;
import unnamed.MediaStoreProperties;
import unnamed.AppHelper;
import unnamed.DramaInfo;
import unnamed.SharedPrefs;
import unnamed.SettingsConstants;
import unnamed.ToastHelper;
import unnamed.ServerApi;
import unnamed.DeviceInfo2;
import unnamed.Callbacks;

/**
 * Debug
 */
public class DramaDebug {
    private static final String unusedKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKeyTwo = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String unusedKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKeyFour = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Shared by every model that buildDebugModel returns. The preload button creates it on the
     * first click and shows and dismisses the same instance on later clicks.
     */
    private static LoadingV2Dialog loadingDialog;

    private static void storeEcpm(String value) {
        MediaStoreProperties.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getEcpm() {
        // Passes "" as the fallback, so the ECPM edit item gets "" instead of null before any
        // value has been saved.
        return MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; "TRUE" gives true, while
     * "1", "yes" or null give false, so a bad stored value reads as off.
     */
    public static boolean isSwitchOn(){
        return Boolean.parseBoolean(MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static void setEcpm(String ecpm) {
        storeEcpm(ecpm);
    }

    public static void setFloatWindowUrl(String url) {
        saveFloatWindowUrl(url);
    }

    public static void setDeviceNumber(String deviceNumber) {
        applyDeviceNumber(deviceNumber);
    }

    private static void saveFloatWindowUrl(String fullUrl) {
        MediaStoreProperties.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), fullUrl);
    }

    /**
     * Returns its argument so a caller can store the dialog and use it in one expression.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingDialog) {
        DramaDebug.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    private static void saveDebugSwitch(String value) {
        MediaStoreProperties.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getFloatWindowUrl() {
        return MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * 设置设备编号。
     */
    private static void applyDeviceNumber(String deviceNumber) {
        // The raw value is saved before it is normalised, so storage keeps the exact input,
        // including an empty string or the special decoded value.
        MediaStoreProperties.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceNumber);

        // An empty input, or one equal to the decoded constant, is passed on as "" so that the
        // device provider gets a single form for "no device number".
        if (TextUtils.isEmpty(deviceNumber) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceNumber)) {
            deviceNumber = "";
        }

        ComponentManager.Companion.getInstance().getDeviceProvider().setDeviceNumber(deviceNumber);
        // Runs after the provider update, so a later DeviceInfo2 lookup does not reuse the id
        // cached under the old number.
        DeviceInfo2.clearCachedId();

        //设备号更新后，按记录的红点消息 id 清除红点
        String lastIntimeMessageRedId = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // The red-dot clear only runs when a message id was stored. Integer.parseInt throws
        // NumberFormatException on a non-numeric id, and nothing in this method catches it.
        if (!TextUtils.isEmpty(lastIntimeMessageRedId)) {
            ComponentManager.Companion.getInstance().getMessageProvider().clearRedDot(Integer.parseInt(lastIntimeMessageRedId), null, null);
        }
    }

    public static void setDebugSwitch(String value) {
        saveDebugSwitch(value);
    }

    /**
     * Device id and verification code are computed each time this runs, when the page is built and
     * not when the item is opened.
     */
    public static DebugModel buildDebugModel() {

        DebugModelItem switchSetting = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // The switch starts from the stored value, so a toggle stays in place across
                // rebuilds of the page.
                return DramaDebug.isSwitchOn();
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Boolean.toString writes "true" or "false", the two strings isSwitchOn parses
                // back.
                DramaDebug.setDebugSwitch(Boolean.toString(newValue));
                ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem addressEdit = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {


            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                String urlStr = DramaDebug.getFloatWindowUrl();
                // When no URL has been saved, the edit field shows the home route, but that route
                // is not written to storage until the user confirms an edit.
                return TextUtils.isEmpty(urlStr) ? DramaRouterPath.INSTANCE.getHomePath() : urlStr;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                DramaDebug.setFloatWindowUrl(newValue);
                ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        //预加载
        DebugModelItem preLoadBtn = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The catch only covers exceptions thrown on this thread while showing the dialog
                // and starting the request. Errors inside the callbacks reach it only if they run
                // synchronously.
                try {
                    ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The dialog is created lazily and made cancelable only once; later clicks
                    // reuse it even if they come from another Context.
                    if (getLoadingDialog() == null) {
                        setLoadingDialog(new LoadingV2Dialog(context));
                        getLoadingDialog().setCancelable(true);
                    }

                    getLoadingDialog().show();
                    // The callback turns each DramaInfo into one JSON object and then posts the
                    // whole array as a single request.
                    ComponentManager.Companion.getInstance().getDramaProvider().requestCsjDramaList(context, new Function1<List<? extends DramaInfo>, Unit>() {
                        @Override
                        public Unit invoke(List<? extends DramaInfo> gzdpDramaInfos) {

                            JSONArray jsonArray = new JSONArray();
                            Map<Object, Integer> map = new HashMap<>();

                            for (DramaInfo i : gzdpDramaInfos) {
                                JSONObject jsonObject = new JSONObject();
                                // A JSONException is swallowed, so the object keeps whatever
                                // fields were put before the failure and is still added to the
                                // array.
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i.dramaId);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i.title);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i.type);
                                } catch (JSONException e) {
                                }

                                // Counts items per type. For types [1, 1, 2] the map ends as {1=2,
                                // 2=1}: the first 1 reads 0 and stores 1, the second reads 1 and
                                // stores 2.
                                int total = map.containsKey(i.type) ? map.get(i.type) : 0;
                                map.put(i.type, ++total);

                                jsonArray.put(jsonObject);


                            }

                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            map.toString();

                            // The dialog stays visible until one of these two listeners fires.
                            DramaNetModel.Companion.getInstance().postArray(jsonArray, new Callbacks.SuccessListener<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    getLoadingDialog().dismiss();
                                    ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }, new Callbacks.ErrorListener() {
                                @Override
                                public void onError(VolleyError error) {
                                    // Failure dismisses the dialog just as success does; only the
                                    // toast text differs.
                                    getLoadingDialog().dismiss();
                                    ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });

                            return null;
                        }
                    });
                } catch (Exception e) {
                }
            }
        });


        DebugModelItem ecpmEdit = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {


            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return DramaDebug.getEcpm();
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                DramaDebug.setEcpm(newValue);
                ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // The device id of the running application is the input for the code shown as the jump
        // test's starting value.
        String testJumpDeviceUrl= DeviceInfo2.getDeviceId(AppHelper.getApplication());

        String select = CodeVerifier.buildCode(testJumpDeviceUrl);


        DebugModelItem testUrl = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                select,StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // The user's input is turned back into a device number with CodeVerifier, the
                // counterpart of buildCode used above.
                String deviceNumber = CodeVerifier.generateCode(newValue);
                String env = SettingsConstants.currentEnv;
                // 按当前环境选择请求地址前缀
                int envIndex;
                // The hash is checked first and equals then confirms the match, so a different
                // string with the same hash still falls to -1. Any environment not listed also
                // gives -1.
                switch (env.hashCode()) {
                    case 1597352835:
                        if (env.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            envIndex = 0;
                            break;
                        }
                        envIndex = -1;
                        break;
                    case 1597352897:
                        if (env.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            envIndex = 1;
                            break;
                        }
                        envIndex = -1;
                        break;
                    case 1597352923:
                        if (env.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            envIndex = 2;
                            break;
                        }
                        envIndex = -1;
                        break;
                    case 1597352926:
                        if (env.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            envIndex = 3;
                            break;
                        }
                        envIndex = -1;
                        break;
                    default:
                        envIndex = -1;
                        break;
                }
                String url;
                // Indexes 0 to 3 each pick their own decoded prefix followed by the device number;
                // -1 leaves url null, and the check below rejects that.
                if (envIndex != 0) {
                    if (envIndex != 1) {
                        if (envIndex != 2) {
                            if (envIndex != 3) {
                                url = null;
                            } else {
                                url = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceNumber;
                            }
                        } else {
                            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceNumber;
                        }
                    } else {
                        url = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceNumber;
                    }
                } else {
                    url = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceNumber;
                }
                try {
                    // The URL is checked before the device number; an unknown environment is
                    // reported even when the input is also empty.
                    if (TextUtils.isEmpty(url)) {
                        ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // The prefix alone keeps url non-empty, so an empty device number needs its
                    // own check before any request is sent.
                    if (TextUtils.isEmpty(deviceNumber)) {
                        ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    if (url != null) {
                        // Success is handled asynchronously, and request errors are ignored, so a
                        // failed call leaves storage and the process as they were.
                        ServerApi.executeRequest(false, url, new JSONObject(), response -> {
                            ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The new number is saved and sent to the device provider before
                            // preferences are cleared and the restart is scheduled.
                            DramaDebug.setDeviceNumber(deviceNumber);
                            Activity topActivity = ActivityUtils.getTopActivity();
                            // Clears preferences through the current top activity, which also
                            // supplies the Context for the toast and the restart.
                            SharedPrefs.clear(topActivity);
                            ToastHelper.makeToast(topActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                            // 延迟后重启进程
                            DelayedTaskRunner.runDelayed(() -> {
                                // Runs 2000 ms after success, so the toast can be seen; analytics
                                // is told the process is ending before ProcessPhoenix restarts the
                                // app.
                                MobclickAgent.onKillProcess(topActivity.getApplicationContext());
                                ProcessPhoenix.triggerRebirth(topActivity);
                            }, 2000L);
                        }, error -> {});
                    }
                } catch (Exception e) {
                }
                // Every path returns false, including the one that sent a request; the outcome is
                // only reported later by the response callback.
                return false;
            }
        });


        // Items appear in the order they are appended here, under a decoded page title.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(switchSetting)
                .appendItem(addressEdit)
                .appendItem(preLoadBtn)
                .appendItem(ecpmEdit)
                .appendItem(testUrl);

    }


}
