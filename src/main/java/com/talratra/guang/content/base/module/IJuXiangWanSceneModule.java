/*
 * Declares the calls for starting a scene SDK: start it with an Activity and a SceneConfig, set
 * the label it shows, and set a listener. DefaultModule is the fallback implementation, and each
 * of its three methods only writes one shared error message through AppLog. None of them keeps its
 * arguments or starts anything.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.StringDecoder;
import unnamed.SceneListener;
import unnamed.SdkProvider;
import unnamed.AppLog;

@Keep
public interface IJuXiangWanSceneModule extends SdkProvider {

    void startSdk(Activity activity, SceneConfig config);

    void setShowModule(JuXiangWanLabel showModule);

    void setListener(SceneListener listener);

    @Keep
    final class DefaultModule extends SdkProvider.DefaultSdkProvider implements IJuXiangWanSceneModule {
        /**
         * Decoded once when the class initializes and shared by all three methods, so each call
         * reuses the same message.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        @Override
        public void setListener(SceneListener listener) {
            long startTime = System.currentTimeMillis();
            // The listener is neither stored nor called, so nothing set here ever receives events
            // from this implementation.
            AppLog.logError(ERROR_MSG);
            long stopTime = System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1716171876733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel showModule) {
            long startTime = System.currentTimeMillis();
            // The label is dropped; only the error log line is written.
            AppLog.logError(ERROR_MSG);
            long stopTime = System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1716171876733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            long startTime = System.currentTimeMillis();
            // Neither the Activity nor the config is touched, so nothing starts and nothing is
            // held after the call.
            AppLog.logError(ERROR_MSG);
            long stopTime = System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1716171876733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
