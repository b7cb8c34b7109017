/*
 * Loads a preset ad-position strategy shipped as a protobuf asset, turns it into an
 * AdPositionConfig, reports how the load went, and in debug mode mirrors the parsed positions to a
 * JSON file in the external cache. loadStrategy drives the flow: readStrategyBytes fetches the raw
 * bytes, parseStrategies builds one PositionItem per protobuf entry, reportStatus logs the outcome
 * and may show a toast, and saveStrategies hands the list to writeCacheFile on a worker thread.
 * PresetCacheStore owns the cache file, whose name is built from the device key. It writes the
 * list as JSON, or deletes the file when there is nothing to write.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PresetStrategyLoader {
    private static final boolean loggingEnabled = true;
    /**
     * Appended to the device key in loadStrategy to form the asset name, so each device key maps
     * to its own preset file.
     */
    public static final String presetFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the full content of the named asset, or null when neither the asset nor, in debug
     * mode, the external cache copy could be opened. An IOException from the asset manager is
     * swallowed and treated as an absent asset.
     */
    private byte[] readStrategyBytes(String filename) {
        long j = System.currentTimeMillis();
        InputStream is;
        try {
            is = Utils.getApp().getAssets().open(filename);
        } catch (IOException e) {
            is = null;
        }
        // In debug builds, fall back to a copy in the external cache directory
        if (AppBootstrap2.isDebugMode() && is == null) {
            try {
                // The path is the cache directory's string form, a decoded separator and the file
                // name. A null cache directory becomes the text null in the concatenation, so the
                // open then fails.
                String filePath = AppBootstrap2.getApp().getExternalCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + filename;
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);
                is = new FileInputStream(filePath);
            } catch (FileNotFoundException e2) {
                // The failure is only printed; is stays null and the method returns null.
                e2.printStackTrace();
            }
        }
        byte[] bArr = null;
        if (is != null) {
            // Copies the whole stream into memory, so the caller gets the complete file as one
            // array.
            bArr = ConvertUtils.input2OutputStream(is).toByteArray();
        }
        long j2 = System.currentTimeMillis() - j;
        // The elapsed time is printed to standard output only above a fixed threshold; the same
        // bytes are returned either way.
        if (j2 > 1716171870611L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bArr;
        }
        return bArr;
    }

    /**
     * Returns null rather than an empty list when the bytes fail to parse or hold zero entries.
     * loadStrategy relies on that null to tell "file read but unusable" from success. Any
     * exception from parseFrom is caught and treated as unparseable data.
     */
    private List<AdPositionConfig.PositionItem> parseStrategies(byte[] bytes) {
        long j = System.currentTimeMillis();
        List<AdPositionConfig.PositionItem> list = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData data;
        try {
            data = AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        if (data == null || data.getDataCount() == 0) {
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870611L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            return null;
        }
        // Each protobuf entry yields exactly one PositionItem, kept in source order; platforms
        // takes the entry's position id list as is.
        for (int i = 0; i < data.getDataCount(); i++) {
            final AdPositionConfig.PositionItem positionItem = new AdPositionConfig.PositionItem();
            AdPresetStrategyProto.PersetStrategy persetStrategy = data.getData(i);
            positionItem.config = GlobalConfigConverter.convertPositionConfig(persetStrategy.getAdConfig());
            positionItem.platforms = persetStrategy.getAdPositionIdListList();
            // Logging is handed to ThreadUtils2 so the loop does not wait on it. The task may run
            // before or after positionType and the type name below are set, so the logged text can
            // differ between runs.
            ThreadUtils2.execute(() -> {
                long j1 = System.currentTimeMillis();
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionItem);
                long j2 = System.currentTimeMillis() - j1;
                if (j2 > 1716171870611L) {
                    PrintStream printStream = System.out;
                    printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            positionItem.positionType = persetStrategy.getAdPositionType();
            PositionConfigBean positionConfigBean = positionItem.config;
            // The type name is copied only when the converter produced a config. An item with a
            // null config is still added to the list.
            if (positionConfigBean != null) {
                positionConfigBean.setAdPositionTypeName(persetStrategy.getAdPositionTypeName());
            }
            list.add(positionItem);
        }
        long j3 = System.currentTimeMillis() - j;
        if (j3 > 1716171870611L) {
            PrintStream printStream2 = System.out;
            printStream2.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return list;
        }
        return list;
    }

    /**
     * Marked as worker-thread work because it touches files. A non-empty list is saved, while a
     * null or empty list deletes any earlier cache file, so an old file does not outlive a failed
     * load.
     */
    @WorkerThread
    private void writeCacheFile(List<AdPositionConfig.PositionItem> positionList) {
        long j = System.currentTimeMillis();
        if (positionList != null && positionList.size() > 0) {
            // The callback runs synchronously inside writeToFile after the write. It logs either
            // that the file is missing or its absolute path.
            PresetCacheStore.save(positionList, (AdCallback<File>) file -> {
                long j1 = System.currentTimeMillis();
                if (!file.exists()) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }
                long j2 = System.currentTimeMillis() - j1;
                if (j2 > 1716171870611L) {
                    PrintStream printStream = System.out;
                    printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            PresetCacheStore.clearCache();
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1716171870611L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Three outcomes. If hasServerConfig is true, the result is an info log with no toast, and
     * hasLocalConfig is ignored. If only hasLocalConfig is true, the result is a warning plus a
     * toast. If neither is true, the result is a warning plus a different toast. For example,
     * loadStrategy passes (true, false) when bytes were read but parsing returned null. Toasts
     * appear only in debug mode and only when the toast text is non-empty.
     */
    public static void reportStatus(boolean hasLocalConfig, boolean hasServerConfig) {
        boolean isSuccess;
        String msg;
        String toast;
        long j = System.currentTimeMillis();
        if (hasServerConfig) {
            String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            isSuccess = true;
            msg = msg2;
            toast = null;
        } else if (hasLocalConfig) {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            toast = StringDecoder.decode(new byte[]{}, new byte[]{});
            isSuccess = false;
        } else {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            toast = StringDecoder.decode(new byte[]{}, new byte[]{});
            isSuccess = false;
        }
        String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
        if (isSuccess) {
            AppLogger.info(logTag, info);
        } else {
            AppLogger.warn(logTag, info);
        }
        if (AppBootstrap2.isDebugMode() && !TextUtils.isEmpty(toast)) {
            ToastUtils.showLong(toast);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1716171870611L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds only static helpers; the private constructor prevents instances.
     */
    public static final class PresetCacheStore {
        private static final String cacheTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Computed once at class initialisation, so a device key that changes later in the process
         * does not change the file name.
         */
        public static final String cacheFileName = AppBootstrap2.getDeviceKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

        private PresetCacheStore() {
        }

        private static File newFile(File dir, String name) {
            long j = System.currentTimeMillis();
            File file = new File(dir, name);
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870610L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }

        /**
         * Takes raw types and passes them straight on. Callers must supply a PositionItem list and
         * a File callback, or writeToFile fails with a ClassCastException when it uses them.
         */
        public static void save(List list, AdCallback callback) {
            long j = System.currentTimeMillis();
            writeToFile(list, callback);
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870610L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void clearCache() {
            long j = System.currentTimeMillis();
            deleteCacheFile();
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870610L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates the directory if it is missing and ignores the mkdirs result, then overwrites
         * the file with the fastjson text of the list. The callback is invoked whether or not the
         * write succeeded, so its exists check is the only sign of success.
         */
        private static void writeToFile(List<AdPositionConfig.PositionItem> list, AdCallback<File> callback) {
            long j = System.currentTimeMillis();
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File newFile = newFile(cacheDir, cacheFileName);
            FileIOUtils.writeFileFromString(newFile, JSON.toJSONString(list));
            callback.onResult(newFile);
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870610L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static File getCacheDir() {
            long j = System.currentTimeMillis();
            File externalCacheDir = AppBootstrap2.getApp().getExternalCacheDir();
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870610L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return externalCacheDir;
        }

        private static void deleteCacheFile() {
            long j = System.currentTimeMillis();
            File newFile = newFile(getCacheDir(), cacheFileName);
            // Deletion is tried only for an existing, writable file, and the result of delete is
            // ignored.
            if (newFile.exists() && newFile.canWrite()) {
                newFile.delete();
            }
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1716171870610L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Never returns null. enabled is true when non-empty bytes were read, showOnce is true when
     * parsing produced a list, and positions holds that list or null. For example, an empty or
     * missing asset gives enabled false, showOnce false and positions null, then
     * reportStatus(false, false).
     */
    @NonNull
    public AdPositionConfig loadStrategy(Context context) {
        long j = System.currentTimeMillis();
        AdPositionConfig positionConfig = new AdPositionConfig();
        byte[] readStrategyBytes = readStrategyBytes(AppBootstrap2.getDeviceKey() + presetFileName);
        boolean flag = readStrategyBytes != null && readStrategyBytes.length > 0;
        List<AdPositionConfig.PositionItem> parseStrategies = flag ? parseStrategies(readStrategyBytes) : null;
        positionConfig.positions = parseStrategies;
        positionConfig.enabled = flag;
        positionConfig.showOnce = parseStrategies != null;
        if (parseStrategies != null) {
            reportStatus(true, true);
        } else if (!flag) {
            reportStatus(false, false);
        } else {
            reportStatus(true, false);
        }
        if (AppBootstrap2.isDebugMode()) {
            // Debug only, and off the caller's thread. When positions is null, this path deletes
            // the cache file instead of writing it.
            ThreadUtils2.execute(() -> saveStrategies(positionConfig));
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1716171870611L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return positionConfig;
        }
        return positionConfig;
    }

    /**
     * Wraps writeCacheFile with the same threshold timing; it is called only from the debug task
     * in loadStrategy.
     */
    private void saveStrategies(AdPositionConfig adPositionConfig) {
        long j = System.currentTimeMillis();
        writeCacheFile(adPositionConfig.positions);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1716171870611L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
