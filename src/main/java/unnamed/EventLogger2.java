/*
 * Writes debug-gated event records as separate text files under a directory on external storage,
 * with one subdirectory per date. logEvent and logHighPriorityEvent drop tags whose extracted
 * value is in blockedEvents, format a message and pass it through logMessage or logRawMessage to
 * writeAsync. writeAsync builds the file name from the event name, the cleaned category and the
 * current time, and it prunes the base directory to its three most recently modified entries
 * before writing.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EventLogger2 {
    /**
     * Minimum score logHighPriorityEvent needs: 499 is dropped, 500 is written.
     */
    public static final int THRESHOLD = 500;
    private static final Set<String> blockedEvents;
    static {
        blockedEvents = new HashSet<>();
        blockedEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private EventLogger2() {
    }

    public static EventLogger2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each call starts a new cached thread pool for one task, so separate calls have no ordering
     * between them. With append off, two events with the same name in the same second leave only
     * one file's content.
     */
    private void writeAsync(final String eventName, final String category, final String content) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String name = combineNames(eventName, category);
                String date = DateUtils4.formatWithStyle(new Date(TimeProvider.getInstance().now()), DateStyle.YYYY_MM_DD);
                String directory = ensureDirectory(date);
                if (directory != null) {
                    String contentAndTime = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), name, DateUtils4.formatWithStyle(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), directory, sanitizeName(contentAndTime));
                    StorageUtils.writeTextFile(s, content, false);
                }
            }
        });
    }

    /**
     * When both markers are present, keeps the text from five characters past the start marker up
     * to the first end marker; an end index before that start makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String combineNames(String eventName, String category) {
        int startMarkerIndex = category.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cleanedCategory = category;
        if (startMarkerIndex != -1 && category.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            cleanedCategory = category.substring(startMarkerIndex + 5, category.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + cleanedCategory;
    }

    /**
     * Same pattern with an offset of six; returns null when either marker is missing, and the
     * blockedEvents lookup then only matches a null element.
     */
    private String extractValue(String input) {
        int startMarkerIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startMarkerIndex != -1 && input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            return input.substring(startMarkerIndex + 6, input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return null;
    }

    private String sanitizeName(String str) {
        return str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String ensureDirectory(String date) {
        String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // listFiles returns null when the path is not a readable directory, and writeAsync then
        // skips the write.
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        // Sorts ascending by modification time, so the oldest entries come first.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File o1, File o2) {
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                }
                return -1;
            }
        });
        // Delete all but the three most recently modified entries
        int length = files.length;
        // Five entries delete indices 0 and 1; pruning runs before the date folder is created, so
        // a new day can leave four entries.
        if (length > 3) {
            int deleteCount = length - 3;
            for (int i = 0; i < deleteCount; i++) {
                File oldestFile = files[i];
                StorageUtils.deletePath(oldestFile.getAbsolutePath());
            }
        }
        File dir = new File(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + date);
        if (!dir.exists() && dir.mkdirs()) {
            return dir.getAbsolutePath();
        }
        return dir.getAbsolutePath();
    }

    public void logEvent(String tag, String key, JSONObject data) {
        if (blockedEvents.contains(extractValue(tag))) {
            return;
        }
        if (DebugConfig.isEnabled()) {
            logMessage(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, key, data.toString()));
        }
    }

    public void logHighPriorityEvent(String tag, String key, JSONObject data) {
        if (blockedEvents.contains(extractValue(tag))) {
            return;
        }
        // optInt yields 0 when the key is missing or not numeric, which falls below THRESHOLD.
        int score = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (score >= THRESHOLD && DebugConfig.isEnabled()) {
            logRawMessage(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, key, score));
        }
    }

    public void logMessage(String tag, String msg) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    public void logRawMessage(String tag, String msg) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    //singleton
    public static class InstanceHolder {
        private static final EventLogger2 INSTANCE = new EventLogger2();

        private InstanceHolder() {
        }

        public static EventLogger2 getInstance() {
            return INSTANCE;
        }
    }

}
