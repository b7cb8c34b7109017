/*
 * Caches per-platform credential records (app key, secure key, partner, id) in a process-wide
 * singleton, reading them once from an MMKV store as JSON when the instance is first created. Each
 * getter looks up the map by platform and type and falls back to the caller's default when there
 * is no map, no entry, or an empty field. update replaces the in-memory map and writes it back to
 * the same store, so later instances load the new values.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

/**
 * 内容平台密钥的kv缓存管理类
 */
public final class CipherProvider {
    private final MMKV kvStore;
    /**
     * Null when nothing usable was stored; every getter checks for null before the lookup, and
     * update can swap it at any time.
     */
    private Map<String, ContentPlatformKey> keys;

    private CipherProvider() {
        kvStore = MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String keysJson = kvStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        keys = JSON.parseObject(keysJson, new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType());
    }

    /**
     * Volatile so another thread never sees a reference to a half-built instance under the
     * double-checked locking below.
     */
    private volatile static CipherProvider INSTANCE;

    /**
     * Checks once without the lock for speed, then again inside it so two racing threads cannot
     * both construct an instance.
     */
    public static CipherProvider getInstance() {
        if (INSTANCE == null) {
            synchronized (CipherProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CipherProvider();
                }
            }
        }
        return INSTANCE;
    }

    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String type, String defaultV) {
        // The key is the plain concatenation with no separator, e.g. platform "a" with type "bc"
        // gives "abc", the same key as "ab" with "c".
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(platform + type);
        // An entry whose appKey is null or "" counts as missing, so the default is returned.
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appKey)) {
            return contentPlatformKey.appKey;
        }
        return defaultV;
    }

    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String type, String defaultV) {
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
            return contentPlatformKey.appSecureKey;
        }
        return defaultV;
    }

    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String type, String defaultV) {
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appPartner)) {
            return contentPlatformKey.appPartner;
        }
        return defaultV;
    }

    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String type, String defaultV) {
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appId)) {
            return contentPlatformKey.appId;
        }
        return defaultV;
    }

    /**
     * Passing null clears the lookups, so every getter then returns its default until the next
     * update.
     */
    public void update(Map<String, ContentPlatformKey> keys) {
        this.keys = keys;
        kvStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(keys));
    }
}
