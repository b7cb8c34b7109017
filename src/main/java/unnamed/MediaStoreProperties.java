/*
 * Persists string key/value pairs as java.util.Properties text, kept in one entry of the
 * MediaStore images collection on Android 10+ and in a plain file at a fixed path on older
 * versions. The public getProperty and putProperty first check a debug flag and a permission,
 * returning the default or doing nothing if either fails, and then branch on SDK level. On the
 * scoped path, createEntryIfMissing runs before every read and write so that an entry exists, and
 * queryFirstUri then picks the entry that is used. The single instance caches that entry's URI and
 * every value it reads or writes, and cleanupOldEntries deletes the other entries that match its
 * query.
 */
package unnamed;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.saf.SAFTransActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * MediaStore 属性管理工具类
 * 使用单例模式，提供属性的存储和读取功能，支持旧版本和 Android 10+ 的不同存储方式
 */
public class MediaStoreProperties {

    // 单例实例
    private static volatile MediaStoreProperties instance;

    /**
     * Name prefix used both for the display name and title of new MediaStore entries and for the
     * legacy file's name.
     */
    private static final String fileNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + SettingsConstants.filePrefix;
    private static final String uriKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dataDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Relative directory that is stored as the new entry's relative path and is also part of the
     * legacy file path.
     */
    private static final String relativeDir = StoragePaths.externalRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Absolute path of the legacy file, used only below Android 10.
     */
    private static final String propertiesPath = StoragePaths.baseDir + File.separator + relativeDir + File.separator + fileNamePrefix + StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Holds, under uriKey, the creation-time suffix of the current MediaStore entry; an empty
     * value means no entry is recorded.
     */
    private final MMKV kvStore;
    /**
     * Set by queryFirstUri on its first non-null result and never reset here, so later calls skip
     * the query for the life of the instance.
     */
    private Uri cachedUri;
    /**
     * Per-key cache used only by the scoped read and write paths; the legacy file path never
     * consults it.
     */
    private final Map<String, String> valueCache = new HashMap<>();

