/*
 * Static helpers for files and images on Android: saving a Bitmap into the shared picture
 * collection or to a given path, appending text lines and timestamped log lines, reading a whole
 * text file, measuring and deleting files or directory trees, and finding a cache directory. The
 * methods share no state; writeLog goes through appendToFile, getFileSize and getFileSizeFiltered
 * call each other recursively, and deleteDirectory recurses and uses deleteFile for plain files.
 * Most failures are caught and logged or printed, so callers mostly learn of them only from a
 * boolean, a null or an empty result.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils3 {

    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String fileName, Bitmap.CompressFormat format)  {

        // The save is attempted only when PermissionUtils reports the decoded permission as
        // granted; otherwise a short toast with a decoded message is shown and nothing is written.
        if (PermissionUtils.isGranted(ObStrFunc.decode(new byte[]{}, new byte[]{}))) {
            // From Android Q on, the image is inserted through MediaStore and written via the
            // returned Uri instead of a file path; below Q a file is written directly under
            // external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = AppContext.getApplication().getContentResolver();

                ContentValues contentValues = new ContentValues();
                String suffix;

                // The suffix depends only on whether the format is PNG; every other format, WEBP
                // included, takes the second decoded suffix.
                if (format == Bitmap.CompressFormat.PNG) {
                    suffix = ObStrFunc.decode(new byte[]{}, new byte[]{});
                } else {
                    suffix = ObStrFunc.decode(new byte[]{}, new byte[]{});
                }

                contentValues.put(
                        ObStrFunc.decode(new byte[]{}, new byte[]{}),
                        fileName + ObStrFunc.decode(new byte[]{}, new byte[]{}) + suffix
                );
                contentValues.put(
                        ObStrFunc.decode(new byte[]{}, new byte[]{}),
                        ObStrFunc.decode(new byte[]{}, new byte[]{}) + suffix
                );
                contentValues.put(ObStrFunc.decode(new byte[]{}, new byte[]{}), fileName);
                contentValues.put(ObStrFunc.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);

                // insert returns the Uri of the new row, or null when the row could not be
                // created, which is what the else branch handles.
                Uri resulted = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (resulted != null) {
                    try (OutputStream os = resolver.openOutputStream(resulted)) {
                        if (os != null) {
                            // On this branch the success toast is shown whatever showToast is, and
                            // only once a non-null stream was obtained.
                            bitmap.compress(format, 100, os);
                            ToastHelper.showToast(context, ObStrFunc.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IOException ioe) {
                    }
                } else {
                    //没有成功
                    ToastHelper.showToast(context, ObStrFunc.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                File file = null;
                // 首先保存图片
                String fileFullName = Environment.getExternalStorageDirectory().getPath() + ObStrFunc.decode(new byte[]{}, new byte[]{}) + fileName + ObStrFunc.decode(new byte[]{}, new byte[]{});
                // Each brand check can replace the default path, and when both match, the later
                // assignment is the one used.
                if (android.os.Build.BRAND.equals(ObStrFunc.decode(new byte[]{}, new byte[]{}))) {
                    fileFullName = Environment.getExternalStorageDirectory().getPath() + ObStrFunc.decode(new byte[]{}, new byte[]{}) + fileName + ObStrFunc.decode(new byte[]{}, new byte[]{});
                }
                if (android.os.Build.BRAND.equals(ObStrFunc.decode(new byte[]{}, new byte[]{}))) {
                    fileFullName = Environment.getExternalStorageDirectory().getPath() + ObStrFunc.decode(new byte[]{}, new byte[]{}) + fileName + ObStrFunc.decode(new byte[]{}, new byte[]{});
                }
                // The parent directory and the empty file are created first so that
                // FileOutputStream below has a place to write.
                file = new File(fileFullName);
                try {
                    // 获取图片文件的目录
                    File parentFile = file.getParentFile();
                    // 如果不存在
                    if (!parentFile.exists()) {
                        // 创建，注意是创建目录
                        parentFile.mkdirs();
                    }
                    // 再创建文件
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    boolean isSuccess = bitmap.compress(format, 100, fos);
                    try {
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // The toast depends on both the compress result and the showToast flag, but
                    // the database insert and the broadcast below run even when compress failed.
                    if (isSuccess) {
                        if (showToast) {
                            // 显示提示框
                            ToastHelper.showToast(context, ObStrFunc.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    try {
                        ContentValues values = new ContentValues();
                        values.put(ObStrFunc.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                        values.put(ObStrFunc.decode(new byte[]{}, new byte[]{}), ObStrFunc.decode(new byte[]{}, new byte[]{}));
                        // The insert uses the caller's context resolver, unlike the Q branch, and
                        // registers the file's absolute path in the image table.
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);// 把文件插入到系统图库
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The broadcast carries a file Uri built from the written path, with a decoded
                    // action string.
                    context.sendBroadcast(new Intent(ObStrFunc.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath()))));// 通知图库更新
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.showShort(ObStrFunc.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * APPEND TO A TEXT FILE
     *
     * @param fileName the file to which appends to
     * @param content  the content to append to a file
     */
    public static void appendToFile(String fileName, String content) {
        // A missing file is created first; if creation fails, FileOutputStream in append mode
        // still tries to create it below.
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                //Create a new file if it is never exist on disk
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(ObStrFunc.decode(new byte[]{}, new byte[]{}), ObStrFunc.decode(new byte[]{}, new byte[]{}));
            }
        }

        BufferedWriter writer = null;
        try {
            // The second FileOutputStream argument true opens the file in append mode, so earlier
            // contents are kept and each call adds content plus one line separator.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.write(content, 0, content.length()); //BufferedWriters的write函数只将数据存入buffer中，在flush或者close之后才将buffer中的数据写入文件中，这点要牢牢记住；（缓存概念）

            //have to write a new line for the content
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(ObStrFunc.decode(new byte[]{}, new byte[]{}), ObStrFunc.decode(new byte[]{}, new byte[]{}));
        } finally {
            //Because the outer try-catch is catching FileNotFoundException as well, the possibility exists that the finally-block tries to close a null-writer; hence ...
            if (writer != null) {
                try {
                    // close flushes the buffer, so the text reaches the file only here.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(ObStrFunc.decode(new byte[]{}, new byte[]{}), ObStrFunc.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 获取文件的大小
     */
    public static long getFileSize(File file) {
        // A null filter makes getFileSizeFiltered count every entry.
        return getFileSizeFiltered(file, null);
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String pathString) {
        // Null, empty and whitespace-only paths return false without touching the file system, as
        // does a path that does not exist.
        if (pathString == null || "".equals(pathString.trim())) {
            return false;
        }
        File file = new File(pathString);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 根据过滤来获取文件的大小 仅仅适用于本地文件
     */
    public static long getFileSizeFiltered(File file, FilenameFilter filter) {
        // A null or missing file gives 0; a plain file gives its length; a directory gives the sum
        // over its listed entries.
        long size = 0;
        if (file != null) {
            if (file.exists()) {
                if (!file.isDirectory()) {
                    size = file.length();
                } else {
                    // listFiles returns null when the directory cannot be read, and that case
                    // counts as 0.
                    File[] subs = file.listFiles(filter);
                    if (subs != null) {
                        for (File subFile : subs) {
                            // The recursion goes through getFileSize, so the filter applies only
                            // to the top-level listing; a directory holding files of 10 and 20
                            // bytes and a subdirectory with one 5-byte file totals 35.
                            size += getFileSize(subFile);
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Returns the last piece after splitting on a decoded separator; an input without that
     * separator comes back whole.
     */
    public static String getFileName(String fileUrl) {
        String[] str = fileUrl.split(ObStrFunc.decode(new byte[]{}, new byte[]{}));
        // String.split treats the separator as a regex and drops trailing empty strings, so an
        // input made only of separators gives an empty array and null is returned.
        if (str != null && str.length > 0) {
            return str[str.length - 1];
        }
        return null;
    }

    public static void writeLog(String filePath, String yourMsg) {
        // Each line is the string from DateUtils2.formatNowDate(), a space and the message, added
        // by appendToFile with its own line separator.
        String log = DateUtils2.formatNowDate() + " " + yourMsg;
        FileUtils3.appendToFile(filePath, log);
    }


    /**
     * Missing parent directories and the file itself are created before writing; an existing file
     * is overwritten because the stream is not opened in append mode.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    File path = file.getParentFile();
                    if (path != null) {
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The stream is opened on the path string, so it can still create the file even if
            // createNewFile above failed.
            out = new FileOutputStream(filePath);
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取cache目录地址
     */
    public static String getCachePath(Context context) {
        // External cache is preferred when the storage state equals the decoded value or the
        // external storage is not removable, and only if that directory exists.
        File file = null;
        // 如果有外部存储，则优先选择外部存储作为缓存目录
        if (ObStrFunc.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = context.getExternalCacheDir();
            if (file != null && file.exists()) {
                return file.getPath();
            }
        }
        // Falls back to the internal cache directory, and returns null when neither directory is
        // available.
        file = context.getCacheDir();
        if (file != null && file.exists()) {
            return file.getPath();
        }
        return null;
    }


    public static String readFile(String filePath) {
        File file = new File(filePath);
        String temp = "";
        // 目录不读取，直接返回空字符串
        if (!file.isDirectory()) {
            InputStream instream = null;
            try {
                // A missing or unreadable file is caught below and the empty string is returned.
                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Each line gets a trailing newline, so "a" followed by "b" reads as "a\nb\n",
                    // and Windows line endings become plain newlines.
                    temp += (line + "\n");
                }
            } catch (Exception e) {
                Log.d(ObStrFunc.decode(new byte[]{}, new byte[]{}), e.getMessage());
            } finally {
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Directories and read failures both yield the empty string, so the caller cannot tell
        // them apart from an empty file.
        return temp;
    }

    /**
     * 删除目录(文件夹)以及目录下的文件
     *
     * @param dir 被删除目录的路径
     * @return 目录删除成功返回true, 否则返回false
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // The trailing separator does not change which File is built; "a/b" and "a/b/" both
            // name the same directory.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null) {
            // Deletion stops at the first failure, leaving the remaining entries and the directory
            // itself in place.
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) break;
                } else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) break;
                }
            }
        }
        // The directory itself is deleted only after all its entries are gone, because File.delete
        // fails on a non-empty directory.
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();

    }

    /**
     * 创建目录
     */
    public static void createDirectory(String dir) {
        // Creates the directory with any missing parents, then adds an empty file with a decoded
        // name inside it unless that file already exists.
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(dir, ObStrFunc.decode(new byte[]{}, new byte[]{}));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
