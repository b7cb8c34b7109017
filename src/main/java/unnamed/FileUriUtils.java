package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    private FileUriUtils() {
    }

    /**
     * 设置intent的data和Type属性
     */
    public static void setIntentDataAndType(Intent intent, String type, Uri uri, boolean writeAble) {
        // Grant flags are added only on API 24 and above. The caller must supply a URI that
        // matches that version, for example one from getFileUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    public static Uri getFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileUriUtils.getFileProviderUri(context, file) : Uri.fromFile(file);
    }

    public static void addUriFlags(Intent intent, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static void setIntentDataForFile(Context context, Intent intent, String mimetype, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getFileProviderUri(context, file);
            intent.setDataAndType(uri, mimetype);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimetype);
        }
    }

    /**
     * 获取文件Uri
     */
    public static Uri getFileProviderUri(Context context, File file) {
        // 获取文件的Uri
        String authorities = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The authority must match a FileProvider declared in the manifest. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        return FileProvider.getUriForFile(context, authorities, file);
    }

    /**
     * 如果文件不存在就先创建出文件，父目录不存在时也会创建。
     */
    public static File createFileIfAbsent(String dir, String fileName) {
        File file = new File(dir + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // A failure here is only printed. The File object is still returned, so callers
                // should check exists() before relying on it.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
