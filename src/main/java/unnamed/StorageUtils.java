/*
 * Static helpers for files and storage on Android: deleting, copying, reading and writing text and
 * bytes, gzip and zip handling, asset and MediaStore access, and path and size formatting. Text
 * writers lead into writeTextFile or writeTextToStorageFile. Readers lead into readTextWithBom,
 * readStreamWithEncoding or a ContentResolver stream, and copies run loops over a 4096- or
 * 1024-byte buffer. The MediaStore pair writeMediaFileText and readUriAsString both first resolve
 * a content Uri through getOrCreateMediaUri, which inserts a row when none matches. Most methods
 * catch their I/O errors, print the stack trace and fall back to false, null, an empty string or a
 * partial result; the ones that declare checked exceptions are unzipFile, isInsideDirectory,
 * copyChars and copyStream. Nearly every method records a start time and, before returning, prints
 * the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件存储相关
 */
public class StorageUtils {

    /**
     * Joined between the external storage root, a fixed folder name and the file name in
     * writeTextToStorageFile and readExternalFileText, so both build the same path for the same
     * file name.
     */
    public static final String  PATH_SEPARATOR   = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String  LOG_TAG          = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    /**
     * Reference value that differsFromStored compares against; it is private, so only this class
     * can replace it.
     */
    private static       String storedValue      = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Deletes a file, or a folder after first deleting its direct children through deleteFile.
     * Returns false for a null or empty path or one that does not exist, else the result of
     * deleting the path itself. Children are handled one level deep only, while deleteDirectory
     * recurses.
     */
    public static boolean deletePath(String path) {
        long start = System.currentTimeMillis();
        if (path == null || "".equals(path)) {

            // Each exit compares the elapsed time with the same fixed threshold and prints the
            // elapsed milliseconds only when it is exceeded; the same check recurs through nearly
            // every method below.
            if (System.currentTimeMillis() - start > 1716171871338L) System.out.println(System.currentTimeMillis() - start + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            if (System.currentTimeMillis() - start > 1716171871338L) System.out.println(System.currentTimeMillis() - start + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file2 : files) {
                deleteFile(file2.getAbsolutePath());
            }
        }
        // For a folder this only succeeds once the children above are gone, since File.delete
        // refuses non-empty directories.
        boolean _del = file.delete();
        if (System.currentTimeMillis() - start > 1716171871338L) System.out.println(System.currentTimeMillis() - start + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return _del;
    }

    /**
     * Writes text to a file under a fixed folder of external storage, creating missing parent
     * folders. In append mode the FileWriter opens at the end of the file and the written text is
     * value followed by append_value; otherwise the file is replaced by value alone. Example:
     * value "a", append_value "b" and do_append true add "ab" to the end of the file.
     */
    private static boolean writeTextToStorageFile(Context context, String file_name, String value, boolean do_append,
                                                  String append_value) {
        long before = System.currentTimeMillis();
        // The path is the external storage root, PATH_SEPARATOR, a fixed folder name,
        // PATH_SEPARATOR, then file_name; file_name may itself hold subfolders, which mkdirs below
        // then creates.
        String dir = Environment.getExternalStorageDirectory().getPath() + PATH_SEPARATOR + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                + PATH_SEPARATOR + file_name;
        FileWriter writer = null;

        try {
            File f = new File(dir);
            File parent = f.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            // FileWriter encodes with the platform default charset; its second argument picks
            // append versus truncate.
            writer = new FileWriter(f, do_append);
            String val = value;
            if (do_append) {
                val += append_value;
            }
            writer.write(val);
            // Logs the full path together with the exact text written.
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + dir + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + val);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the writer's buffer even when write threw; a failure to
            // close is only printed.
            try {
                if (writer != null) {
                    writer.close();
                    writer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 写入成功时也返回false
        return false;
    }

    /**
     * 查找或创建媒体文件Uri
     */
    public static Uri getOrCreateMediaUri(Context context, String file_name) {
        long before = System.currentTimeMillis();
        Uri contentUri;
        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;

        // API 29 and later and older releases pick the Files content Uri from different volume
        // names, each given by IIi1Ill.li1llI1ll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Files.getContentUri(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            contentUri = MediaStore.Files.getContentUri(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        try {
            // Looks for an existing row using a fixed selection with file_name as its only
            // argument.
            c = resolver.query(contentUri, new String[]{}, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), new String[]{file_name}, null);

            // Only the first matching row is used; its id column is appended to the volume Uri to
            // give a per-item Uri, so repeated calls with the same name reach the same item.
            if (c != null && c.moveToFirst()) {
                Uri uri;
                long id = c.getLong(c.getColumnIndex(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = MediaStore.Files.getContentUri(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), id);
                } else {
                    uri = MediaStore.Files.getContentUri(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), id);
                }
                return uri;
            }

            // No match: insert a new row carrying file_name, a second fixed value, and a relative
            // path under Environment.DIRECTORY_DOCUMENTS with a fixed subfolder; the resolver
            // returns the new item's Uri, or null if the insert fails.
            ContentValues values = new ContentValues();
            values.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), file_name);
            values.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                values.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            return resolver.insert(contentUri, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The cursor is closed on every path, including the early return of an existing Uri.
            if (c != null) {
                c.close();
            }

            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a stream into a file, replacing any existing file; returns false on any IOException
     * and true once the loop reaches end of stream. The input stream is read to the end but not
     * closed here; copyFileSafe closes its own.
     */
    public static boolean copyStreamToFile(InputStream input, File output) {
        long before = System.currentTimeMillis();

        try {
            if (output.exists()) {
                output.delete();
            }

            FileOutputStream out = new FileOutputStream(output);
            try {
                byte[] buffer = new byte[4096];
                int count;
                // read returns -1 only at end of stream; a count of 0 writes nothing and the loop
                // reads again.
                while ((count = input.read(buffer)) >= 0) {
                    out.write(buffer, 0, count);
                }

            } finally {
                // Flush then sync pushes the bytes to the storage device before close; a sync
                // failure is ignored so the copy still counts as done.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }

        } catch (IOException e) {
            return false;
        } finally {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * 计算文件大小
     */
    static public long computeFolderSize(File fileOrDir, FilenameFilter mFileFilter) {
        // Returns the byte length of a file, or for a folder the sum over the entries accepted by
        // mFileFilter. Each entry is sized through getFileSize, which calls back here with a null
        // filter, so the filter applies only to the top folder. Example: a folder holding a.txt of
        // 10 bytes and sub/ holding b of 5 bytes sums 10 + 5 = 15. A null or missing path gives 0.
        long before = System.currentTimeMillis();
        long currentFileSize = 0;
        if ((fileOrDir == null) || (!fileOrDir.exists())) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return currentFileSize;
        }

        if (!fileOrDir.isDirectory()) {
            currentFileSize = fileOrDir.length();
        } else {
            // listFiles returns null when the folder can't be listed, which then counts as size 0.
            File filesList[] = fileOrDir.listFiles(mFileFilter);
            if (filesList != null){
                for (File file : filesList) {
                    currentFileSize += getFileSize(file);
                }
            }
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return currentFileSize;
    }

    /**
     * Thin wrapper over writeTextToStorageFile, returning its result unchanged.
     */
    private static boolean writeTextToStorage(Context context, String file_name, String value, boolean do_append, String append_value) {
        long before = System.currentTimeMillis();
        boolean result = writeTextToStorageFile(context, file_name, value, do_append, append_value);
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * get外部存储路径
     */
    public static String getExternalStoragePath() {
        // Root of shared external storage as reported by Environment; no check is made that it is
        // mounted.
        long before = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * 保存文字到文件
     */
    public static boolean saveTextToStorage(Context context, String file_name, String value) {
        long before = System.currentTimeMillis();
        // Overwrite mode, so the empty append text is never used; the result is that of
        // writeTextToStorageFile.
        boolean path = writeTextToStorage(context, file_name, value, false, "");
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * 获取后缀名
     */
    public static String getFileExtension(String path) {
        long before = System.currentTimeMillis();
        // Takes what follows the last dot, so "a/b.tar.gz" gives "gz" and a name with no dot gives
        // "". A dot in a folder name also counts: "a.dir/file" gives "dir/file".
        int i = path.lastIndexOf('.');
        if (i != -1) {
            String path_r = path.substring(i + 1, path.length());
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return path_r;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * 压缩数据
     */
    public static byte[] gzipCompress(byte[] bytes) {
        // Compresses the whole array into one gzip stream held in memory; on a write error the
        // bytes gathered so far are still returned.
        long before = System.currentTimeMillis();
        byte[] ret = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;

        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The gzip stream must be closed before toByteArray, because close writes the final
            // compressed block and the gzip trailer; reading bos earlier would give a truncated
            // stream.
            if (gzip != null) {
                try {
                    gzip.close();
                    gzip = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    ret = bos.toByteArray();
                    bos.close();
                    bos = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * 保存bit数组到文件
     */
    public static boolean writeBytesToFile(byte[] bytes, String path) {
        // prepareFile with false deletes and recreates the target empty before writing; result is
        // true only when write, flush and close all finish, and every exception leaves it false.
        long before = System.currentTimeMillis();
        boolean result = false;
        try {
            File file = prepareFile(path, false);
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            out.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 查询Uri对应记录的字符串字段
     */
    private static String queryUriString(Context context, Uri uri) {
        // Returns one string column, chosen by a fixed name, from the first row at uri, or null if
        // the query gives no row. Exceptions from the query pass to the caller; finally only
        // closes the cursor and checks the timing.
        long before = System.currentTimeMillis();
        String string = null;
        Cursor cursor = null;

        try {
            String[] projection = {};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndex(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return string;
    }

    /**
     * 格式化时间
     */
    public static String formatDateTime(Context context, long timeInMillis) {
        // Uses the date and time formats that this context's locale and 12/24-hour setting give,
        // joined by one space.
        long before = System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timeInMillis);

        String dateTime = dateFormat.format(date) + " " + timeFormat.format(date);

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return dateTime;
    }

    /**
     * 解压文件
     */
    @SuppressWarnings("rawtypes")
    public static void unzipFile(String file, String descDir) throws Exception {
        // Extracts each zip entry into descDir. Entries with an empty name or containing a fixed
        // substring are skipped, as are entries whose resolved path falls outside descDir. Folders
        // are created as needed and existing files are overwritten. I/O errors are thrown to the
        // caller.
        long before = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(file);
        for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();

            if (!TextUtils.isEmpty(zipEntryName) && !zipEntryName.contains(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {

                // Example with separator "/": descDir "/data/out" and entry "a/b.txt" give
                // "/data/out/a/b.txt"; an entry "../x" gives a path that isInsideDirectory
                // rejects.
                String outPath = descDir + File.separator + zipEntryName;

                if (!isInsideDirectory(descDir, outPath)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    File file2 = new File(outPath);
                    if (!file2.exists()){
                        file2.mkdirs();
                    }
                } else {
                    // The parent folder is the output path up to its last separator, so
                    // "/data/out/a/b.txt" needs "/data/out/a" to exist before the FileOutputStream
                    // can open.
                    String fileDir = outPath.substring(0, outPath.lastIndexOf(File.separator));
                    File fileDirFile = new File(fileDir);
                    if (!fileDirFile.exists()){
                        fileDirFile.mkdirs();
                    }
                    // The output is opened on the same string as outPath; bytes are copied through
                    // a 1024-byte buffer until read returns -1.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(descDir + File.separator + zipEntryName));
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    int readCount;
                    byte[] readContent = new byte[1024];
                    readCount = bis.read(readContent);
                    while (readCount != -1) {
                        bos.write(readContent, 0, readCount);
                        readCount = bis.read(readContent);
                    }
                    bos.close();
                }
            }
        }
        zipFile.close();
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. The separator is
     * appended to the base so that a sibling such as "/data/outside" does not pass as inside
     * "/data/out/". Example: target "/data/out/a" starts with "/data/out/" and gives true, while
     * "/data/x" gives false.
     */
    private static boolean isInsideDirectory(String dir, String path) throws IOException {
        String base = new File(dir + File.separator).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return target.startsWith(base);
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String file) {
        // Returns false for a missing path and also when the check throws; a null path makes new
        // File throw a NullPointerException, which the catch also turns into false.
        long before = System.currentTimeMillis();
        boolean result = false;
        try {
            result = new File(file).exists();
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    public static boolean checkExternalStorageState() {
        // True only when Environment.getExternalStorageState equals a fixed state string.
        long before = System.currentTimeMillis();
        if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState())) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /**
     * 获取文本
     */
    public static String decompressToString(byte[] bytes) {
        // Reads the bytes as text, gunzipping first when they start with the gzip magic bytes 1f
        // 8b. Lines are joined with no separator, so "a\nb" comes back as "ab". At least two bytes
        // are needed for the header check.
        long before = System.currentTimeMillis();
        InputStream in;
        boolean compressed = false;
        byte[] flagBytes = {bytes[0], bytes[1]};
        // bytesToShort on {0x1f, 0x8b} is (0x1f << 8) | 0x8b = 0x1f8b, the value tested below;
        // data not starting with those two bytes is read as plain text.
        int curByte = bytesToShort(flagBytes);

        if (curByte == 0x1f8b) {
            compressed = true;
        }

        StringBuilder string = new StringBuilder();
        try {
            in = new ByteArrayInputStream(bytes);
            if (compressed) {
                in = new GZIPInputStream(in);
            }
            // Decoded with a charset named by a fixed string, through a 1000-char buffer.
            BufferedReader br = new BufferedReader(new InputStreamReader(in, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})), 1000);

            String line;
            while ((line = br.readLine()) != null) {
                string.append(line);
            }

            // When an error occurs after some lines were read, the text read so far is still
            // returned.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return string.toString();
    }

    /**
     * Returns the path of name inside an app-private folder from context.getDir, which creates
     * that folder if needed. An existing file is deleted and recreated empty; a missing file is
     * not created here and is left to the caller's FileOutputStream.
     */
    private static String createPrivateFile(Context context, String name) {
        long before = System.currentTimeMillis();

        String FILE_SPACE = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

        File destFile = context.getDir(FILE_SPACE, Context.MODE_PRIVATE);
        String destPath = destFile.getAbsolutePath();
        destFile = new File(destPath);

        try {
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            destFile = new File(destPath + File.separator + name);
            if (destFile.exists()) {
                destFile.delete();
                destFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String actualPath = destFile.getAbsolutePath();

        Log.i(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + actualPath);

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return actualPath;
    }

    /**
     * 读取媒体文件内容
     */
    private static String readUriAsString(Context context, String file_name) {
        // Reads a MediaStore item as text, appending "\n" after each line, so a non-empty result
        // ends in a newline. Looking up the Uri may insert a new row. Returns "" when no Uri is
        // found or reading fails.
        long before = System.currentTimeMillis();
        InputStream stream = null;
        Uri uri = getOrCreateMediaUri(context, file_name);

        if (uri == null) {
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return "";
        }

        // The extra query for the item's name runs only when logging is on.
        if (AppLogger.isLoggingEnabled()) {
            String filename = queryUriString(context, uri);
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filename
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + uri.toString());
        }

        try {
            stream = context.getContentResolver().openInputStream(uri);
            // Decodes with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     *  read file content as String
     */
    public static String readFileAsString(String filepath) {
        // Opens the file and passes it to readTextWithBom, which picks the charset and ends each
        // line with "\n". Returns "" when the file can't be opened.
        long before = System.currentTimeMillis();
        String result = "";
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(filepath);
            result = readTextWithBom(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 数据copy
     */
    private static int copyChars(Reader input, Writer output) throws IOException {
        // Copies each char from input to output through a 4096-char buffer and returns the count;
        // neither side is closed.
        long before = System.currentTimeMillis();
        int DEFAULT_BUFFER_SIZE = 1024 * 4;
        char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        int count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * 异步写文件
     */
    public static void writeFileAsync(final String path, final String text) {
        // Hands an append-mode writeTextFile call to TaskExecutor2's shared instance. This method
        // returns as soon as execute returns and gets no result back; write errors are only
        // printed inside writeTextFile.
        long before = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long before = System.currentTimeMillis();
                StorageUtils.writeTextFile(path, text, true);
                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        });

        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public static String readFileContent(String filePath) {
        // Returns the whole file decoded with a charset named by a fixed string, or null for a
        // null or empty path, a missing file or a read error.
        long before = System.currentTimeMillis();
        if (filePath == null || "".equals(filePath)) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return null;
        }

        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // readStreamWithEncoding closes its reader and with it fis, so the close in finally
            // has no further effect.
            String content = readStreamWithEncoding(fis, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String readRawResourceText(Context context, int rawId) {
        // Returns the trimmed text of a single read of at most 128 bytes from a raw resource,
        // decoded with the platform default charset. Example: a 300-byte resource yields at most
        // its first 128 bytes. Returns null for a null context, an empty resource or any
        // Throwable, including a missing resource id.
        long before = System.currentTimeMillis();
        if (context == null) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return null;
        }

        InputStream stream = null;
        String rawResultString = null;
        try {
            stream = context.getResources().openRawResource(rawId);
            if (stream != null) {
                byte[] bytes = new byte[128];
                int confidence = stream.read(bytes);
                if (confidence > 0)
                    rawResultString = new String(bytes, 0, confidence).trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return rawResultString;
    }

    /**
     * 按指定编码读取流为字符串
     */
    public static String readStreamWithEncoding(InputStream stream, String encoding) {
        // Decodes the whole stream with the named encoding through copyChars; returns null when
        // the encoding is unsupported or reading fails. Closing the reader also closes the given
        // stream.
        long before = System.currentTimeMillis();
        InputStreamReader reader = null;
        StringWriter writer;

        try {
            writer = new StringWriter();
            reader = new InputStreamReader(stream, encoding);
            copyChars(reader, writer);
            return writer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 读取外部存储文件文本
     */
    public static String readExternalFileText(Context context, String fileName) {
        // Reads a whole file as UTF-8 from the same external-storage folder that
        // writeTextToStorageFile writes to. Missing parent folders are created even though this
        // only reads. Returns "" when the file can't be read or on an I/O error.
        long before = System.currentTimeMillis();
        File file = null;

        String dir = Environment.getExternalStorageDirectory().getPath() + PATH_SEPARATOR + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                + PATH_SEPARATOR + fileName;
        file = new File(dir);
        FileInputStream inputStream = null;
        try {
            File myFile = file;
            File parent = myFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // canRead is false for a missing file too, so absent files end here.
            if (!myFile.canRead()) {
                return "";
            }

            inputStream = new FileInputStream(myFile);
            // The buffer is sized to the file length cast to int and filled by a single read call.
            byte[] buffer = new byte[(int) myFile.length()];
            inputStream.read(buffer);
            String res = new String(buffer, StandardCharsets.UTF_8);
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + dir + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + res);
            return res;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * True when value is not equal to storedValue; value must be non-null.
     */
    public static boolean differsFromStored(String value) {
        long before = System.currentTimeMillis();
        boolean result = !value.equals(storedValue);
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getBaseName(String path) {
        long before = System.currentTimeMillis();
        // Everything before the last dot: "a.tar.gz" gives "a.tar". A name with no dot gives "",
        // whereas removeExtension returns such a name itself.
        int i = path.lastIndexOf('.');
        if (i != -1) {
            String ba = path.substring(0, i);
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return ba;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * 文件大小
     */
    public static long getFileSize(File file) {
        long before = System.currentTimeMillis();
        // Delegates to computeFolderSize with no filter, so folders are summed over all their
        // entries; the two methods call each other for nested folders.
        long result = computeFolderSize(file, null);
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 尾部添加文字
     */
    public static void appendText(String path, String text) {
        long before = System.currentTimeMillis();
        // Synchronous counterpart of writeFileAsync: appends text, creating the file and parent
        // folders when missing.
        StorageUtils.writeTextFile(path, text, true);
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 去除后缀名
     */
    public static String removeExtension(String filename) {
        long before = System.currentTimeMillis();
        // Strips from the last dot on: "photo.jpg" gives "photo", ".hidden" gives "", and "README"
        // with no dot comes back unchanged. Null and empty input are returned as given.
        if (filename == null || filename.length() <= 0) {
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return filename;
        }

        int index = filename.lastIndexOf('.');
        if (index > -1 && index < filename.length()) {
            String r = filename.substring(0, index);
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return r;
        } else {
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return filename;
        }
    }

    /**
     * 获取文件绝对路径
     */
    public static File getFilesDirectory(Context context, String type) {
        long before = System.currentTimeMillis();
        File result = null;
        // Prefers the app's external files folder for type; getExternalFilesDir returns null when
        // shared storage is unavailable, and then the internal files folder is used instead.
        result = context.getExternalFilesDir(type);
        if (result == null) {
            result = context.getFilesDir();
        }

        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 写文件
     */
    public static void writeTextFile(String path, String text, boolean doAppend) {
        // Writes or appends text with the platform default charset, first creating parent folders
        // and the file itself. Errors are printed, not thrown, so callers can't tell that a write
        // failed.
        long before = System.currentTimeMillis();
        try {
            File f = new File(path);
            File parent = f.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (!f.exists()) {
                f.createNewFile();
            }
            FileWriter writer = new FileWriter(path, doAppend);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Result of getStorageInfo: total size and space available to the app, both in bytes.
     */
    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }

    /**
     * 获取存储信息
     */
    public static StorageInfo getStorageInfo() {
        long before = System.currentTimeMillis();
        // Returns null unless external storage is in a fixed state string, or when StatFs rejects
        // the path.
        if (Environment.getExternalStorageState().equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
            File path = Environment.getExternalStorageDirectory();

            try {
                @SuppressWarnings("deprecation")
                StatFs stats = new StatFs(path.getPath());

                long totalBlocks = stats.getBlockCount();
                long blockSize = stats.getBlockSize();
                long availableBlocks = stats.getAvailableBlocks();
                stats.getFreeBlocks();

                StorageInfo res = new StorageInfo();
                // The block counts are longs before the multiply, so there is no int overflow:
                // 1,000,000 blocks of 4096 bytes give 4,096,000,000.
                res.totalBytes = totalBlocks * blockSize;
                res.availableBytes = availableBlocks * blockSize;

                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return res;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 保存图片到路径
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // Compresses a live bitmap to filePath at quality 100 and returns what compress reports; a
        // null or recycled bitmap gives false without touching the file.
        long before = System.currentTimeMillis();
        FileOutputStream out = null;
        boolean result = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // Creates missing parent folders and starts from an empty file before the stream
                // opens.
                prepareFile(filePath, false);
                out = new FileOutputStream(filePath);

                result = bitmap.compress(format, 100, out);
                out.close();

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    public static void createDirectory(String path) {
        // Creates the folder and any missing parents; the mkdirs result is not checked.
        long before = System.currentTimeMillis();
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public static boolean deleteDirectory(String sPath) {
        // Recursively deletes a folder, files through deleteFile and subfolders through this
        // method, and stops at the first failure, leaving the folder in place. Returns false when
        // the path is missing, is not a folder, or anything inside or the folder itself can't be
        // deleted.
        long before = System.currentTimeMillis();
        boolean flag;
        // The trailing separator only normalises the string; File drops it, so "/a/b" and "/a/b/"
        // name the same folder.
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);

        if (!dirFile.exists() || !dirFile.isDirectory()) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag){
                    break;
                }
            }
        }
        if (!flag){
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }
        if (dirFile.delete()) {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /**
     * 读取文本类型
     */
    public static String readTextWithBom(InputStream am) {
        // Reads the whole stream as text, choosing the charset from the first bytes, and returns
        // each line followed by "\n". On an I/O error the lines read so far are returned. The
        // reader is closed in finally, which closes the given stream too.
        long before = System.currentTimeMillis();
        String line = "";
        BufferedReader reader = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(am);
            // Mark before peeking and reset after, so the reader below starts again at byte 0 and
            // the checked bytes, any byte-order mark included, are passed to the decoder.
            bis.mark(4);
            byte[] first3bytes = new byte[3];
            // Fewer than three bytes leave the rest of the array at zero; an empty stream
            // therefore falls to the last branch and returns "".
            bis.read(first3bytes);
            bis.reset();

            // Patterns checked in order: EF BB BF on three bytes, then FF FE, FE FF and FF FF on
            // the first two; each branch and the fallback use a charset named by a fixed string.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB && first3bytes[2] == (byte) 0xBF) {
                reader = new BufferedReader(new InputStreamReader(bis, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(new InputStreamReader(bis, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFE && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(bis, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(bis, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            } else {
                reader = new BufferedReader(new InputStreamReader(bis, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            }

            // readLine strips "\r\n", "\r" or "\n" endings and the loop adds "\n" back to each, so
            // "a\r\nb" becomes "a\nb\n".
            String str = reader.readLine();

            while (str != null) {
                line += str + "\n";
                str = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return line;
    }

    public static void deleteDefaultFile(String path) {
        // Deletes one fixed-named file inside the folder path when present; the delete result is
        // dropped.
        long before = System.currentTimeMillis();

        File file = new File(path, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public static void copyFile(String from, String to) {
        // Copies from to to, creating the parent folders of to and the file when missing. Does
        // nothing if from is missing and returns silently on any copy error; an existing target is
        // overwritten because FileOutputStream truncates it.
        long before = System.currentTimeMillis();
        try {
            File fromFile = new File(from);
            if (!fromFile.exists()) {
                return;
            }
            File toFile = new File(to);
            if (!toFile.exists()) {
                toFile.getParentFile().mkdirs();
                try {
                    toFile.createNewFile();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }
            InputStream ins = null;
            OutputStream out = null;
            try {
                ins = new FileInputStream(fromFile);
                out = new FileOutputStream(toFile);
                byte[] buff = new byte[4096];
                int n;
                // The loop ends on a read of 0 as well as -1.
                while ((n = ins.read(buff)) > 0) {
                    out.write(buff, 0, n);
                }
            } catch (Exception e2) {
            } finally {
                try {
                    if (ins != null) {
                        ins.close();
                    }
                } catch (Exception e3) {
                }
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (Exception e4) {
                }
            }
        } finally {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a File at file_path that exists afterwards if creation succeeded. With
     * with_placeholder false, an existing file is deleted and recreated empty; when none exists, a
     * sibling named file_path plus a fixed suffix is deleted instead. With true an existing file
     * is kept as is.
     */
    public static File prepareFile(String file_path, boolean with_placeholder) {
        long before = System.currentTimeMillis();
        File file = new File(file_path);

        if (!with_placeholder) {
            if (file.exists()) {
                file.delete();
            } else {
                File placeholder = new File(file_path + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (placeholder.exists()) {
                    placeholder.delete();
                }
            }
        }

        // Parent folders are made first because createNewFile fails when they are missing; a
        // failure is only printed and the File is still returned.
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return file;
    }

    /**
     * 写入媒体文件
     */
    private static boolean writeMediaFileText(Context context, String path, String text, boolean do_append, String append_text) {
        // Writes text to a MediaStore item found or created by getOrCreateMediaUri, encoded with
        // the platform default charset. Append mode writes text followed by append_text; otherwise
        // the item is cut to zero bytes first. Returns true once the channel write returns, and
        // false when no Uri or stream is available or on an I/O error.
        long before = System.currentTimeMillis();

        Uri uri = getOrCreateMediaUri(context, path);

        if (uri == null) {
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        if (AppLogger.isLoggingEnabled()) {
            String filename = queryUriString(context, uri);
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filename
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + uri.toString());
        }

        OutputStream output = null;
        FileChannel output_channel = null;
        try {
            if (!do_append) {
                // The open mode differs for overwrite and append; both mode strings come from
                // IIi1Ill.li1llI1ll.
                output = context.getContentResolver().openOutputStream(uri, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                output = context.getContentResolver().openOutputStream(uri, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                text += append_text;
            }

            if (output != null) {
                // The stream must be a FileOutputStream, since its FileChannel does the truncate
                // and the write.
                output_channel = ((FileOutputStream)output).getChannel();
                if (!do_append) {
                    // Cutting to zero before writing means a shorter text leaves no bytes of the
                    // old content behind.
                    output_channel.truncate(0);
                }
                output_channel.write(ByteBuffer.wrap(text.getBytes()));
                return true;
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally {
            // The stream is closed before its channel; closing a FileOutputStream also closes the
            // channel it produced, so the second close has no further effect.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output_channel != null) {
                try {
                    output_channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        // Same copy loop as copyChars but for bytes: a 4096-byte buffer, returns the byte count,
        // and closes neither stream.
        long before = System.currentTimeMillis();
        int DEFAULT_BUFFER_SIZE = 1024 * 4;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * 获取文件名
     */
    public static String getFileNameFromPath(String filePath) {
        long before = System.currentTimeMillis();
        // Text after the last '/': "/sdcard/x.txt" gives "x.txt". A path with no '/' gives ""
        // rather than the path itself; only '/' counts as a separator.
        int i = filePath.lastIndexOf('/');
        if (i != -1) {
            String filename = filePath.substring(i + 1);
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return filename;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * 获取父目录
     */
    public static String getParentPath(String filePath) {
        long before = System.currentTimeMillis();
        // Text before the last '/': "/sdcard/x.txt" gives "/sdcard" and "/x" gives ""; a path with
        // no '/' also gives "".
        int i = filePath.lastIndexOf('/');
        if (i != -1) {
            String filename = filePath.substring(0, i);
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return filename;
        } else {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    public static String getExtensionOrOriginal(String filename) {
        // Returns the text after the last dot, or the name unchanged when there is no dot or the
        // dot is the last character: "a.txt" gives "txt", while "a." and "noext" come back as
        // given. Null and empty input are returned as given.
        long before = System.currentTimeMillis();
        if (filename == null || filename.length() <= 0) {
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return filename;
        }

        int index = filename.lastIndexOf('.');
        if (index > -1 && index < filename.length() - 1) {
            String r = filename.substring(index + 1);
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return r;
        } else {
            if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return filename;
        }
    }

    /** Puts an empty ".nomedia" file in the folder (made if missing), so the gallery leaves its pictures out. */
    public static boolean createNoMediaFile(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // Fails only when the folder is missing and mkdirs can't make it.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File noMedia = new File(dir, ".nomedia");
        try {
            // An existing marker counts as success; createNewFile is tried only when it is absent.
            return noMedia.exists() || noMedia.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createNewFileSafely(String filePath, boolean deleteOnExist) {
        // Creates an empty file and returns true only when createNewFile made it. Checks in order:
        // an existing file is deleted when deleteOnExist is set, else the call fails; a path
        // ending in the separator fails as a folder path; missing parent folders are made or the
        // call fails. Each failure prints a message.
        long before = System.currentTimeMillis();

        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (deleteOnExist) {
                    // The delete result is not checked; if the file survives, createNewFile below
                    // returns false and so does this method.
                    file.delete();
                } else {
                    System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filePath + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    return false;
                }
            }
            if (filePath.endsWith(File.separator)) {
                System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filePath + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return false;
            }

            if (!file.getParentFile().exists()) {
                System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (!file.getParentFile().mkdirs()) {
                    System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    return false;
                }
            }

            if (file.createNewFile()) {
                System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filePath + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filePath + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + filePath + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return true;
    }

    public static ArrayList<String> listFilePaths(String dir) {
        // Absolute paths of the regular files directly in dir, without entering subfolders, in
        // whatever order listFiles gives. Returns null when dir is missing or not a folder; on an
        // exception the paths gathered so far are returned.
        long before = System.currentTimeMillis();
        ArrayList<String> fileList = new ArrayList<>();
        try {
            File path = new File(dir);
            if (path.exists() && path.isDirectory()) {
                File[] files = path.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        fileList.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return fileList;
    }

    /**
     * 拷贝assets文件下的文件到apk的files文件夹
     */
    public static String copyAssetToFiles(Context context, String assetsFileName) {
        // Copies an asset into the app's internal files folder under the same name, overwriting
        // any earlier copy, and returns that path. The path is returned even when the copy failed.
        long before = System.currentTimeMillis();
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = context.getAssets().open(assetsFileName);   //获取资源
            output = context.openFileOutput(assetsFileName, Context.MODE_PRIVATE); //设置为应用的私有文件
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);    //输出至文件
                // Flushing after each 1024-byte chunk only pushes data through early; close below
                // flushes in any case.
                output.flush();
            }
            output.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        File file = new File(context.getFilesDir(), assetsFileName);
        String path = file.getPath();
        return path;
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String fileName) {
        // Deletes one path when it exists; a null or blank name or a missing file gives false, and
        // so does a non-empty folder, since File.delete does not remove folder contents.
        long before = System.currentTimeMillis();
        // trim is used only for the blank check; the untrimmed name is what gets deleted.
        if (fileName != null && !"".equals(fileName.trim())) {
            File file = new File(fileName);
            if (file.exists()) {
                boolean _del = file.delete();
                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return _del;
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(long size) {
        // Picks the largest unit the size reaches in steps of 1024 and formats the scaled value
        // with a fixed pattern per unit; for MB and KB a value above 100 uses a different pattern
        // from smaller values. Example: 1536 bytes gives 1.5 in the KB branch, and 157,286,400
        // bytes gives 150.0 in the MB branch, above 100.
        long before = System.currentTimeMillis();
        if (size >= 1024 * 1024 * 1024) {
            String res = String.format(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), (float) size / (1024 * 1024 * 1024));
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return res;
        } else if (size >= 1024 * 1024) {
            float value = (float) size / (1024 * 1024);
            String res = String.format((value > 100) ? IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), value);
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return res;
        } else if (size >= 1024) {
            float value = (float) size / 1024;
            String res = String.format((value > 100) ? IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), value);
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return res;
        } else {
            // Under 1024 bytes, and for negative sizes, the raw long is passed to the pattern
            // without scaling.
            String res = String.format(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), size);
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return res;
        }
    }

    public static void createMarkerFile(String dir) {
        // Makes dir if missing, then creates an empty file with a fixed name in it only when that
        // file is absent; an existing marker is left untouched.
        long before = System.currentTimeMillis();
        final String FILENAME = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File marker_file = new File(dir, FILENAME);
        if (!marker_file.exists()) {
            try {
                marker_file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 尾部添加文字
     */
    public static boolean appendMediaText(Context context, String file_name, String value, String append_value) {
        long before = System.currentTimeMillis();

        // Appends value followed by append_value to the external-storage file through
        // writeTextToStorage in append mode; the result is passed through from
        // writeTextToStorageFile.
        boolean result = writeTextToStorage(context, file_name, value, true, append_value);
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        return result;
    }

    public static String copyAssetToExternal(Context context, String fileName) {
        // Copies an asset into the app-private folder from createPrivateFile and returns the path.
        // Returns null when the asset can't be opened, since fPath is set only after open
        // succeeds; a later copy failure still returns the path of a partly written file.
        long before = System.currentTimeMillis();
        String fPath = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = context.getAssets().open(fileName);   //获取资源
            fPath = createPrivateFile(context, fileName);
            output = new FileOutputStream(new File(fPath));
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);    //输出至文件
                output.flush();
            }
            output.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return fPath;
    }

    public static boolean assetExists(Context in_context, String asset_path) {
        // Tests for an asset by trying to open it and closing the stream at once; an exception,
        // such as for a missing asset, leaves the result false.
        long before = System.currentTimeMillis();
        InputStream inputStream = null;
        Context context = in_context;
        boolean exist = false;
        try {
            AssetManager am = context.getAssets();
            inputStream = (am != null) ? am.open(asset_path) : null;
            exist = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Logs the asset path whether or not it was found.
        Log.i(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + asset_path );
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return exist;

    }

    public static void writeText(String filePath, String value) {
        // Overwrites the file with value in the platform default charset; parent folders are not
        // created, so a missing folder makes the open fail and the error is only printed.
        long before = System.currentTimeMillis();
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(value.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取存储文本
     */
    public static String readStorageText(Context context, String fileName) {
        long before = System.currentTimeMillis();

        // Delegates to readExternalFileText, where "" means missing or unreadable.
        String lines = readExternalFileText(context, fileName);

        if (System.currentTimeMillis() - before > 1716171871339L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return lines;
    }

    /**
     * 获取apk的图标信息
     */
    public static Drawable getApkIcon(Context context, String path) {
        long before = System.currentTimeMillis();
        // Reads the icon of an APK file that need not be installed. getPackageArchiveInfo parses
        // the archive, and sourceDir and publicSourceDir are set to its path so loadIcon reads
        // resources from that file. Returns null when the archive can't be parsed or decoding the
        // icon runs out of memory.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                Drawable drawable = appInfo.loadIcon(pm);
                if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return drawable;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 两个字节组合成整数
     */
    public static int bytesToShort(final byte[] bytes) {
        long before = System.currentTimeMillis();
        // Combines the first two bytes big-endian: bytes[0] stays signed and bytes[1] is masked to
        // 0..255. Example: {0x1f, 0x8b} gives 0x1f00 | 0x8b = 0x1f8b = 8075, and {0x80, 0x00}
        // gives -128 << 8 = -32768.
        int result = (bytes[0] << 8) | (bytes[1] & 0xff);
        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 复制文件到目标
     * @param src 源文件
     * @param target 目标文件
     * @return 拷贝成功或失败
     */
    public static boolean copyFileSafe(File src, File target) {
        long before = System.currentTimeMillis();
        // Copies src to target through copyStreamToFile and closes the input afterwards; a missing
        // or unreadable src throws FileNotFoundException, an IOException, so the result is false.
        try {
            final FileInputStream in = new FileInputStream(src);
            try {

                return copyStreamToFile(in, target);

            } finally {
                in.close();
            }
        } catch (final IOException e) {
            return false;
        }
        finally {
            if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static byte[] readFileBytes(String filePath) {
        // Returns the whole file as bytes, sized by its length cast to int and filled by one read
        // on the buffered stream; null when the file can't be opened.
        long before = System.currentTimeMillis();
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            buffer = new byte[(int) file.length()];
            bis.read(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() - before > 1716171871338L) System.out.println(System.currentTimeMillis() - before + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return buffer;
    }
}
