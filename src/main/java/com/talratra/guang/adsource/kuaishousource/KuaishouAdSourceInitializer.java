/*
 * Builds a description of one ad source and registers it with AdSourceManager2 as an androidx App
 * Startup initializer. create delegates to registerSource, which builds a fresh AdTargetInfo in
 * newAdSourceInfo, passes it to AdSourceManager2.registerConfig, and hands true back as the
 * component's startup result. dependencies returns an empty list, so Startup does not need to run
 * any other initializer first.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager2;
import unnamed.AdTargetInfo;
import unnamed.DefaultAdLoaderFactory2;
import unnamed.KsChannel;
import unnamed.StringDecoder;

/**
 * 快手广告源
 */
public class KuaishouAdSourceInitializer implements Initializer {

    /**
     * Builds a new record on every call with the fixed sourceId 30002, so calling registerSource
     * twice passes registerConfig two records with the same id.
     */
    private AdTargetInfo newAdSourceInfo() {
        long zeroStartTime = System.currentTimeMillis();
        AdTargetInfo adSource = new AdTargetInfo();
        adSource.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Both the initializer and the loader factory are stored as Class references, so no
        // instance of either is created here.
        adSource.initializerClass = KsChannel.class;
        adSource.factoryClass = DefaultAdLoaderFactory2.class;
        adSource.sourceId = 30002;
        adSource.sourceAlias = StringDecoder.decode(new byte[]{}, new byte[]{});
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171870306L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // The Boolean from registerSource becomes the value App Startup keeps for this component.
        long zeroStartTime = System.currentTimeMillis();
        Boolean returnBoolean = registerSource(context);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171870306L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBoolean;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long zeroStartTime = System.currentTimeMillis();
        // The empty list is immutable and means this initializer has no declared ordering against
        // any other initializer.
        List<Class<? extends Initializer<?>>> dependencies = Collections.emptyList();
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171870306L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dependencies;
    }

    @NonNull
    public Boolean registerSource(@NonNull Context context) {
        long zeroStartTime = System.currentTimeMillis();
        AdSourceManager2.registerConfig(newAdSourceInfo());
        Boolean returnBoolean = true;
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171870306L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBoolean;
    }
}
