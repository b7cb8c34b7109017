/*
 * Keeps one ad controller per ad id from JSON configs, loads and shows ads, and reports each
 * lifecycle event back as a JSON string through a per-ad callback. loadAd must run first for an
 * id: it creates the controller, registers a listener and fills adViews, which showLoadedAd,
 * hideAd, dismissAd and deferAction then look up by id. Load state lives in adLoaded per instance,
 * while loadPending and lastClosedTime are static and so shared by every manager. deferAction
 * stores a Runnable that runs only if a later show fails with the configured fallback code.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSlotManager {
    /**
     * Static, so shared by all instances: set true in onAdShowed and cleared by onAdClosed or by a
     * show failure that is not the fallback code.
     */
    private static boolean loadPending;
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Set only in onAdClosed when loadPending was true, as milliseconds from
     * System.currentTimeMillis(); it stays 0 until an ad has been shown and closed.
     */
    private static long lastClosedTime = 0;
    private HashMap<String, AdController> adViews = new HashMap<>();
    /**
     * Reset to false at the start of every loadAd and set true only by onAdLoaded, so showLoadedAd
     * refuses an ad that is reloading.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<>();


    /**
     * Set by destroy() and never cleared; only the show and store steps check it, and loading,
     * hiding and dismissing still work afterwards.
     */
    private boolean destroyed;
    private Activity activity;
    /**
     * Holds at most one action per ad id; a second deferAction for the same id replaces the first
     * before it runs.
     */
    private HashMap<String, Runnable> pendingActions = new HashMap<>();

    public AdSlotManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Records the action before display is called, so a show failure raised during display can
     * already find it.
     */
    private void storePendingAction(String adId, Runnable action, AdController ad) {
        if (destroyed) {
            return;
        }
        pendingActions.put(adId, action);
        ad.display(this.activity);
    }

    /**
     * Called through DelayedTaskRunner.post, so the destroyed check runs when the task runs rather
     * than when it was posted.
     */
    private void showAd(int format, JSONObject adObject, AdController ad) {
        if (destroyed) {
            return;
        }
        // Prefers the activity currently on top and falls back to the one passed to the
        // constructor when none is reported.
        Activity resumedActivity = ActivityUtils.getTopActivity();
        if (resumedActivity == null) {
            resumedActivity = this.activity;
        }
        // Format 1 hands the whole JSON to the ad component; any other format reads one boolean
        // from the config, defaulting to false, into the controller's animate parameter before
        // show.
        if (format == 1) {
            ComponentManager.Companion.getInstance().getAdComponent().
                showAd(resumedActivity, adObject, ad);
        } else {
            boolean isAnimate = adObject.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
            ad.getParams().setAnimate(isAnimate);
            ad.show(resumedActivity);
        }
    }

    /**
     * 展示已加载完成的广告
     * @param adObject 广告配置JSON对象
     */
    public void showLoadedAd(JSONObject adObject) throws JSONException {
        if (adViews == null) {
            return;
        }
        String adId = adObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        int format = adObject.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        AdController ad = adViews.get(adId);
        // Both a controller and a true adLoaded entry are needed; a missing id, a load still in
        // progress or a failed load all do nothing silently.
        if (ad != null && Boolean.TRUE.equals(adLoaded.get(adId))) {
            DelayedTaskRunner.post(() -> showAd(format, adObject, ad), false);
        }
    }

    /**
     * 加载广告
     * @param adObject 广告配置JSON对象
     * @param callback 状态回调
     */
    public AdController loadAd(JSONObject adObject, JsCallback callback) throws JSONException {

        // A null config returns null without touching any map.
        if (adObject == null) return null;
        if (adViews == null) return null;

        final String adId = adObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Built once per id on first load and captured by the listener, so every later callback
        // writes into this same object; a message added by onAdShowFailed stays in the JSON sent
        // by later events.
        final JSONObject cachedDataObj = new JSONObject();
        cachedDataObj.put(StringDecoder.decode(new byte[]{},new byte[]{}), adId);
        AdController ad = adViews.get(adId);
        // Runs even when the controller already exists, so the reload path below also blocks
        // showLoadedAd until the next onAdLoaded.
        adLoaded.put(adId, false);
        // Only the first load for an id creates a listener, so the callback and cachedDataObj
        // captured then keep receiving events; the callback passed to a later loadAd for the same
        // id is not used.
        if (ad == null) {
            AdRequest request = new AdRequest();
            request.setActivity(this.activity);
            request.setAdId(adId);
            // 定义广告监听器
            AdListener2 listener = new AdListener2() {

                // A failure whose code equals the configured fallback code runs and removes the
                // pending action, sends nothing to the callback and leaves loadPending untouched;
                // any other code sends status 5 with the error message and clears loadPending.
                @Override
                public void onAdShowFailed(StatusInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int code = errorInfo.getCode();
                    if (code == ComponentManager.Companion.getInstance().getAdConfig().getFallbackCode()) {
                        Runnable pendingAction = pendingActions.get(adId);
                        if (pendingAction != null) {
                            pendingAction.run();
                            pendingActions.remove(adId);
                        }
                        return;
                    }
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loadPending = false;
                }

                @Override
                public void onAdLoaded() {
                    // The flag is set before the callback so that a showLoadedAd issued from
                    // inside the callback already sees the ad as loaded.
                    adLoaded.put(adId, true);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String adOnClickMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // A successful show discards the pending action without running it, so
                    // deferred actions run only on the fallback failure path.
                    Runnable pendingAction = pendingActions.get(adId);
                    if (pendingAction != null) {
                        pendingActions.remove(adId);
                    }
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Marks an ad as on screen until onAdClosed; the tracking calls after it read
                    // the controller back from adViews by id.
                    loadPending = true;
                    if (SettingsConstants.CHANNEL.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Companion.getInstance().trackAdShow(adViews.get(adId));
                        SensorsMustangAD.Companion.getInstance().trackAdImpression(adViews.get(adId));

                        SensorsMustangAD.Companion.getInstance().trackAdPosition(adViews.get(adId), adId);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 关闭广告后重置状态
                    if (loadPending) {
                        // Only a close that follows a show updates lastClosedTime, and it clears
                        // the flag so a repeated close does not move the timestamp again.
                        loadPending = false;
                        lastClosedTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardVerified() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoSkipped() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        cachedDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(cachedDataObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            // A missing format reads as -1, which takes the plain createAd path below.
            int adFormat = adObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (adFormat == 1) {
                // Both values default to -1, and only when both are present is the config path
                // used; otherwise format 1 falls back to createAd.
                double x = adObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                double y = adObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                if (x != -1 && y != -1) {
                    int screenWidth = ScreenUtils.getScreenWidth();
                    int screenHeight = ScreenUtils.getScreenHeight();
                    FrameLayout container = new FrameLayout(this.activity);
                    container.setLeft(0);
                    // x and y scale the screen size, so x = 0.5 on a 1080-pixel-wide screen sets
                    // the right edge to 540.
                    container.setRight((int) (screenWidth * x));
                    container.setTop(0);
                    container.setBottom((int) (screenHeight * y));
                    request.setContainer(container);
                    ad = ComponentManager.Companion.getInstance().getAdComponent().
                            createAdFromConfig(this.activity, adObject, listener);
                    String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
                    adViews.put(adId, ad);
                    // This branch returns before ad.load(), so a config-built ad is stored but not
                    // loaded here.
                    return ad;
                } else {
                    ad = ComponentManager.Companion.getInstance().getAdComponent().
                            createAd(request, listener);
                    String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
                    adViews.put(adId, ad);
                }
            } else {
                ad = ComponentManager.Companion.getInstance().getAdComponent().
                        createAd(request, listener);
                String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
                adViews.put(adId, ad);
            }
        }
        // Reached both for newly created controllers from createAd and for existing ones, so
        // calling loadAd again with the same id reloads the same controller.
        ad.load();
        return ad;
    }

    /**
     * 隐藏广告
     * @param adObject 广告配置JSON对象
     * @return 是否成功执行
     */
    public boolean hideAd(JSONObject adObject) {
        if (adObject == null) {
            return false;
        }

        String adId = adObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // A missing id reads as an empty string and is rejected before the map lookup.
        if (TextUtils.isEmpty(adId)) {
            return false;
        }

        // Hiding leaves the controller in adViews, so it can be shown again without reloading.
        final AdController adView = adViews.get(adId);
        if (adView != null) {
            adView.hide();
            StringDecoder.decode(new byte[]{},new byte[]{});
            return true;
        }

        return false;
    }
    /**
     * Only sets the flag; controllers and pending actions stay in their maps.
     */
    public void destroy() {
        this.destroyed = true;
    }

    /**
     * 关闭指定广告
     * @param adObject 广告配置JSON对象
     * @return 是否成功执行
     */
    public boolean dismissAd(JSONObject adObject) {
        if (adObject == null) {
            return false;
        }

        String adId = adObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }

        // Like hideAd, returns true only when a controller exists for the id, and the entry is
        // kept in adViews after dismiss.
        AdController adView = adViews.get(adId);
        if (adView != null) {
            adView.dismiss();
            StringDecoder.decode(new byte[]{},new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * 展示广告并登记待执行的操作
     * @param adObject 广告配置JSON对象
     * @param action 需要执行的Runnable
     */
    public void deferAction(JSONObject adObject, Runnable action) {
        // 校验参数
        if (adObject == null) {
            return;
        }

        // 校验广告视图容器
        if (adViews == null) {
            return;
        }

        // Does nothing unless loadAd has already registered a controller for this id; unlike
        // showLoadedAd, it does not check adLoaded.
        final String adId = adObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        final AdController adView = adViews.get(adId);

        if (adView != null) {
            DelayedTaskRunner.post(() -> storePendingAction(adId, action, adView), false);
        }
    }

    /**
     * Read by other code as a global flag, so any instance's shown ad makes it true for all.
     */
    public static boolean isLoadPending() {
        return loadPending;
    }

    /**
     * Returns 0 until some ad shown by any instance has been closed.
     */
    public static long getLastClosedTime() {
        return lastClosedTime;
    }
}
