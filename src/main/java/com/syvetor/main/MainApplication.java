/*
 * onCreate runs the start-up steps in a fixed order: the utility, storage and router libraries,
 * the class mappings and service registry, the ad component, the bootstrap, and last the business
 * service, which is initialised and then given lifecycle callbacks. BusinessLifecycle turns
 * activity starts and stops into app-level foreground and background calls, reporting only
 * changes.
 */
package com.syvetor.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import unnamed.MmkvManager;
import unnamed.AdRequest2;
import unnamed.AdSdkComponent;
import unnamed.AppBootstrap;
import unnamed.ClassMappingRegistrar;
import unnamed.ClassMappingRegistrar2;
import unnamed.ServiceRegistry;

/**
 * The app's start: registers the module holders (ad, launcher, billing, auth, pay; the SDK side's
 * settings, user and ad bridges) and creates them for this application, then runs the start-up manager,
 * which sets up the stores, the SDKs (limited until the user has agreed to the privacy policy) and the
 * foreground tracker; then starts the drama module's main business service and hands it the activities'
 * lifecycle and the app's background and foreground changes; opening {@link MainActivity} starts the rest.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, because ActivityUtils, used elsewhere for the top activity and the activity
        // list, only knows the activities tracked after this call.
        Utils.init(this);
        MmkvManager.getInstance().init();
        ARouter.init(this);
        // ARouter's own services (the injector of @Autowired extras): their group is found by the dex scan on a device
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ClassMappingRegistrar.registerAll();
        ClassMappingRegistrar2.registerAll();
        ServiceRegistry.initAll(this);
        ComponentManager.getInstance().setAdComponent(new AdSdkComponent());
        AppBootstrap.getInstance().onCreate();
        AppBootstrap.getInstance().initialize(new AdRequest2());
        IMainBusinessService business = ComponentManager.getInstance().getDebugService();
        business.init(this);
        business.initTracker();
        business.initVideoPlayer();
        // Registered at the end of onCreate, before any activity exists, so the business service
        // sees every activity's lifecycle.
        registerActivityLifecycleCallbacks(new BusinessLifecycle(business));
    }

    /**
     * Hands the activities' lifecycle to the business service, and the app's going to the background and coming back
     * as the foreground tracker (registered before this) sets them on the hub; the start counts as in the foreground.
     */
    private static final class BusinessLifecycle implements ActivityLifecycleCallbacks {
        private final IMainBusinessService business;
        /**
         * Starts true, so a start while navigation is not blocked counts as no change and sends no
         * onAppResumed.
         */
        private boolean foreground = true;

        BusinessLifecycle(IMainBusinessService business) {
            this.business = business;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            business.onActivityCreated(activity);
            // A saved state is passed only when the activity is being recreated, which is when the
            // restore call is made.
            if (savedInstanceState != null) {
                business.onActivityRestored(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Starts and stops both re-check, since either can change the state.
            followForeground();
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The business service hears of the stop before the foreground re-check runs.
            business.onActivityStopped(activity);
            followForeground();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            business.onActivityDestroyed(activity);
        }

        private void followForeground() {
            // The app counts as in the foreground exactly when the app provider's
            // isNavigationBlocked() is false.
            boolean now = !ComponentManager.getInstance().getAppProvider().isNavigationBlocked();
            // Only a change is reported: two stops in a row while the flag stays blocked give one
            // onAppBackground, not two.
            if (now != foreground) {
                foreground = now;
                if (now) {
                    business.onAppResumed();
                } else {
                    business.onAppBackground();
                }
            }
        }
    }
}
