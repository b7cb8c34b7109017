/*
 * A process-wide singleton that downloads pages ahead of need on a single-thread executor, so only
 * one task runs at a time. It keeps one PageDownloadTask per URL in insertion order. preload
 * records a task and schedules it unless loading is paused. cancelPending pauses loading and calls
 * requestRerun on tasks on one side of a position. resumeLoading unpauses loading and reschedules
 * uncached tasks on the other side.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile PreloadManager instance;
    private final ExecutorService executor;
    private final LinkedHashMap<String, PageDownloadTask> tasks;
    private final DiskCache2 storage;
    /**
     * When false, preload records tasks without scheduling them; cancelPending clears it and
     * resumeLoading sets it.
     */
    private boolean enabled = true;
    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes.
     */
    public static final int MIN_COMPLETE_SIZE = 3 * 1024 * 1024;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + PreloadManager.class.getSimpleName();

    private PreloadManager(Context context) {
        executor = Executors.newSingleThreadExecutor();
        tasks = new LinkedHashMap<>();
        storage = CacheCleaner.createCache(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                // Keeps the application context rather than the caller's; the first caller creates
                // the instance, and later contexts are ignored.
                if (instance == null) instance = new PreloadManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    // A complete file under 1 KB is treated as broken and removed; a partial file counts once it reaches MIN_COMPLETE_SIZE.
    private boolean isCached(String rawUrl) {
        File completeFile = storage.getCompleteFile(rawUrl);
        if (completeFile != null && completeFile.exists()) {
            if (completeFile.length() >= 1024L) return true;
            completeFile.delete();
            return false;
        }
        // Example: a 2 MB temp file does not count as cached, but a 3 MB one does.
        File tempFile = storage.getTempFile(rawUrl);
        return tempFile.exists() && tempFile.length() >= (long) MIN_COMPLETE_SIZE;
    }

    public void cancelPending(int position, boolean isReverseScroll) {
        String TAG1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + isReverseScroll;

        enabled = false;

        // Example: a forward scroll at position 5 calls requestRerun on pages 0 to 5, while a
        // reverse scroll covers pages 5 and up. The tasks stay in the map.
        for (Map.Entry<String, PageDownloadTask> entry : tasks.entrySet()) {
            PageDownloadTask task = entry.getValue();

            if (isReverseScroll) {
                if (task.pageIndex >= position) task.requestRerun();
            } else {
                if (task.pageIndex <= position) task.requestRerun();
            }
        }
    }

    public void cancelAll() {
        // The iterator's own remove drops entries during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, PageDownloadTask>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            it.next().getValue().requestRerun();
            it.remove();
        }
    }

    public String getCachedPath(String rawUrl) {
        PageDownloadTask task = tasks.get(rawUrl);
        // Any pending task for this URL gets requestRerun before the storage path is looked up.
        if (task != null) task.requestRerun();

        if (isCached(rawUrl)) return storage.getPath(rawUrl);
        return storage.getPath(rawUrl);
    }

    public void resumeLoading(int position, boolean isReverseScroll) {
        String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + isReverseScroll;

        enabled = true;

        for (Map.Entry<String, PageDownloadTask> entry : tasks.entrySet()) {
            PageDownloadTask task = entry.getValue();

            if (isReverseScroll) {
                // Reverse scroll reschedules pages strictly before position and forward scroll
                // pages strictly after. Example: forward at 5 covers 6, 7 and so on, so page 5
                // itself is not rescheduled here.
                if (task.pageIndex < position && !isCached(task.pageKey)) {
                    task.schedule(executor);
                }
            } else {
                if (task.pageIndex > position && !isCached(task.pageKey)) {
                    task.schedule(executor);
                }
            }
        }
    }

    public void preload(String rawUrl, int pageIndex) {
        // Already cached URLs get no task. A repeat call for the same URL replaces the earlier map
        // entry without calling requestRerun on the old task.
        if (isCached(rawUrl)) return;

        PageDownloadTask task = new PageDownloadTask();
        task.pageKey = rawUrl;
        task.pageIndex = pageIndex;
        // The storage object also serves as the task's URL provider.
        task.urlProvider = storage;

        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageIndex;

        tasks.put(rawUrl, task);
        if (enabled) task.schedule(executor);
    }

    public void cancel(String rawUrl) {
        PageDownloadTask task = tasks.get(rawUrl);
        // Unknown URLs are ignored.
        if (task != null) {
            task.requestRerun();
            tasks.remove(rawUrl);
        }
    }
}
