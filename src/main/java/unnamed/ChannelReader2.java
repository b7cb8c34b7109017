/*
 * Finds the channel block by walking the ZIP structure backwards. The end-of-central-directory
 * record gives the central directory's offset, the APK Signing Block footer just before that
 * offset gives the block's size, and the ID-value pairs inside are scanned for CHANNEL_BLOCK_ID.
 * The matching value is read as UTF-8 JSON and flattened into a string map, from which
 * readChannelInfo takes the channel. Any malformed structure or I/O failure ends in null rather
 * than an exception.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the distribution channel written into the APK's signing block (the channel-packing tool's block:
 * a JSON object with the channel under "channel" and any extra values beside it).
 */
public final class ChannelReader2 {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    /**
     * The 16-byte magic is held as two little-endian longs, the low half first, to match the
     * footer check.
     */
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private ChannelReader2() {
    }

    /** The channel of the APK, null when the APK carries none. */
    public static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> map = readChannelMap(apk);
        if (map == null) {
            return null;
        }
        // remove takes the channel out of the map. If the block exists but has no channel key, a
        // ChannelInfo with null id and null name is still returned.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, channel);
    }

    /** All values of the APK's channel block, null when the APK carries none. */
    public static Map<String, String> readChannelMap(File apk) {
        String json = readChannelBlock(apk);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns non-string JSON values into text, e.g. the number 5 becomes "5".
                map.put(key, object.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        // try-with-resources closes the file on every return path.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            // Also rejects the -1 returned when no end record was found. Below 32 bytes there is
            // no room for the 8-byte leading size field and the 24-byte footer.
            if (centralDirOffset < 32) {
                return null;
            }
            // the signing block ends right before the central directory: size, then the 16-byte magic
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            // A mismatch with either half of the magic means the APK has no signing block.
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // The size field does not count its own leading 8 bytes, e.g. a size of 4096 with the
            // central directory at 100000 puts the block start at 100000 - 4096 - 8 = 95896.
            long blockStart = centralDirOffset - blockSize - 8;
            // The size must at least cover the footer, must keep the block inside the file, and
            // must fit in an int for the buffer below.
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // The pairs run from just after the leading size field to just before the 24-byte
            // footer, which is blockSize - 24 bytes.
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            // 12 bytes is the smallest pair header: an 8-byte length plus a 4-byte id.
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                // The length counts the id and the value. A length under 4 or past the buffer
                // means a corrupt block, and the scan ends with null.
                if (pairLength < 4 || pairLength > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                // e.g. a pair length of 54 leaves 50 value bytes after the 4-byte id.
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Skips to the next pair; because pairLength was bounded by remaining, the new
                // position stays in range.
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The central directory's offset from the end-of-central-directory record (no archive comment searched past 64 KB). */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The end record is 22 bytes plus a comment of at most 65535 bytes, so only that much of
        // the tail is read, or the whole file when it is shorter.
        int searchLength = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer tail = read(file, length - searchLength, searchLength);
        // Scans backwards, so the record nearest the end wins. For a file shorter than 22 bytes
        // the loop never runs and -1 is returned.
        for (int i = searchLength - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                // The central directory offset sits 16 bytes into the record as an unsigned 32-bit
                // value, hence the mask, e.g. a raw int of -1 becomes 4294967295.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        // readFully throws EOFException when fewer bytes remain than asked, and readChannelBlock
        // turns that into null.
        file.readFully(bytes);
        // ZIP and APK fields are little-endian, so every buffer is set that way before any get
        // call.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
