/*
 * Keeps playback positions for the video player, keyed by the current item's drama code and tagged
 * with its progress number, so a position is restored only when that number still matches. Entries
 * live in a 100-entry LRU cache. The cache is filled from MMKV on a background executor at
 * construction and written back whole, as JSON of a snapshot, after each recordProgress. The
 * player's own saveProgress does nothing, so callers must set the current item and call
 * recordProgress. Reads and writes are both skipped while the test-group token check reports
 * valid.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.util.UserGroupTestManager;

import java.util.Map;

import xyz.doikki.videoplayer.player.ProgressManager;

public class VideoProgressManager extends ProgressManager {
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    private static volatile VideoProgressManager instance;
    private DramaItem currentItem;
    /**
     * Holds at most 100 drama codes and evicts the least recently used one; an eviction reaches
     * storage on the next save.
     */
    private final LruCache<String, String> progressCache = new LruCache<>(100);
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Loading runs asynchronously, so a read right after construction may still find an empty
     * cache.
     */
    private VideoProgressManager() {
        ExecutorManager.getInstance().execute(() -> {
            loadProgressCache();
        });
    }

    private void loadProgressCache() {
        String json = MmkvManager.getInstance().getMmkv(storageKey).decodeString(storageKey);
        if (!TextUtils.isEmpty(json)) {
            // Null values are skipped because LruCache rejects null values.
            Map<String, String> map = JSON.parseObject(json, Map.class);
            if (map != null) {
                for (String key : map.keySet()) {
                    String value = map.get(key);
                    if (value != null) {
                        progressCache.put(key, value);
                    }
                }
            }
        }
    }

    private void saveProgressCache() {
        // Writes the whole snapshot under the same key that names the MMKV instance, replacing the
        // previous JSON.
        MmkvManager.getInstance().getMmkv(storageKey).encode(storageKey, JSON.toJSONString(progressCache.snapshot()));
    }

    public static VideoProgressManager getInstance() {
        if (instance == null) {
            synchronized (VideoProgressManager.class) {
                if (instance == null) {
                    instance = new VideoProgressManager();
                }
            }
        }
        return instance;
    }

    /**
     * The url argument is unused; the lookup relies only on currentItem. Example: a stored value
     * of 3, separator, 45000 with getProgressNo() equal to 3 returns 45000, while progress number
     * 4 returns 0. A malformed value, such as a missing second part or a non-numeric position, is
     * caught and also returns 0.
     */
    @Override
    public long getSavedProgress(String url) {
        if (UserGroupTestManager.Companion.getInstance().isTokenMValid()) return 0;
        long progress = 0;
        if (currentItem != null) {
            String progressStr = progressCache.get(currentItem.getDramaCode());
            if (progressStr != null) {
                try {
                    // Stored value: progress number and position joined by a separator
                    String[] split = progressStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (split[0].equals(String.valueOf(currentItem.getProgressNo()))) {
                        progress = Long.parseLong(split[1]);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return progress;
    }

    @Override
    public void saveProgress(String url, long progress) {
        // do nothing
    }

    /**
     * A negative progress removes the current drama's entry. Otherwise the stored value is the
     * progress number, the decoded separator and the position. A save is scheduled even when
     * currentItem is null.
     */
    public void recordProgress(long progress) {
        if (UserGroupTestManager.Companion.getInstance().isTokenMValid()) return;
        if (currentItem != null) {
            if (progress < 0) {
                progressCache.remove(currentItem.getDramaCode());
            } else {
                progressCache.put(currentItem.getDramaCode(), currentItem.getProgressNo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + progress);
            }
        }
        ExecutorManager.getInstance().execute(() -> {
            saveProgressCache();
        });
    }
    /**
     * Must be set before getSavedProgress or recordProgress; while it is null, reads return 0 and
     * writes leave the cache unchanged.
     */
    public void setCurrentItem(DramaItem currentDramaItem) {
        this.currentItem = currentDramaItem;
    }

}
