/*
 * Holds only path constants, which Paths works out once, when that nested class is first loaded.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files on storage.
 */
public final class FileConfig {

    private FileConfig() {
    }

    /**
     * The log file resolves to the external storage root followed by xysk/log/log.txt. Nothing
     * here creates those folders.
     */
    public static final class Paths {
        /** The folder of the app's files on external storage. */
        public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xysk";
        /** The log file that logging with writeToFile appends to. */
        public static final String logFilePath = baseDir + File.separator + "log" + File.separator + "log.txt";

        private Paths() {
        }
    }
}
