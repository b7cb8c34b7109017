/*
 * Static helpers behind a JavaScript bridge: each reads its arguments from a JSONObject by decoded
 * keys, does one device or app task (network type, toast, vibration, routing, downloads, cache,
 * account, loading dialog), and answers either with a returned JSON string or through the dsbridge
 * CompletionHandler. The class keeps no fields, so any state between calls stays with the caller,
 * such as the LoadingV2Dialog that showLoadingDialog returns and dismissLoadingDialog later takes.
 * Downloads go through TaskExecutor with a CacheKey and a configured CheckTask;
 * queryDownloadedFiles looks through DirectoryFileLocator's cache directories for files saved
 * under an id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class JsBridgeApi {
    /**
     * Builds a one-key JSON object with a network label; the label starts as a decoded default, is
     * replaced by a decoded label when ethernet, Wi-Fi or a known mobile subtype matches, and
     * becomes "" when there is no connection at all.
     */
    public static String getNetworkType() {
        String str = StringDecoder.decode(new byte[0], new byte[0]);
        if (NetworkUtils.isConnected()) {
            // Ethernet is checked before the active network, so a device with both ethernet and
            // Wi-Fi is reported as ethernet.
            if (isEthernetConnected()) {
                str = StringDecoder.decode(new byte[0], new byte[0]);
            } else {
                NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
                // A null or unavailable active network leaves str at its starting decoded value
                // rather than "".
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    // Types 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE; any other
                    // type falls to the last else branch.
                    if (activeNetworkInfo.getType() == 1) {
                        str = StringDecoder.decode(new byte[0], new byte[0]);
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Subtype values are TelephonyManager network types, grouped by
                        // generation: GPRS, EDGE, CDMA, 1xRTT, iDEN and GSM in the first group;
                        // UMTS, EVDO, HSPA variants, eHRPD and TD-SCDMA in the second; LTE and
                        // IWLAN in the third; NR alone in the fourth.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                str = StringDecoder.decode(new byte[0], new byte[0]);
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                str = StringDecoder.decode(new byte[0], new byte[0]);
                                break;
                            case 13:
                            case 18:
                                str = StringDecoder.decode(new byte[0], new byte[0]);
                                break;
                            case 20:
                                str = StringDecoder.decode(new byte[0], new byte[0]);
                                break;
                            default:
                                // Unlisted subtypes are classed by name: a case-insensitive match
                                // against any of three decoded names picks one label, and any
                                // other name picks another.
                                String subtypeName = activeNetworkInfo.getSubtypeName();
                                if (!subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[0], new byte[0])) && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[0], new byte[0])) && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[0], new byte[0]))) {
                                    str = StringDecoder.decode(new byte[0], new byte[0]);
                                    break;
                                } else {
                                    str = StringDecoder.decode(new byte[0], new byte[0]);
                                    break;
                                }
                        }
                    } else {
                        str = StringDecoder.decode(new byte[0], new byte[0]);
                    }
                }
            }
        } else {
            str = "";
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // A JSONException here leaves the object empty, so the method still returns valid
            // JSON, "{}".
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Does nothing for a null argument or a missing or empty message; otherwise the toast is
     * posted through DelayedTaskRunner rather than shown on the calling thread.
     */
    public static void showToast(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        final String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        DelayedTaskRunner.post(() -> ToastHelper.makeText(AppHelper.getApplication(), optString, 0).show());
    }

    /**
     * Adds the current time under a decoded key (this changes the caller's object), runs the JSON
     * bytes through ByteEncoder with argument 3, and Base64-encodes the result with flag 2,
     * Base64.NO_WRAP, so the output has no line breaks.
     */
    public static String encodeData(JSONObject jSONObject) {
        try {
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), System.currentTimeMillis());
            return new String(Base64.encode(ByteEncoder.encode(jSONObject.toString().getBytes(), 3), 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the plain JSON text is returned instead; the timestamp may already
            // have been added to it.
            return jSONObject.toString();
        }
    }

    public static void dismissLoadingDialog(LoadingV2Dialog loadingV2Dialog) {
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    public static void vibrate(JSONObject jSONObject) {
        // Duration in milliseconds, 500 when the key is missing or not numeric.
        int optInt = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        // Devices without vibration hardware are skipped silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(optInt);
        }
    }

    /**
     * Replies with a one-key JSON object holding the boolean from ActivityLauncher.openUrl for the
     * given URL string.
     */
    public static void queryCanOpenUrl(Context context, JSONObject jSONObject, CompletionHandler completionHandler) {
        String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        JSONObject result = new JSONObject();
        try {
            if (ActivityLauncher.openUrl(context, optString)) {
                result.put(StringDecoder.decode(new byte[0], new byte[0]), true);
            } else {
                result.put(StringDecoder.decode(new byte[0], new byte[0]), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // complete is called even if the put failed, in which case the reply is "{}".
        completionHandler.complete(result.toString());
    }

    public static boolean isEthernetConnected() {
        NetworkInfo.State state;
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        if (connectivityManager == null) {
            return false;
        }
        // network type 9 is ethernet
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(9);
        if (networkInfo != null) {
            // CONNECTING counts as connected, so an ethernet link still being set up already makes
            // getNetworkType report ethernet.
            return (state = networkInfo.getState()) != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING);
        }
        return false;
    }

    /**
     * Queues a download from a JSON object with a silent flag (default false), a URL (default "")
     * and an id that defaults to the current time in milliseconds, so calls without an id each get
     * a distinct id.
     */
    public static void startDownload(JSONObject jSONObject) {
        boolean optBoolean = jSONObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
        String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
        String optString2 = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(System.currentTimeMillis()));
        CacheKey cacheKey = new CacheKey();
        cacheKey.setSilent(optBoolean);
        cacheKey.setUrl(optString);
        cacheKey.setId(optString2);
        CheckTask checkTask = CheckTask.create();
        checkTask.setFileProvider(new CacheFileProvider());
        // Only non-silent downloads get a DownloadNotifier listener; silent ones run with no
        // listener attached.
        if (!optBoolean) {
            checkTask.setListener(new DownloadNotifier());
        }
        checkTask.setInstallCreator(new NotificationInstallCreator());
        checkTask.setChecker(new FileCheckTask());
        TaskExecutor.getInstance().submit(cacheKey, checkTask);
    }

    /**
     * Routes through ARouter to the parsed URL; returns early for a null argument or an empty URL.
     */
    public static void navigateByUrl(JSONObject jSONObject, NavCallback navCallback) {
        if (jSONObject == null) {
            return;
        }
        String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        boolean optBoolean = jSONObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]));
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        try {
            Postcard build = ARouter.getInstance().build(Uri.parse(optString));
            // With the flag set, navigation passes the caller's NavCallback and a null context;
            // otherwise it navigates with no callback.
            if (optBoolean) {
                build.navigation(null, navCallback);
            } else {
                build.navigation();
            }
        } catch (Exception e) {
            // Routing errors are printed and swallowed, so the caller gets no signal of failure.
            e.printStackTrace();
        }
    }

    public static String getUserInfoJson() {
        // Serializes whatever the account service returns with fastjson.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getAccountService().getUserInfo());
    }

    /**
     * False for a null argument or empty URL; otherwise the answer comes from
     * AppHelper.resolveChannelSwitch.
     */
    public static boolean canOpenUrl(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (TextUtils.isEmpty(optString)) {
            return false;
        }
        return AppHelper.resolveChannelSwitch(AppHelper.getApplication(), optString);
    }

    /**
     * The reply, an empty JSON object "{}", is sent only when the account provider runs its
     * callback after logging out.
     */
    public static void logout(Context context, CompletionHandler completionHandler) {
        ComponentManager.Companion.getInstance().getAccountProvider()
                .logout(context, () -> completionHandler.complete(new JSONObject().toString()));
    }

    public static String getDataFromFile(JSONObject jSONObject) {
        return MmkvJsonCache.getCacheEntry(jSONObject);
    }

    public static void deleteDataFromFile(JSONObject jSONObject) {
        MmkvJsonCache.removeCacheEntry(jSONObject);
    }

    /**
     * Replies with the subset of the given items whose file is present and passes
     * AndroidUtils.isApkPackageValid; the check runs on a background executor because it lists
     * directories and inspects APK files.
     */
    public static void queryDownloadedFiles(JSONObject jSONObject, CompletionHandler completionHandler) {
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        // When the array key is missing, the method returns without ever calling the completion
        // handler.
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            ExecutorManager.getInstance().execute(() -> {
                try {
                    JSONArray downloadedItems = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = optJSONArray.getJSONObject(i);
                        String optString = item.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                        // The id defaults to the URL, so an item without an id is looked up by its
                        // URL.
                        String optString2 = item.optString(StringDecoder.decode(new byte[0], new byte[0]), optString);
                        // Each item names its own directory under the cache root, with a decoded
                        // default when the key is missing.
                        File[] listFiles = DirectoryFileLocator.cacheRootDir(item.optString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]))).listFiles();
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                // The first non-directory file whose name equals toFileName(id)
                                // ends the search for that item, whether or not the APK check
                                // passes.
                                if (file.getName().equals(DirectoryFileLocator.toFileName(optString2)) && !file.isDirectory()) {
                                    if (AndroidUtils.isApkPackageValid(AppHelper.getApplication(), file.getAbsolutePath())) {
                                        downloadedItems.put(item);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject result = new JSONObject();
                    result.put(StringDecoder.decode(new byte[0], new byte[0]), downloadedItems);
                    completionHandler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns null when the connectivity service is unavailable or there is no active network;
     * callers check for null.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean saveDataToFile(JSONObject jSONObject) {
        return MmkvJsonCache.saveCacheEntry(jSONObject);
    }

    /**
     * Starts a visible (non-silent) download into the directory named by the arguments and streams
     * its status to JavaScript; nothing is queued and the handler is never called when the URL is
     * empty.
     */
    public static void downloadFile(JSONObject jSONObject, final CompletionHandler completionHandler) {
        String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
        // As in queryDownloadedFiles, the id defaults to the URL and the directory has a decoded
        // default.
        String optString2 = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]), optString);
        String optString3 = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        if (!TextUtils.isEmpty(optString)) {
            CacheKey cacheKey = new CacheKey();
            cacheKey.setSilent(false);
            cacheKey.setUrl(optString);
            cacheKey.setId(optString2);
            CheckTask checkTask = CheckTask.create();
            checkTask.setFileProvider(new DirectoryFileLocator(optString3));
            checkTask.setChecker(new FileCheckTask());
            // Status codes sent back: 0 on start and 1 on progress via setProgressData, which
            // keeps the JS call open for more data, then -1 on error or 2 on success via complete,
            // which ends it.
            checkTask.setListener(new DownloadCallbackAdapter(new DownloadCallback() {
                @Override
                public void onError(Throwable th) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.complete(result.toString());
                }

                @Override
                public void onStart() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.setProgressData(result.toString());
                }

                @Override
                public void onSuccess(File file) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.complete(result.toString());
                }

                @Override
                public void onDownloadProgress(long j, long j2) {
                    JSONObject result = new JSONObject();
                    // The cast makes this a double division, so a zero total gives Infinity or NaN
                    // rather than an exception; e.g. 512 of 2048 bytes gives 0.25, formatted from
                    // 25.0 with a suffix appended.
                    double d = (double) j / j2;
                    // A ratio above 1, such as more bytes received than the reported total, is
                    // shown as a fixed decoded string instead of a percentage over 100.
                    String str = d > 1.0d ? StringDecoder.decode(new byte[0], new byte[0]) : String.format(StringDecoder.decode(new byte[0], new byte[0]), Double.valueOf(d * 100.0d)) + StringDecoder.decode(new byte[0], new byte[0]);
                    try {
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), j);
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), j2);
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), str);
                        result.put(StringDecoder.decode(new byte[0], new byte[0]), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.setProgressData(result.toString());
                }
            }));
            TaskExecutor.getInstance().submit(cacheKey, checkTask);
        }
    }

    /**
     * Reuses the dialog passed in, or creates one for the context's Activity, falling back to the
     * top tracked Activity; returns null if neither exists.
     */
    public static LoadingV2Dialog showLoadingDialog(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject jSONObject) {
        if (loadingV2Dialog == null) {
            Activity activityByContext = ActivityUtils.getActivityByContext(context);
            if (activityByContext == null) {
                activityByContext = ActivityTracker.getInstance().getTopActivity();
            }
            if (activityByContext != null) {
                loadingV2Dialog = new LoadingV2Dialog(activityByContext);
            }
        }
        if (loadingV2Dialog != null) {
            // Options are applied on every call, so a reused dialog takes the new image URL and
            // becomes non-cancelable again unless the flag is set.
            if (jSONObject != null) {
                loadingV2Dialog.setImageUrl(jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]), ""));
                loadingV2Dialog.setCancelable(jSONObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
            }
            loadingV2Dialog.show();
        }
        // The caller must keep the returned instance and later pass it to dismissLoadingDialog,
        // since this class keeps no reference to it.
        return loadingV2Dialog;
    }

    /**
     * Status bar height, read in pixels for the given activity and converted to
     * density-independent pixels.
     */
    public static double getActivityMetric(Activity activity) {
        return DensityUtils.pxToDp(WindowHelper.getStatusBarHeight(activity));
    }
}
