package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;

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
 * foreground tracker; opening {@link MainActivity} starts the rest.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MmkvManager.getInstance().init();
        ARouter.init(this);
        ClassMappingRegistrar.registerAll();
        ClassMappingRegistrar2.registerAll();
        ServiceRegistry.initAll(this);
        ComponentManager.getInstance().setAdComponent(new AdSdkComponent());
        AppBootstrap.getInstance().onCreate();
        AppBootstrap.getInstance().initialize(new AdRequest2());
    }
}
