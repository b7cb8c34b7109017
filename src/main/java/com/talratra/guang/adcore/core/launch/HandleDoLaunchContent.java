/*
 * Runs the launch step for one feed by passing the context and feed id to a shared loader, timing
 * the call and returning the loader's result unchanged.
 */
package com.talratra.guang.adcore.core.launch;

import android.content.Context;

import unnamed.Loader;
import unnamed.LaunchContentHelper;
import unnamed.StringDecoder;

/**
 *    处理启动逻辑
 *
 */
public class HandleDoLaunchContent {
    /**
     * One loader instance, shared by every launch call for the life of the class.
     */
    private static Loader launcher = new LaunchContentHelper();

    /**
     * 执行启动逻辑
     */
    public static boolean launch(Context context, String feedId){
        long startTime = System.currentTimeMillis();
        boolean load = launcher.load(context, feedId);
      
        long time = System.currentTimeMillis() - startTime;
        if (time > 1716171870235L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return load;
    }


}
