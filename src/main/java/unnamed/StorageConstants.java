/*
 * Builds the storage locations of the app as constants: decoded key strings, tables of decoded
 * file and directory names, and a set of directory paths in AppStorage. AppStorage computes its
 * paths once, when the class loads, from the shared external storage root. selectStorageRoot can
 * later rebuild every path under a documents directory of the app. Paths read before that call
 * keep the values computed from the shared root, so callers should run it before they use the
 * fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StorageConstants {
    /**
     * Interface fields are implicitly public static final, so each key is decoded once, when
     * StorageConstants is first initialized.
     */
    String rootFolderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String dataFolderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String cacheFolderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String logFolderKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Every path in AppStorage is joined with this separator, placed between the root and each
     * segment.
     */
    String pathSeparator = AppConstants9.FILE_SEPARATOR;

    /**
     * FileNames and DirNames are constant tables whose values StringDecoder fills in when each
     * nested interface is initialized; nothing in this file reads them.
     */
    interface FileNames {
        String fileName01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName28 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface DirNames {
        String dirName01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the interface constants, these fields are mutable statics shared by the whole
     * process, and selectStorageRoot overwrites them.
     */
    class AppStorage {
        /**
         * The device's external storage directory is resolved once, during class initialization.
         */
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        /**
         * Each path after this one is built from baseDir, so the declaration order is what makes
         * baseDir ready before dataDir, appDir and tempDir are built.
         */
        public static String baseDir = externalRoot + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
        public static String dataDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The package name comes between baseDir and the decoded suffix, giving baseDir, the
         * separator, the package name, then the suffix.
         */
        public static String appDir = baseDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        public static String tempDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});

        // Without all-files access on Android 11+, the paths move under the app's documents directory.
        @TargetApi(30)
        public static void selectStorageRoot(Context context) {
            // Start of a timing of the whole method, in milliseconds.
            long startTime = System.currentTimeMillis();
            // This checks the SDK level the app targets, not the device's level; relocation needs
            // both checks to pass.
            if (context.getApplicationInfo().targetSdkVersion >= 30) {

                // Environment.isExternalStorageManager exists only from API 30 (R), so this
                // runtime guard must come before the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        // The new root replaces externalRoot, which the following lines read.
                        externalRoot = StorageUtils.getFilesDirectory(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                        // baseDir must be reassigned before the other three, because each of them
                        // reads it; otherwise they would keep pointing at the old root.
                        baseDir = externalRoot + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
                        dataDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
                        appDir = baseDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        tempDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
            // Elapsed time of the method in milliseconds.
            long time = System.currentTimeMillis() - startTime;
            // The elapsed time, with a decoded suffix, is printed only when it exceeds this
            // threshold.
            if (time> 1716171871310L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
