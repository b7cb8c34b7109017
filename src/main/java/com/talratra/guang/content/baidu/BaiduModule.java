/*
 * Initializes a Baidu content SDK module and, as a ContentLoaderFactory, creates
 * BaiduContentLoader instances for it. nativeInit registers an ActivityTimingCallbacks at most
 * once per instance, then loads a plugin through SceneFactory and reports success as whether that
 * plugin is loaded. loadInfo hands a new loader and a channel list to the style listener, but only
 * after checkInit passes and a listener exists. getCode returns the fixed code 3001.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTimingCallbacks;
import unnamed.AdConfig5;
import unnamed.BaiduContentLoader;
import unnamed.ContentFragmentProvider;
import unnamed.ContentDataListener;
import unnamed.ContentLoaderFactory;
import unnamed.PluginLoader;
import unnamed.SceneFactory;
import unnamed.SdkInitializer;
import unnamed.StringDecoder;
import unnamed.TextConfig;

public final class BaiduModule extends SdkInitializer implements ContentLoaderFactory {

    public static final String moduleTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts true and is cleared on the first nativeInit, so repeated calls on one instance do not
     * register the lifecycle callbacks twice.
     */
    private boolean lifecycleCallbacksPending = true;

    @Override
    public int getCode() {
        long zeroStartTime = System.currentTimeMillis();
        int returnInt = 3001;
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876761L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInt;
    }

    @Override
    public String codeName() {
        long zeroStartTime = System.currentTimeMillis();
        String returnString = StringDecoder.decode(new byte[]{}, new byte[]{});
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876761L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }

    @Override
    public ContentFragmentProvider createLoader(Context context, TextConfig config, ContentConfig info) {
        long zeroStartTime = System.currentTimeMillis();
        ContentFragmentProvider loader = new BaiduContentLoader(context, config, info);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876761L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public boolean nativeInit(Application context, AdConfig5 params) {
        long zeroStartTime = System.currentTimeMillis();
        //检查生命周期注册
        if (lifecycleCallbacksPending) {
            lifecycleCallbacksPending = false;
            context.registerActivityLifecycleCallbacks(new ActivityTimingCallbacks());
        }
        // The plugin loader is configured with minimum version 30000 and a plugin name before load
        // is called.
        PluginLoader pluginLoader = SceneFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMinVersion(30000)
                .setPluginName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pluginLoader.load(context);
        // The result depends only on isLoaded after load, so a plugin that fails to load makes
        // nativeInit return false.
        boolean returnBoolean = pluginLoader.isLoaded();
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876761L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBoolean;
    }

    @Override
    public void loadInfo(Context context, TextConfig config, ContentConfig info) {
        long zeroStartTime = System.currentTimeMillis();
        // If the module is not initialized, it returns silently and the listener receives no
        // callback.
        if (!checkInit()) {
            long zeroStartEnd = System.currentTimeMillis();
            long zeroStartInt = zeroStartEnd - zeroStartTime;
            if (zeroStartInt > 1716171876761L) {
                System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Without a style listener there is nowhere to deliver the loader, so none is built.
        ContentDataListener listener = config.getStyle();
        if (listener == null) {
            long zeroStartEnd = System.currentTimeMillis();
            long zeroStartInt = zeroStartEnd - zeroStartTime;
            if (zeroStartInt > 1716171876761L) {
                System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<String> channelIds = info.channelIds;
        // Only a null list is replaced, with the single default "1090"; an empty list passes
        // through unchanged.
        if (channelIds == null) {
            channelIds = new ArrayList<>();
            channelIds.add(String.valueOf(1090));
        }
        // Each call delivers a newly built loader together with the channel ids.
        listener.onLoaded(new BaiduContentLoader(context, config, info), channelIds);

        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876761L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
