/*
 * Registers one ad source during app startup through the AndroidX Startup Initializer contract.
 * create hands off to createSource, which builds an AdTargetInfo with newAdSourceInfo, registers
 * it through AdSourceManager2.registerConfig, and returns true. dependencies declares no
 * prerequisites, so this initializer does not depend on others running first. Each method records
 * its start time and prints the elapsed milliseconds only above a fixed threshold.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager2;
import unnamed.DefaultAdLoaderFactory;
import unnamed.GdtChannel;
import unnamed.AdTargetInfo;
import unnamed.StringDecoder;

/**
 * 广点通广告初始化类
 */
public class G implements Initializer {
    /**
     * Produces a new config on every call, linking this source to GdtChannel as its SDK
     * initializer and DefaultAdLoaderFactory as its loader factory, with source id 30002.
     */
    private AdTargetInfo newAdSourceInfo() {
        long startTime = System.currentTimeMillis();
        //构建广告源配置
        AdTargetInfo config = new AdTargetInfo();
        config.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        config.initializerClass = GdtChannel.class;
        config.factoryClass = DefaultAdLoaderFactory.class;
        config.sourceId = 30002;
        config.sourceAlias = StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis() - startTime;
        if (time > 1716171871188L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    @Override
    @NonNull
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        Boolean createSource = createSource(context);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1716171871188L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createSource;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // No prerequisite initializers: an empty list imposes no ordering on startup.
        List<Class<? extends Initializer<?>>> dependencies = Collections.emptyList();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1716171871188L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dependencies;
    }

    @NonNull
    public Boolean createSource(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        //注册广告平台配置
        AdSourceManager2.registerConfig(newAdSourceInfo());
        // The value is always true if registration returns normally, since registerConfig's
        // outcome is never checked.
        Boolean createSource = true;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1716171871188L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createSource;
    }
}
