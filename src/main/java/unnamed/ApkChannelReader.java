/*
 * Resolves the app's channel string once and caches it in the public static field. It first asks
 * ApkChannelFinder, then takes a piece of a matching entry name inside the installed APK, and if
 * the result is not numeric it falls back to a debug-only property and finally to the default id.
 * Separately, an integer channel id is stored in the default SharedPreferences under a decoded
 * key, and the save and load methods share that key and the same default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    /**
     * Null means the APK has not been scanned yet; an empty string means it was scanned without a
     * match, so getChannel never scans twice.
     */
    private static String channelEntryName;

    /**
     * Once this is non-empty, getChannel returns it at once without calling the finder or reading
     * the APK.
     */
    public static String channel;

    private static final String prefKey =  StringDecoder.decode(new byte[]{}, new byte[]{});

    private static int defaultChannelId = SettingsConstants.DEFAULT_CHANNEL_ID;



    public static void saveChannelId(Context context, int channelId) {
        // -1 means "no id", so the default is stored instead; every other value, including 0, is
        // stored as given.
        if (channelId == -1) {
            putPrefInt(context, defaultChannelId);
        } else {
            putPrefInt(context, channelId);
        }
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ApkChannelFinder.findChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (null == channelEntryName) {
                findChannelEntry(context);
            }
            // Splits the entry name on a decoded separator and keeps the second piece. For
            // example, pieces ["x", "7", "y"] give "7", while an empty name gives one piece and
            // leaves the channel empty.
            String[] strings = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (strings.length >= 2) {
                channel = strings[1];
            }
        }
        try {
            // The parsed value is thrown away; the parse only checks that the channel is numeric.
            // An empty or non-numeric channel goes to the fallbacks, and a debug property value is
            // kept without this check.
            Integer.parseInt(channel);
        } catch (Exception e) {
            if (DebugConfig.isEnabled()) {
                channel = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannelId);
            }
        }

        return channel;
    }

    private static void putPrefInt(Context context, int i) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(prefKey, i);
        // apply() queues the write and returns without waiting for it to reach disk.
        editor.apply();
    }

    // Remembers the name of the APK entry that starts with the channel prefix
    private static synchronized void findChannelEntry(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            // Every entry is visited, so when several names start with the prefix the last one
            // wins. A name containing a second decoded marker throws, which ends the scan;
            // whatever was already remembered is kept.
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(prefix)) {
                    channelEntryName = entryName;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (zipfile != null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Empty rather than null, so the split in getChannel always has a string and a failed
            // scan is not repeated.
            if (channelEntryName == null){
                channelEntryName = "";
            }
        }

    }

    private static int loadPrefInt(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives defaultChannelId when nothing has been saved yet.
        return sharedPref.getInt(prefKey, defaultChannelId);
    }



}
