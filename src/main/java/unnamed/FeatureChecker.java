/*
 * Reads a boolean switch through reflection: it calls a static no-argument getter for an instance,
 * then a no-argument getter on that instance. It reports false whenever any step fails.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class FeatureChecker {

    /**
     * 通过反射读取一个布尔开关，失败时返回false。
     */
    public static boolean isFeatureEnabled() {
        try {
            // Below API 21 the switch is never looked up and is treated as off.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method instanceGetter = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceGetter != null) {
                // Invoking with a null receiver means the first method must be static. A null
                // result skips the flag lookup and falls through to false.
                Object instance = instanceGetter.invoke(null);
                if (instance != null) {
                    Method flagGetter = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (flagGetter != null) {
                        Object o = flagGetter.invoke(instance);
                        if (o instanceof Boolean) {
                            return (Boolean) o;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Missing classes, missing methods, access failures and exceptions thrown by the
            // invoked methods all end here. They are printed only in debug builds.
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
