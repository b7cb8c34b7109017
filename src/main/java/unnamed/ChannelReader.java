/*
 * Resolves the app's channel id and caches it in a static field. getChannelId first returns the
 * cached value, then asks ChannelHelper, and only when both give nothing does it fall back to
 * findChannelEntry. That method scans the installed APK's zip entries for a name with a given
 * prefix. The chosen entry name is kept in channelEntryName, which is set to empty rather than
 * left null after any scan, so the scan is not repeated while that field stays set. A fallback id
 * is accepted only if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    //获取的渠道号
    public static String channelId;

    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String channelEntryName;

    private static synchronized void findChannelEntry(Context context) {
        long startTime = System.currentTimeMillis();
        String sourcePath = context.getApplicationInfo().sourceDir;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourcePath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Every matching entry overwrites the previous one, so when several names match,
                // the last one in the zip's order wins.
                if (entryName.startsWith(key)) {
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs even when opening the APK fails, so after any scan the field is empty
            // rather than null, and getChannelId will not scan again.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
            long endTime = System.currentTimeMillis();
            long consumedTime = endTime - startTime;
            if (consumedTime > 1716171870938L) {
                System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public static String getChannelId(Context context) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channelId)) {
            long endTime = System.currentTimeMillis();
            long consumedTime = endTime - startTime;
            if (consumedTime > 1716171870937L) {
                System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channelId;
        }

        channelId = ChannelHelper.getChannel(context);
        if (!TextUtils.isEmpty(channelId)) {
            long endTime = System.currentTimeMillis();
            long consumedTime = endTime - startTime;
            if (consumedTime > 1716171870937L) {
                System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channelId;
        }

        if (channelEntryName == null) {
            findChannelEntry(context);
        }
        String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelId = "";
        // Only the second piece is used. A name that splits into a single piece, including the
        // empty name from a failed scan, leaves the id empty.
        if (split.length >= 2) {
            channelId = split[1];
        }
        try {
            // The value is kept only if it is a valid int. Digits outside the int range such as
            // 9999999999, any letters, or the empty string all reset it to empty.
            Integer.parseInt(channelId);
        } catch (Exception e) {
            channelId = "";
        }
        long endTime = System.currentTimeMillis();
        long consumedTime = endTime - startTime;
        if (consumedTime > 1716171870937L) {
            System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelId;
    }
}
