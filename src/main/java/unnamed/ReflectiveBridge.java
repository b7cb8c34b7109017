/*
 * Reaches classes and methods that are looked up by name at runtime through reflection, so none of
 * them is referenced directly at compile time. invokeStringMethod gets an instance from a static
 * no-argument method, then calls a two-String method on it. getConfigInt and getConfigString both
 * route through it. The remaining methods each resolve their own class: they start activity or
 * application setup, or fetch log configuration. Exceptions are caught and printed, and callers
 * receive null or -1 instead of an exception.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectiveBridge {

    // Looks up a singleton reflectively and calls its (String, String) method on it.
    private static String invokeStringMethod(String method, String arg2) {
        long start = System.currentTimeMillis();
        try {
            Class<?> activateContext = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A static method with no parameters is invoked with a null receiver and supplies the
            // instance used below.
            Object acInfo = activateContext.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(null);
            // getDeclaredMethod finds only methods declared on that class itself, and
            // setAccessible lets non-public ones be called.
            Method stringMethod = activateContext.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.class, String.class);
            stringMethod.setAccessible(true);
            // The cast fails if the target returns a non-String. That exception is caught and the
            // method returns null.
            String result = (String) stringMethod.invoke(acInfo, method, arg2);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    public static int getConfigInt() {
        long start = System.currentTimeMillis();
        try {
            String value = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null result skips parsing and falls through to -1. A non-numeric string throws
            // NumberFormatException, which is caught, so that also yields -1. A stored value of -1
            // cannot be told apart from these failures.
            if (value != null)
                return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return -1;
    }

    public static void initActivity(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The class must declare a constructor taking exactly an Activity. A fresh instance is
            // built on every call and discarded after its setup method runs.
            Constructor<?> constructor = clazz.getDeclaredConstructor(Activity.class);
            Object acInfo = constructor.newInstance(activity);
            Method initMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            initMethod.setAccessible(true);
            initMethod.invoke(acInfo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getConfigString() {
        long start = System.currentTimeMillis();
        try {
            // Passes null as the second argument. No catch is needed here because
            // invokeStringMethod already catches Exception and returns null.
            String r = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            return r;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static LogConfigE[] getLogConfigs() {
        long start = System.currentTimeMillis();
        try {
            Class<?> configClazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method m = configClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            m.setAccessible(true);
            // Returns null whenever the class, method or cast fails, so callers must check for
            // null before iterating.
            LogConfigE[] r = (LogConfigE[]) m.invoke(null);
            return r;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return null;
    }

    public static void initApplication(Application application) {
        long start = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method m = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            m.setAccessible(true);
            // The static getter yields the instance on which the Application setup method is then
            // invoked.
            Object o = m.invoke(null);

            // Looks up a method taking exactly an Application. If either lookup fails, setup is
            // skipped and only a stack trace is printed.
            Method initMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            initMethod.setAccessible(true);
            initMethod.invoke(o, application);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
