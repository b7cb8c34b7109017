/*
 * Both constants are computed once, when the class is first loaded.
 */
package unnamed;

import android.os.Environment;

/**
 * Where the app keeps files on shared storage: the storage root, and the public pictures folder under it
 * (a folder MediaStore accepts as a relative path for images).
 */
public final class StoragePaths {
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Holds a bare folder name, not a full path under baseDir.
     */
    public static final String externalRoot = Environment.DIRECTORY_PICTURES;

    private StoragePaths() {
    }
}
