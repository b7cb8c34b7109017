/*
 * Runs one-time SDK startup from a static entry point. init returns early with a warning if it has
 * already set its flag or the process is not the main one. Otherwise it checks the environment,
 * initialises the scene modules and sets the debug flag from the config. It then installs a
 * DefaultAdLoadCallback and updates the content network controller. getConfig hands out that
 * shared callback and falls back to a fresh TimingAdLoadCallback while init has not yet assigned
 * it.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

public final class SdkBootstrap {

    /**
     * Set before any setup step runs, so later init calls return early even if one of those steps
     * throws.
     */
    private static boolean initialized;

    /**
     * Stays null until init assigns it after module setup; getConfig falls back to another
     * callback while it is null.
     */
    private static AdLoadCallback sharedConfig;

    /**
     * Throwing here blocks instantiation even through reflection; the class offers only static
     * members.
     */
    private SdkBootstrap() {
        throw new RuntimeException(SdkBootstrap.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * config may be null: the modules still receive it, and debug logging is then switched off.
     */
    public static void init(Application app, AdConfig5 config) {
        long start = System.currentTimeMillis();
        if (initialized) {
            AppLog.logWarning(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Returns before setting the flag, so a non-main process never marks itself initialised.
        if (!AppUtils.isMainProcess(app)) {
            AppLog.logWarning(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        initialized = true;
        // The check reads AppLog.isDebug(), which this method sets only later at setDebug, so it
        // sees the debug state from before this call.
        checkSdkEnvironment();
        SceneModuleRegistry.initModules(app, config);
        AppLog.setDebug(config != null && config.isEnabled());
        // Created once per successful init and returned by every later getConfig call.
        sharedConfig = new DefaultAdLoadCallback();
        ContentNetworkController.update(app);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Only enforced while debug logging is on.
    private static void checkSdkEnvironment() {
        long start = System.currentTimeMillis();
        if (!AppLog.isDebug()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Throws only when both the main and the fallback environment checks fail; either one
        // passing is enough.
        if (!AppUtils.isEnvironmentSupported() && !AppUtils.isFallbackEnvironmentSupported()) {
            RuntimeException runtime = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw runtime;
        }
        // The registered AppConfig2 must report at least 30001. A value of 30000 logs an error and
        // throws, while 30001 passes.
        if (ServiceRegistry.get(AppConfig2.class).getSDKVersionCode() < 30001) {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException runtime2 = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw runtime2;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getSdkName() {
        long start = System.currentTimeMillis();
        String sdkName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkName;
    }

    public static int getSdkVersionCode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed code for this build, separate from the AppConfig2 value checked in
        // checkSdkEnvironment.
        return 3001;
    }

    @NonNull
    public static AdLoadCallback getConfig() {
        long start = System.currentTimeMillis();
        AdLoadCallback config = sharedConfig;
        // Before init assigns the shared callback, each call logs a warning and builds a new
        // TimingAdLoadCallback that is not stored, so repeated early calls get different
        // instances.
        if (config == null) {
            AppLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoadCallback.TimingAdLoadCallback timingAdLoadCallback = new AdLoadCallback.TimingAdLoadCallback();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return timingAdLoadCallback;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
