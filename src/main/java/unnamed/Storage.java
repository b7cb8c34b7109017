/*
 * Keeps the file root as static state inside a nested holder. It stays null until
 * selectStorageRoot runs, and each later call replaces it.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public final class Storage {
    private Storage() {
    }

    /** The app's storage root, chosen once the application is known. */
    public static final class AppStorage {
        private static File root;

        private AppStorage() {
        }

        /** Chooses the root: the app's external files directory when the external storage is mounted, else its internal one. */
        public static synchronized void selectStorageRoot(Context context) {
            File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? context.getExternalFilesDir(null) : null;
            // getExternalFilesDir may return null even when storage reports mounted, so the same
            // null test also falls back to the internal directory in that case.
            root = external != null ? external : context.getFilesDir();
        }
    }
}
