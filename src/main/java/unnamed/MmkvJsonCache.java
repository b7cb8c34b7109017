/*
 * Stores and reads JSON strings in a named MMKV store, keyed by a fixed prefix plus a URL taken
 * from the request object. Each method reads its fields from the passed JSONObject with optString,
 * so a missing field becomes an empty string. getCacheEntry also falls back to a SharedPrefs copy
 * under the same kind of key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class MmkvJsonCache {

    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static void removeCacheEntry(JSONObject object) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        }
    }

    public static boolean saveCacheEntry(JSONObject object) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        // A null store means nothing is written and false is returned; otherwise MMKV's encode
        // result is passed back.
        if (mmkv != null) {
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + url, json);
        } else {
            return false;
        }
    }

    public static String getCacheEntry(JSONObject object) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        String cacheJson = "";
        if (mmkv != null) {
            // cacheJson stays empty when the store is null; otherwise an absent key yields
            // defaultValue.
            cacheJson = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + url, defaultValue);
        }
        // fall back to the preference store when MMKV has no entry
        if (defaultValue.equals(cacheJson)) {
            return SharedPrefs.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + url, defaultValue);
        }
        return cacheJson;
    }


}
