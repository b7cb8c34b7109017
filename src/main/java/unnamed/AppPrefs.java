/*
 * Process-wide holder for two string values backed by one MMKV store, each with an in-memory copy.
 * Getters read the copy and go to the store only while that copy is null or empty. Setters ignore
 * empty input and otherwise update both the copy and the store. The fetch methods first wait for
 * the component provider's ensureReady callback, so callers receive a value only after that
 * readiness step completes, whatever Boolean it reports.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

public class AppPrefs {

    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String primaryValue;
    private String secondaryValue;
    /**
     * Opened once per instance; because InstanceHolder keeps a single instance, every read and
     * write in the process shares this store.
     */
    private final MMKV storage = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static AppPrefs getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The Boolean readiness result is ignored: the callback gets the secondary value even if
     * readiness reported false, and that value may be null when nothing was stored.
     */
    public void fetchSecondaryValue(Callback2<String> callback) {
        ComponentManager.Companion.getInstance().getProvider().ensureReady(new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                callback.onResult(getSecondaryValue());
            }
        });
    }

    public void fetchPrimaryValue(Callback2<String> callback) {
        ComponentManager.Companion.getInstance().getProvider().ensureReady(new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                callback.onResult(getPrimaryValue());
            }
        });
    }

    /**
     * Null or empty values are dropped, so this setter cannot clear a stored value.
     */
    public void setPrimaryValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            primaryValue = value;
            storage.encode(primaryKey, value);
        }
    }

    /**
     * Lazy read: once a non-empty value is cached, later changes written to the same store outside
     * this class are not seen.
     */
    public String getSecondaryValue() {
        if (TextUtils.isEmpty(secondaryValue)) {
            secondaryValue = storage.decodeString(secondaryKey);
        }
        return secondaryValue;
    }

    public String getPrimaryValue() {
        if (TextUtils.isEmpty(primaryValue)) {
            primaryValue = storage.decodeString(primaryKey);
        }
        return primaryValue;
    }

    public void setSecondaryValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            secondaryValue = value;
            storage.encode(secondaryKey, value);
        }
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and with it the single AppPrefs, on the
     * first getInstance call, and class initialization is thread-safe.
     */
    public static class InstanceHolder {
        private static final AppPrefs instance = new AppPrefs();

        private InstanceHolder() {
        }

        public static AppPrefs getInstance() {
            return instance;
        }
    }
}
