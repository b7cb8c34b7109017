/*
 * Reads the installed APK directly: it loads at most the last 22 plus 65535 bytes, scans backwards
 * for the zip end-of-central-directory record, and returns that record's comment as UTF-8 text
 * with surrounding whitespace trimmed. A missing source path, a file too short for the record, an
 * empty comment, one running past the loaded bytes or any read error gives null; errors are
 * printed first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Finds the channel a packer wrote into the installed APK's zip comment; null when the APK carries none.
 */
public final class ApkChannelFinder {
    /** End-of-central-directory record: signature, fixed part, and the largest comment it can carry. */
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;

    private ApkChannelFinder() {
    }

    public static String findChannel(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(sourceDir, "r")) {
            long length = apk.length();
            if (length < EOCD_SIZE) {
                return null;
            }
            // Only the tail can hold the record, because the comment is its last field. Example: a
            // 100000-byte APK gives scan = min(100000, 65557) = 65557 and a read starting at
            // offset 34443.
            int scan = (int) Math.min(length, EOCD_SIZE + MAX_COMMENT);
            byte[] tail = new byte[scan];
            apk.seek(length - scan);
            apk.readFully(tail);
            // Goes backwards so the record nearest the end wins; starting at scan minus 22 keeps
            // the whole fixed part inside the buffer.
            for (int i = scan - EOCD_SIZE; i >= 0; i--) {
                if (readInt(tail, i) == EOCD_SIGNATURE) {
                    // The comment length is the last two bytes of the fixed part, little-endian.
                    int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                    // Gives up at the first signature found instead of trying an earlier match.
                    if (commentLength == 0 || i + EOCD_SIZE + commentLength > scan) {
                        return null;
                    }
                    String comment = new String(tail, i + EOCD_SIZE, commentLength, StandardCharsets.UTF_8).trim();
                    return comment.isEmpty() ? null : comment;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Little-endian, the byte order zip fields use.
     */
    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8)
                | ((bytes[offset + 2] & 0xff) << 16) | ((bytes[offset + 3] & 0xff) << 24);
    }
}
