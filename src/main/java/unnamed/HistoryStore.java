package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a newest-first list of `AdInfo2` records as one JSON string under a single key in an MMKV
 * area. `addRecordAsync` hands the work to `ExecutorManager`, where `insertHistory` loads the
 * list, prepends the record and writes the whole list back. A missing MMKV instance makes saves
 * no-ops and loads return null. `Holder` supplies the single instance.
 */
public class HistoryStore {

    // 缓存区域
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 缓存键名
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void saveHistory(List<AdInfo2> adInfo2) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (mmkv == null) return;
        mmkv.encode(cacheKey, JSON.toJSONString(adInfo2));
    }

    private static List<AdInfo2> loadHistory() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (mmkv == null) return null;
        try {
            String content = mmkv.decodeString(cacheKey, "");
            // An empty value, a missing value or unparseable JSON all come back as null.
            // `insertHistory` then treats this as an empty history and overwrites the stored
            // value.
            if (TextUtils.isEmpty(content)) return null;
            return JSON.parseArray(content, AdInfo2.class);
        } catch (Exception ignore) {
            // 解析失败时返回 null
        }
        return null;
    }

    private static void insertHistory(AdInfo2 adInfo2) {
        List<AdInfo2> list = loadHistory();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Inserting at index 0 keeps the most recent record first.
        list.add(0, adInfo2);
        saveHistory(list);
    }

    public void addRecordAsync(AdInfo2 adInfo2) {
        // Load, prepend and save all run on the executor thread, off the caller's thread.
        ExecutorManager.getInstance().execute(() -> insertHistory(adInfo2));
    }

    private HistoryStore() {
        // 初始化存储区域
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static class Holder {
        /**
         * Holder is initialised on the first `getInstance` call, and JVM class initialisation
         * guarantees one instance without explicit locking.
         */
        private static final HistoryStore instance = new HistoryStore();

        private Holder() {}

        public static HistoryStore getInstance() {
            return instance;
        }
    }

    public static HistoryStore getInstance() {
        return Holder.getInstance();
    }
}
