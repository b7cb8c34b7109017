/*
 * Resolves an ad source by id from a source manager built from the global launch config, validates
 * it and starts it if it is not already running. Callers configure it through the chaining setters
 * setMinVersion and setPluginName, then call load with a Context. load reads both settings, so the
 * setters must run before it. isLoaded reports success only when the loaded flag is set and the
 * held source also reports itself started. reportFailure can clear that flag afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class PluginLoader {
    private final String pluginId;
    /**
     * Starting at Integer.MIN_VALUE means the version check in load rejects no code until
     * setMinVersion raises the floor.
     */
    private int minVersion = Integer.MIN_VALUE;
    private BaseAdLoader plugin;
    /**
     * Set to true in load once every check passes, and cleared only by reportFailure with empty
     * tips. The rejection paths in load leave it unchanged.
     */
    private boolean loaded;
    private String pluginName;

    public PluginLoader(String pluginId) {
        this.pluginId = pluginId;
        this.loaded = false;
    }

    public boolean isLoaded() {
        long start = System.currentTimeMillis();
        // Both the flag and the source's own state are needed. For example, after load sets loaded
        // but before doLoad has the source report started, this returns false.
        boolean result = loaded && plugin != null && plugin.isStarted();
        long elapsed = System.currentTimeMillis() - start;
        // The measured duration is compared with a fixed threshold and only printed to stdout when
        // exceeded. The returned value is never affected.
        if (elapsed > 1716171876745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns this for chaining. The name is used only in the log line written when load rejects a
     * source for its version.
     */
    public PluginLoader setPluginName(String pluginName) {
        long start = System.currentTimeMillis();
        this.pluginName = pluginName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void reportFailure(String tips, String msg) {
        long start = System.currentTimeMillis();
        // With non-empty tips nothing is logged and loaded keeps its value.
        if (TextUtils.isEmpty(tips)) {
            AppLog.logErrorWithReport(msg);
            this.loaded = false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void load(Context context) {
        long start = System.currentTimeMillis();
        final LaunchConfig config = AppBootstrap2.getAppConfig();
        // A null context ends the call silently, without logging or changing any field.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (config == null) {
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Runs before the source lookup, so it happens on every call with a context and config,
        // even when a later check rejects the source.
        AdSourceConfigManager.init(context);

        // The field is overwritten before validation, so a source rejected below is still held.
        // isLoaded stays false for it unless loaded was already true.
        plugin = AdSourceManager2.getInstance(config).getSource(pluginId);
        if (plugin == null) {
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Sources of either of these two types are refused and logged without being started.
        if (plugin instanceof PerfCheckedBase || plugin instanceof AdSourceAdapter2) {
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdVersionRegistry.AdVersionInfo cand = AdVersionRegistry.loadVersionInfo(pluginId);
        // A missing version entry passes. With minVersion 5 and a code of 3, the source is
        // rejected and the log includes pluginName.
        if (cand != null && cand.getCode() < minVersion) {
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginName);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set before the started check so that an already started source counts as loaded without
        // a second doLoad.
        loaded = true;

        if (plugin.isStarted()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only reached for a source that passed every check and is not yet started. The same
        // config used for the lookup is passed on.
        plugin.doLoad(context, config);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this for chaining. Must be called before load to take effect for that load.
     */
    public PluginLoader setMinVersion(int minVersion) {
        long start = System.currentTimeMillis();
        this.minVersion = minVersion;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
