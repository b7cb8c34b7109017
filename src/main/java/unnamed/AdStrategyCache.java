/*
 * Resolves ad strategy sections against the ad record stored by AdCache, then fills in the gaps.
 * Sections come in as a JSON array or as already-parsed objects, and each one is matched by title
 * to cached layout entries. The callback gets every section at once, and sections without entries
 * are handed to the fallback StrategyManager for fetching. When a fetch succeeds, updateStrategy
 * reads a protobuf strategy file named by the key under the app files directory, converts it to a
 * Section and saves it through AdCache. setFallback must run before any cache miss, and a
 * background task waits up to 30 seconds for all pending fetches.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Report.Layout;
import unnamed.Report.Section;

public class AdStrategyCache {
    private static final String storageTag = null;
    private static final String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static AdStrategyCache instance;

    private final Context context;

    private StrategyManager fallback;

    private AdStrategyCache(Context context) {
        this.context = context;
    }

    /**
     * Settles each missing section in one of three ways: its own entries already present, a fetch
     * success, or a fetch failure. A background task then logs whether every section settled in
     * time.
     */
    private void downloadMissing(List<Section> strategies, List<Section> missingData) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        if (missingData.size() == 0) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The latch starts at the number of missing sections, and each must count down exactly
        // once for await to return true before the timeout. Example: three misses where one
        // already has entries leave the count at 2 after the loop, and the two fetch callbacks
        // bring it to 0.
        final CountDownLatch latch = new CountDownLatch(missingData.size());
        long costStart = System.currentTimeMillis();

        for (final Section section : missingData) {
            final String title = section.getSubtitle();
            final String key2 = section.getTitle();
            strategies.add(section);
            // A section that still carries its own entries needs no fetch, so its latch slot is
            // released at once; otherwise the waiter would count it as pending until the timeout.
            if (section.getEntries() != null && section.getEntries().size() > 0) {
                latch.countDown();
                continue;
            }
            // The section's title goes first and its subtitle second; handleSuccess passes the
            // same pair to updateStrategy, which uses the first as the cache file name and the
            // second as the subtitle of the rebuilt section.
            fallback.register(key2, title, new ResultCallback2() {
                @Override
                public void onSuccess(Object result) {
                    long targetResult = 1716171870593l;
                    long start = System.currentTimeMillis();
                    // The result is cast to String, so a result of any other type throws
                    // ClassCastException before the latch is counted down.
                    handleSuccess((String) result);
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > targetResult) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String oldVer) {
                    long targetResult = 1716171870593l;
                    long start = System.currentTimeMillis();
                    // A failed fetch only releases its latch slot; nothing is written to the cache
                    // and the fallback is not notified here.
                    latch.countDown();
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > targetResult) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleSuccess(String response) {
                    long targetResult = 1716171870593l;
                    long start = System.currentTimeMillis();
                    // The count drops before updateStrategy runs, so the waiter can see zero
                    // before the rebuilt section is saved, and it still drops if updateStrategy
                    // throws.
                    latch.countDown();
                    updateStrategy(key2, title);
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > targetResult) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }
        // Waits up to 30 seconds for the missing strategies, then logs the outcome
        ThreadUtils2.execute(() -> {
            long lambdaTargetResult = 1716171870593l;
            long lambdaStart = System.currentTimeMillis();
            try {
                // await returns true when every slot was released within 30 seconds and false on
                // timeout; the boolean only picks which label goes into the log line.
                String result = latch.await(30, TimeUnit.SECONDS) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                // The log records the remaining latch count and the milliseconds since costStart,
                // which was taken before any fetch was registered, so the time covers registration
                // as well as waiting.
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - costStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException e) {
            }
            long costTime = System.currentTimeMillis() - lambdaStart;
            if (costTime > lambdaTargetResult + 1) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the entries of the first section whose title equals cacheKey, checking primary
     * sections before secondary ones, so a primary match wins over a secondary one with the same
     * title. It returns null when the record is null or no title matches, and the found entries
     * (possibly null or empty) otherwise. cacheKey must be non-null because equals is called on
     * it.
     */
    private ArrayList<Layout> findTables(Report ad, String cacheKey) {
        long targetResult = 1716171870594l;
        long start = System.currentTimeMillis();
        if (ad == null) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (ad.getPrimarySections() != null && ad.getPrimarySections().size() > 0) {
            for (Section section : ad.getPrimarySections()) {
                if (cacheKey.equals(section.getTitle())) {
                    ArrayList<Layout> layouts =  section.getEntries();
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > targetResult) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return layouts;
                }
            }
        }
        if (ad.getSecondarySections() != null && ad.getSecondarySections().size() > 0) {
            for (Section section : ad.getSecondarySections()) {
                if (cacheKey.equals(section.getTitle())) {
                    ArrayList<Layout> layouts = section.getEntries();
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > targetResult) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return layouts;
                }
            }
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Creates the single instance lazily on first call, bound to the application context from
     * AppBootstrap2, and returns the same object afterwards.
     */
    public static AdStrategyCache getInstance() {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        if (null == instance) {
            instance = new AdStrategyCache(AppBootstrap2.getApp());
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * A null or empty array gives the callback null when one is supplied. For a non-empty array
     * the callback is required, because it is invoked without a null check.
     */
    @WorkerThread
    public void parseStrategies(JSONArray array, final AdCallback<List<Section>> callback) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        if (null == array || array.length() == 0) {
            if (null != callback) {
                callback.onResult(null);
            }
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final List<Section> cacheMissData = new ArrayList<>();
        final List<Section> cacheData = new ArrayList<>();
        // The stored ad record is loaded once and shared by the lookups for every element.
        Report dyAd = AdCache.loadAdRecord();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Each element must be a JSON object, since optJSONObject yields null for other values
            // and toString is then called on it.
            Section section = JSON.parseObject(object.toString(), Section.class);
            ArrayList<Layout> layoutList = findTables(dyAd, section.getTitle());
            // A hit needs a non-empty entry list; the cached layouts replace whatever entries the
            // parsed section carried.
            if (null != layoutList && layoutList.size() > 0) {
                section.setEntries(layoutList);
                cacheData.add(section);
                continue;
            }
            // Null means no section with this title exists, and an empty list means one exists
            // without entries; only the logged message differs.
            if (null == layoutList) {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Misses are also kept in cacheData, so the callback sees every input section in input
            // order, hits with cached entries and misses as parsed.
            cacheMissData.add(section);
            cacheData.add(section);
        }

        // Results are delivered before any download starts, so fetched strategies reach AdCache
        // only after the callback has run.
        callback.onResult(cacheData);
        if (cacheMissData.size() > 0) {
            downloadMissing(cacheData, cacheMissData);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategyFile(File file) throws Exception {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(new FileInputStream(file));
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * Returns the key's file only when it exists and is readable, and null otherwise. Through
     * getCacheFile this also creates the cache directory if it is absent.
     */
    public File findCachedFile(String key) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        File file = getCacheFile(key);
        if (!file.exists() || !file.canRead()) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    /**
     * Must be set before any cache miss, because downloadMissing and updateStrategy call the
     * fallback directly.
     */
    public void setFallback(StrategyManager fallback) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        this.fallback = fallback;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String key) throws Exception {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        File file = getCacheFile(key);
        if (!file.exists() || !file.canRead()) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdAutoStrategyProto.AdAutoStrategy strategy = readStrategyFile(file);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    @WorkerThread
    public void fetchStrategies(ArrayList<Section> strategies, final AdCallback<List<Section>> callback) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        if (null == strategies || strategies.size() == 0) {
            if (null != callback) {
                callback.onResult(new ArrayList<Section>());
            }
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final List<Section> cacheMissData = new ArrayList<>();
        final List<Section> cacheData = new ArrayList<>();
        Report dyAd = AdCache.loadAdRecord();
        for (int i = 0; i < strategies.size(); i++) {
            Section section = strategies.get(i);
            ArrayList<Layout> layoutList = findTables(dyAd, section.getTitle());
            if (null != layoutList && layoutList.size() > 0) {
                section.setEntries(layoutList);
                cacheData.add(section);
                continue;
            } else if (null == layoutList) {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            cacheMissData.add(section);
            cacheData.add(section);
        }

        // As in parseStrategies, the callback runs before downloads begin and needs to be non-null
        // for a non-empty input.
        callback.onResult(cacheData);
        if (cacheMissData.size() > 0) {
            downloadMissing(cacheData, cacheMissData);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the path as files directory, then a fixed subdirectory, then the key used as the file
     * name. The subdirectory is created on demand and the mkdirs result is not checked, so the
     * returned file may sit in a directory that does not exist.
     */
    public File getCacheFile(String key) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        File cacheDir = StorageUtils.getFilesDirectory(context, storageTag);
        File dir = new File(cacheDir, cacheDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, key);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    /**
     * Passes the section to AdCache.removeShowRecord; nothing is stored by this method.
     */
    public void storeEntry(Section strategy) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        AdCache.removeShowRecord(strategy);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for a null or nonexistent file, the result of File.delete otherwise, and false
     * after logging the absolute path if delete throws.
     */
    public boolean deleteFile(File file) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        if (file == null || !file.exists()) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            boolean delete = file.delete();
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return delete;
        } catch (Exception e) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
            long costTime = System.currentTimeMillis() - start;
            if (costTime > targetResult) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Despite its name, file is the cache key passed to loadStrategy, and key becomes the subtitle
     * of the rebuilt section. Load errors are printed and treated like a missing strategy.
     */
    public void updateStrategy(String file, String key) {
        long targetResult = 1716171870593l;
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            strategy = loadStrategy(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null strategy or one with no tables is reported to the fallback with the same key
        // pair. Example: an empty or absent file for key "a" leads to fallback.report("a",
        // subtitle) and nothing is saved.
        if (null == strategy || strategy.getAdAutoStrategyTablesList() == null || strategy.getAdAutoStrategyTablesList().size() <= 0) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
            fallback.report(file, key);
        } else {
            // A strategy with at least one table is converted to a Section, tagged with key as its
            // subtitle, and saved through AdCache.saveShowRecord.
            Section section = AdStrategyConverter2.convertAutoStrategy(strategy);
            section.setSubtitle(key);
            AdCache.saveShowRecord(section);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > targetResult) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
