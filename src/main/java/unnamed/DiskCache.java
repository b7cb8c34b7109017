/*
 * A thin subclass that passes only the directory, so DiskBasedCache's default size limit and file
 * layout apply.
 */
package unnamed;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * The request queues' reply cache, kept in files under one folder.
 */
public class DiskCache extends DiskBasedCache {

    public DiskCache(File rootDirectory) {
        super(rootDirectory);
    }
}
