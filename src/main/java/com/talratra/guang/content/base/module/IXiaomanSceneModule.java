/*
 * Declares the calls that load a fragment and an entrance object for a scene. DefaultModule is the
 * fallback implementation: each method logs one shared error message and then returns a newly
 * built placeholder instead of null. The slot, scene and string arguments are ignored.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.StringDecoder;
import unnamed.SdkProvider;
import unnamed.AppLog;

@Keep
public interface IXiaomanSceneModule extends SdkProvider {

    XiaomanFragment loadFragment(Activity activity, String slotId, String slotType, String sceneId);

    XiaomanEntrance loadEntrance(String st);

    @Keep
    final class DefaultModule extends SdkProvider.DefaultSdkProvider implements IXiaomanSceneModule {
        /**
         * Decoded once at class initialization and shared by both loaders.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        @Override
        public XiaomanFragment loadFragment(Activity activity, String slotId, String slotType, String sceneId) {
            long startTime = System.currentTimeMillis();
            AppLog.logError(ERROR_MSG);
            // Each call builds a new SimpleXiaomanFragment, so two calls never return the same
            // instance; slotId, slotType and sceneId have no effect on it.
            XiaomanFragment xiaomanFragment = new XiaomanFragment.SimpleXiaomanFragment();
            long stopTime = System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1716171876734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return xiaomanFragment;
        }

        @Override
        public XiaomanEntrance loadEntrance(String st) {
            long startTime = System.currentTimeMillis();
            AppLog.logError(ERROR_MSG);
            // The st argument is ignored; the caller always gets a new FunctionXiaomanEntrance.
            XiaomanEntrance xiaomanEntrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long stopTime = System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1716171876734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return xiaomanEntrance;
        }
    }
}
