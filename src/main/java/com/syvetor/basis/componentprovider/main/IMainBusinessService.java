/*
 * Declares, as an ARouter IProvider, the hooks and queries the main module calls on a business
 * module: forwarded activity lifecycle and results, ad load and close events, permission and
 * privacy steps, channel and mode flags, and factories for home fragments. Most answers come back
 * as return values. Navigation and the permission steps instead take a callback or Runnables, so
 * their outcome reaches the caller through those objects. Being an IProvider, an implementation
 * also receives ARouter's init(Context) call.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.talratra.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.AdController;
import unnamed.BackgroundTask;
import unnamed.Callback2;
import unnamed.NavTarget;
import unnamed.PermissionCallback;
import unnamed.PrivacyConfig;
import unnamed.TrackingInfo;

/**
 * What the main (start, splash, home) module asks of the business module behind it: the business module
 * provides it as an ARouter provider and the main module reaches it through
 * {@code ComponentManager.getInstance().getDebugService()} (see {@code ComponentManager}).
 */
public interface IMainBusinessService extends IProvider {

    /** Hears the fragment a navigation produced. */
    interface Callback {
        void onResult(LayoutBaseFragment fragment);
    }

    void initTracker();

    void initVideoPlayer();

    boolean isVipUser();

    String getAdChannel();

    boolean isNightMode();

    DebugModel getDebugModel();

    String getStartupUrl();

    void onActivityRestored(Activity activity, Bundle savedInstanceState);

    String getDefaultUrl();

    void applyRemoteConfig(JSONObject config);

    void applyUserGroupConfig(JSONObject config);

    void applyUserProfile(JSONObject config);

    void onAdLoaded(AdController ad);

    void onAdClosed(AdController ad);

    boolean isLoginRequired();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestResult(int requestCode, int resultCode, Intent data);

    void requestPermissionWithCallbacks(Activity activity, Runnable onReady, Runnable onSkip);

    boolean isDebugMode();

    void runAfterCheck(Activity activity, Runnable onSuccess);

    boolean isMainTabEnabled();

    void onSwitchChanged(boolean enabled);

    PrivacyConfig getPrivacyConfig();

    void onAppBackground();

    boolean isDramaChannel();

    boolean isPrivacyNotAgreed(String errMsg);

    boolean isSplashEnabled();

    void setListener(TrackingInfo trackingInfo);

    String getChannelValue();

    LayoutBaseFragment createHomeFragment(NavTarget target);

    Callback2<Boolean> getPermissionObservable();

    /**
     * The fragment comes back through listener rather than as a return value, so callers must put
     * their follow-up work in Callback.onResult.
     */
    void navigateToFragment(Activity activity, NavTarget target, Callback listener);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void setupActivityBars(Activity activity);

    boolean isSpecialChannel();

    void restoreStatusBar(Activity activity);

    /**
     * This flag and checkSplashPermission return a boxed Boolean, unlike the primitive flags, so
     * they can yield null and callers must check before unboxing.
     */
    Boolean getSplashFlag();

    void requestPermissionThen(PermissionCallback callback);

    BackgroundTask getBackgroundTask();

    boolean isC2CUpgradeNeeded();

    boolean scheduleBuyJump();

    void onActivityStopped(Activity activity);

    void onAppResumed();

    void applyPackageEnvironment();

    void readPendingUrl(Activity activity, Intent intent);

    Boolean checkSplashPermission();
}