    /**
     * 私有构造函数，防止外部实例化
     */
    private MediaStoreProperties() {
        kvStore = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取单例实例
     */
    public static MediaStoreProperties getInstance() {
        // Double-checked locking on the volatile field, so callers that find the instance already
        // built do not take the lock.
        if (instance == null) {
            synchronized (MediaStoreProperties.class) {
                if (instance == null) {
                    instance = new MediaStoreProperties();
                }
            }
        }
        return instance;
    }

    /**
     * 确保存在属性条目
     */
    public void createEntryIfMissing() {
        // A recorded time plus at least one entry found by the query means nothing needs to be
        // created.
        if (!TextUtils.isEmpty(kvStore.decodeString(uriKey, ""))) {
            if (queryFirstUri() != null) {
                return;
            }
            // The record is cleared before inserting, so it stays empty if the insert or the write
            // below fails.
            kvStore.encode(uriKey, "");
        }

        // Taken before the insert, so it points at an existing entry rather than the one about to
        // be created.
        Uri lastUri = queryLastUri();

        // 准备新条目的内容值
        ContentValues cv = new ContentValues();
        // Millisecond timestamp, used both as the name suffix and as the value stored under
        // uriKey; with a time of 12345 the display name becomes the prefix followed by "12345".
        String currentTime = String.valueOf(System.currentTimeMillis());
        cv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileNamePrefix + currentTime);
        cv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileNamePrefix + currentTime);
        cv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativeDir);
        cv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        // A null result means the insert failed; returning leaves the record empty, so the next
        // call tries again.
        Uri uri = contentResolver.insert(imagesUri, cv);

        if (uri == null) {
            return;
        }

        OutputStream outputStream = null;
        try {
            // 打开新文件的输出流
            outputStream = contentResolver.openOutputStream(uri);

            if (outputStream != null) {
                // 如果没有最后的URI，说明是新文件
                if (lastUri == null) {
                    Properties properties = new Properties();
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    kvStore.encode(uriKey, currentTime);
                } else {
                    // 从旧文件复制现有属性到新文件
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    InputStream inputStream = null;
                    try {
                        // If the old entry can't be opened the stream stays null, nothing is
                        // loaded, and the new entry gets an empty set.
                        try {
                            inputStream = contentResolver.openInputStream(lastUri);
                        } catch (Exception e) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        Properties properties = new Properties();
                        if (inputStream != null) {
                            properties.load(inputStream);
                        }

                        // The copied set is written to the new entry as a whole, so every key of
                        // the last entry carries over.
                        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.stringPropertyNames();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // 记录新条目的创建时间
                        kvStore.encode(uriKey, currentTime);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                // 忽略关闭异常
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 忽略异常
        } finally {
            // The output stream is closed here after either branch; failures while writing are
            // dropped, and uriKey is then not updated.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
    }

    /**
     * 查询结果中最后一条图片URI
     */
    private Uri queryLastUri() {
        ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();

        // Uses the provider's default order because the sort argument is null, so "last" means the
        // last row in that order.
        Cursor cursor = contentResolver.query(imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null);

        Uri result = null;
        if (cursor != null && cursor.moveToLast()) {
            // The first column is read as the row id and appended to the images URI to form the
            // entry URI.
            long id = cursor.getLong(0);
            result = ContentUris.withAppendedId(imagesUri, id);
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * 查询第一个图片URI
     */
    private Uri queryFirstUri() {
        if (cachedUri != null) {
            return cachedUri;
        }

        String storedUri = kvStore.decodeString(uriKey);
        ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();

        Cursor cursor = contentResolver.query(imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null);

        Uri result = null;
        // Takes the first row of the same query; this row becomes the entry that every read and
        // write uses.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            result = ContentUris.withAppendedId(imagesUri, id);
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
        }

        if (cursor != null) {
            cursor.close();
        }

        // Only a found URI is cached, so a miss runs the query again on the next call.
        if (result != null) {
            cachedUri = result;
        }

        return result;
    }

    /**
     * 从属性文件读取值
     *
     * @param key          属性键
     * @param defaultValue 默认值
     * @return 属性值
     */
    private synchronized String readLegacyProperty(String key, String defaultValue) {
        Properties properties = new Properties();
        // A missing or unreadable file falls to the catch and yields the default; a missing key
        // yields the default through getProperty.
        try (FileInputStream inputStream = new FileInputStream(propertiesPath)) {
            properties.load(inputStream);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 写入属性到文件
     *
     * @param key   属性键
     * @param value 属性值
     */
    private synchronized void writeLegacyProperty(String key, String value) {
        // Same gate as the public methods, so this is a no-op when the debug flag is off or the
        // permission is missing.
        if (!DebugConfig.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // Ensures the file exists so the FileInputStream below does not fail on the very first
        // write.
        FileUtils.createOrExistsFile(propertiesPath);
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // The whole file is loaded before the FileOutputStream is opened, because opening it
            // truncates the file.
            inputStream = new FileInputStream(propertiesPath);
            properties.load(inputStream);

            outputStream = new FileOutputStream(propertiesPath);
            properties.remove(key);
            properties.setProperty(key, value);
            // Rewrites every key in the file, not just the changed one; the header comment
            // includes the key.
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Android 10+ 版本的属性读取实现
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized String readScopedProperty(String key, String defaultValue) {
        // Makes sure an entry exists, possibly inserting one, before anything is read.
        createEntryIfMissing();

        // A cached value is returned without I/O; since defaults are cached too, a key missing
        // from the entry keeps returning the first default it was read with.
        if (valueCache.containsKey(key)) {
            String cachedValue = valueCache.get(key);
            if (cachedValue != null) {
                return cachedValue;
            }
        }

        Uri uri = queryFirstUri();
        if (uri != null) {
            ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
            InputStream inputStream = null;
            try {
                // If the stream is null, load throws; the catch then lets the method fall through
                // to return the default.
                inputStream = contentResolver.openInputStream(uri);
                Properties properties = new Properties();
                properties.load(inputStream);
                String value = properties.getProperty(key, defaultValue);
                // Both found values and defaults are cached, so the entry is read at most once per
                // key.
                valueCache.put(key, value);
                return value;
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }
        }
        return defaultValue;
    }

    /**
     * Android 10+ 版本的属性写入实现
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized void writeScopedProperty(String key, String value) {
        // Ensures an entry exists, so a first write on a fresh install creates the entry before
        // storing the key.
        createEntryIfMissing();

        Uri uri = queryFirstUri();
        if (uri != null) {
            ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                try {
                    // A failed open leaves the stream null, and the write then starts from an
                    // empty set, so other keys in the entry are lost.
                    inputStream = contentResolver.openInputStream(uri);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                Properties properties = new Properties();
                if (inputStream != null) {
                    properties.load(inputStream);
                }

                try {
                    // The output stream is opened only after the existing properties have been
                    // loaded into memory.
                    outputStream = contentResolver.openOutputStream(uri);
                } catch (Exception e) {
                }

                if (outputStream != null) {
                    // The cache is updated only when the entry could be opened for writing, so a
                    // failed open leaves the cached value unchanged.
                    valueCache.put(key, value);
                    properties.remove(key);
                    properties.setProperty(key, value);
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (IOException e) {
                // 忽略异常
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }
        }
    }

    /**
     * 写入属性（Android 10+ 写入 MediaStore，旧版本写入文件）
     *
     * @param key   属性键
     * @param value 属性值
     */
    public synchronized void putProperty(String key, String value) {
        // Writes are dropped silently unless the debug flag is on and the permission is granted.
        if (!DebugConfig.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // Android 10 (Q) and above write through MediaStore; older versions write the legacy file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writeScopedProperty(key, value);
        } else {
            writeLegacyProperty(key, value);
        }
    }

    /**
     * 清理当前条目以外的MediaStore条目
     */
    public synchronized void cleanupOldEntries() {
        // The current entry is the one queryFirstUri returns, which is usually the cached one.
        Uri currentUri = queryFirstUri();
        ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = contentResolver.query(imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long id = cursor.getLong(0);
                Uri itemUri = ContentUris.withAppendedId(imagesUri, id);

                // URIs are compared as strings; only rows other than the current entry are
                // deleted.
                if (!currentUri.toString().equals(itemUri.toString())) {
                    try {
                        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + itemUri;
                        contentResolver.delete(itemUri, null, null);
                    } catch (Exception ex) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // A RecoverableSecurityException hands its intent to SAFTransActivity with
                        // deleteUri as the callback, and the scan stops. Other exceptions skip
                        // only that row.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ex instanceof RecoverableSecurityException) {
                            RecoverableSecurityException rse = (RecoverableSecurityException) ex;
                            SAFTransActivity.startIntentSenderForResult(AppHelper.getApplication(), rse, () -> deleteUri(contentResolver, itemUri));
                            // Breaking out closes the cursor; after the callback deletes the
                            // entry, a new scan runs, so each needed approval removes one entry.
                            break;
                        }
                    }
                }
            }
            cursor.close();
        }
    }

    /**
     * 读取属性（Android 10+ 从 MediaStore 读取，旧版本从文件读取）
     *
     * @param key          属性键
     * @param defaultValue 默认值
     * @return 属性值
     */
    public synchronized String getProperty(String key, String defaultValue) {
        // With the gate closed the default is returned without touching storage on either path.
        if (!DebugConfig.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        // The branch matches putProperty, so a value is read back from the same store it was
        // written to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return readScopedProperty(key, defaultValue);
        } else {
            return readLegacyProperty(key, defaultValue);
        }
    }

    /**
     * 删除指定URI的文件并继续清理
     */
    private void deleteUri(ContentResolver resolver, Uri uri) {
        // Deletes the approved entry and then scans again for the rest; a failure at either step
        // is dropped without retry.
        try {
            resolver.delete(uri, null, null);
            cleanupOldEntries();
        } catch (Exception e) {
        }
    }

    /**
     * 处理可恢复的安全异常
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void handleRecoverableException(RecoverableSecurityException exception) {
    }
}
