package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import unnamed.AppBootstrap;
import unnamed.ClassMappingRegistrar;
import unnamed.ServiceRegistry;

/**
 * The app's start: registers the module holders (ad, launcher, billing, auth, pay) and creates them
 * for this application, then runs the start-up manager, which sets up the stores, the SDKs and the
 * foreground tracker; opening {@link MainActivity} starts the rest.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.init(this);
        ClassMappingRegistrar.registerAll();
        ServiceRegistry.initAll(this);
        AppBootstrap.getInstance().onCreate();
    }
}
