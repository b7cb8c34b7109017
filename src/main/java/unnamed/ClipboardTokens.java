/*
 * Every non-empty id found, from the clipboard or from a system setting, is written to the MMKV
 * store named clipboard_tokens under the same key. getCachedValue reads it back from there on
 * later launches.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Debug builds may take a device id handed over from outside: a clipboard text "key" followed by the id,
 * or a system setting named by the key. A value found is remembered for the next launches.
 */
public final class ClipboardTokens {
    private static final String STORE_ID = "clipboard_tokens";

    private ClipboardTokens() {
    }

    /** The id following {@code key} in the clipboard text, else null. */
    public static String getClipboardValue(Context context, String key) {
        // An empty key would match every clipboard text, since any string starts with the empty
        // string.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first clip item is read, and coerceToText also turns non-text items such as
        // URIs into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (text == null) {
            return null;
        }
        String value = text.toString().trim();
        // With key "dev:" and clipboard "  dev: 42 ", the trimmed text starts with the key, and
        // the returned id is "42" after the remainder is trimmed.
        if (!value.startsWith(key)) {
            return null;
        }
        // An empty remainder returns null and leaves any cached id as it was.
        return remember(key, value.substring(key.length()).trim());
    }

    /** The id kept in the system setting named {@code key}, else null. */
    public static String queryProviderValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // getString gives null for a setting that does not exist, and remember turns that into
            // null without storing anything.
            return remember(key, Settings.System.getString(context.getContentResolver(), key));
        } catch (Exception e) {
            // Any failure while reading the setting counts as no value.
            return null;
        }
    }

    /** The id last found for {@code key}, else null. */
    public static String getCachedValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return MmkvStore.getStore(STORE_ID).decodeString(key, null);
    }

    /**
     * Stores a non-empty value and returns it, overwriting the earlier id. A null or empty value
     * returns null and leaves the store unchanged.
     */
    private static String remember(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        MMKV store = MmkvStore.getStore(STORE_ID);
        store.encode(key, value);
        return value;
    }
}
