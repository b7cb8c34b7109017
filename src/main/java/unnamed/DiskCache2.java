/*
 * Holds only the directory: each url maps to a fixed file name, so whether a video is cached is
 * checked on disk each time rather than tracked in memory.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The video cache in one directory: per url a complete file and a temporary file being filled.
 * A url plays from its complete file once there, otherwise from the network.
 */
public class DiskCache2 {

    private static final String TEMP_SUFFIX = ".download";

    private final File directory;

    public DiskCache2(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    private static String nameOf(String url) {
        try {
            // Hashing gives a fixed-length name that is valid on the file system: 32 lowercase hex
            // digits, two per byte, so byte -1 becomes "ff".
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback name is the decimal hashCode, which may carry a minus sign.
            return String.valueOf(url.hashCode());
        }
    }

    public File getCompleteFile(String url) {
        return new File(directory, nameOf(url));
    }

    public File getTempFile(String url) {
        return new File(directory, nameOf(url) + TEMP_SUFFIX);
    }

    /** What the player is given for a url: its complete file when cached, else the url itself. */
    public String getPath(String url) {
        File complete = getCompleteFile(url);
        // Only the complete file counts, so a url whose download is still in its temp file plays
        // from the network; a hit returns a file uri string.
        return complete.exists() ? Uri.fromFile(complete).toString() : url;
    }

    /** The url a preload reads for a video. */
    public String getUrl(String url) {
        return getPath(url);
    }
}
