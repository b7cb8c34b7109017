/*
 * Holds splash-ad settings in one shared instance: setters keep non-empty config strings in memory
 * and persist them in the default MMKV store, and resolvers pick the entry that applies to the
 * current user through CodeVerifier. getTimeout finds the timeout for the user's group in a JSON
 * list, reading it back from storage when memory is empty. getConfiguredValue prefers the server
 * config and falls back to the parsed fallback entries.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 开屏广告设置
 */
public class SplashSettings {

    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Assigned from InstanceHolder, so getInstance and InstanceHolder.getInstance return the same
     * object.
     */
    private static final SplashSettings INSTANCE = InstanceHolder.getInstance();
    private String primaryConfig;
    private String fallbackConfig;
    private String secondaryConfig;
    private String timeoutJson;
    private final MMKV storage;

    /**
     * -1 means not yet resolved; once getTimeout sets any other value it is kept for the life of
     * the instance, so a later setTimeoutJson does not change the result.
     */
    private int cachedTimeout = -1;
    /**
     * Distinct from -1 so that a failed lookup is cached too and not repeated on every call.
     */
    private final int DISABLED_TIMEOUT = -2;

    public int getTimeout() {
        if (cachedTimeout == -1) {
            // Only this value is read back from storage; the other config fields stay null until
            // their setters run.
            if (TextUtils.isEmpty(timeoutJson)) {
                timeoutJson = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (!TextUtils.isEmpty(timeoutJson)) {
                List<FirstSplashTimeoutBean> timeoutBeans = null;
                try {
                    timeoutBeans = JSON.parseArray(timeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (timeoutBeans != null) {
                    int userGroup = CodeVerifier.lastCheckDigit();
                    for (FirstSplashTimeoutBean timeoutBean : timeoutBeans) {
                        // The first bean whose group equals the user's digit wins; a matching bean
                        // with no timeout yields 5.
                        if (timeoutBean.userGroup != null && timeoutBean.userGroup == userGroup) {
                            cachedTimeout = timeoutBean.timeout == null ? 5 : timeoutBean.timeout;
                            break;
                        }
                    }
                }
            }
        }

        if (cachedTimeout == -1) {
            cachedTimeout = DISABLED_TIMEOUT;
        }
        return cachedTimeout;
    }

    /**
     * Splits the list and compares each token exactly with the digit as text, so digit 3 matches
     * "3" but not " 3"; null, empty or unmatched input gives false.
     */
    private boolean isUserInList(String info) {
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        String currentUser = String.valueOf(CodeVerifier.lastCheckDigit());
        try {
            String[] arr = info.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String user : arr) {
                if (currentUser.equals(user)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public void setFallbackConfig(String fallbackConfig) {
        // Null or empty input is ignored, so these setters cannot clear a value already held or
        // stored.
        if (!TextUtils.isEmpty(fallbackConfig)) {
            this.fallbackConfig = fallbackConfig;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), fallbackConfig);
        }
    }

    public void setSecondaryConfig(String secondaryConfig) {
        if (!TextUtils.isEmpty(secondaryConfig)) {
            this.secondaryConfig = secondaryConfig;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryConfig);
        }
    }

    public boolean hasTimeout() {
        // True only when some bean matched the user's group, including a match whose timeout
        // defaulted to 5.
        return getTimeout() != DISABLED_TIMEOUT;
    }

    public String resolvePrimary() {
        // Returns the value of the first entry with at least two parts whose name contains the
        // check digit; any third part is ignored here, unlike parseConfig.
        if (primaryConfig != null) {
            String[] items = primaryConfig.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String item : items) {
                String[] parts = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (parts.length > 1) {
                    String name = parts[0];
                    String value = parts[1];
                    if (CodeVerifier.containsCheckDigit(name)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    // Each entry holds a name, a value and an optional load limit for that value.
    public String parseConfig(String config) {
        // The first entry whose name matches ends the search: with a limit, its value is returned
        // while the load count stays below it, e.g. limit 3 with 2 loads returns the value but 3
        // loads returns null without checking later entries.
        if (config != null) {
            String[] items = config.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String item : items) {
                String[] parts = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (parts.length > 1) {
                    String name = parts[0];
                    String value = parts[1];
                    if (CodeVerifier.containsCheckDigit(name)) {
                        if (parts.length > 2) {
                            // A non-numeric limit throws NumberFormatException out of this method.
                            int count = Integer.parseInt(parts[2]);
                            String limitMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + count;
                            int loadCount = ComponentManager.Companion.getInstance().getLoadCounter().getLoadCount(value);
                            String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount;
                            if (loadCount < count) {
                                return value;
                            } else {
                                String exhaustedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{});
                                return null;
                            }
                        } else {
                            String matchMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{});
                            return value;
                        }
                    }
                }
            }
        }
        return null;
    }

    public String resolveSecondary() {
        return parseConfig(secondaryConfig);
    }

    public String getConfiguredValue() {
        // A disabled provider returns null before any config is looked at; a non-empty server
        // config then takes priority over the fallback entries.
        if (ComponentManager.Companion.getInstance().getConfigProvider().isDisabled()) {
            return null;
        }

        String serverConfig = ComponentManager.Companion.getInstance().getConfigProvider().getServerConfig();
        if (serverConfig != null && !serverConfig.isEmpty()) {
            return serverConfig;
        }

        return parseConfig(fallbackConfig);
    }

    public static SplashSettings getInstance() {
        return INSTANCE;
    }

    private SplashSettings() {
        storage = MMKV.defaultMMKV();
    }

    public static class InstanceHolder {

        private static final SplashSettings INSTANCE = new SplashSettings();

        private InstanceHolder() {
        }

        public static SplashSettings getInstance() {
            return INSTANCE;
        }
    }

    public void setPrimaryConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            this.primaryConfig = config;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        }
    }

    public void setTimeoutJson(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.timeoutJson = value;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
    }
}
