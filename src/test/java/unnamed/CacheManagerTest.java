/*
 * Writes 1024 bytes into the app cache directory and 2048 bytes into a subfolder of it, then
 * checks the size string CacheManager reports. It then clears the cache and checks that both the
 * files and the subfolder are gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    /**
     * Creates any missing parent folders, then writes the given number of zero bytes; the content
     * does not matter, only the size.
     */
    private static void write(File f, int bytes) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizesAndClearsTheCacheFolder() throws Exception {
        // the sub-folder names are hidden strings, so the cache folder itself is the one measured
        Application app = RuntimeEnvironment.getApplication();
        CacheManager manager = new CacheManager();
        File dir = app.getCacheDir();
        write(new File(dir, "a.bin"), 1024);
        write(new File(dir, "img/b.bin"), 2048);
        // Worked example: 1024 + 2048 = 3072 bytes, and 3072 / 1024 = 3, shown as "3.00". Files in
        // subfolders are counted, and the size is given in kilobytes with two decimals.
        assertEquals("3.00", manager.getCacheSize(app));

        assertTrue(manager.clearCache(app));
        // clearCache removes subfolders as well as loose files.
        assertFalse(new File(dir, "img").exists());
        assertFalse(new File(dir, "a.bin").exists());
        // An empty cache is formatted as "0.0", not "0.00", so callers comparing against the
        // string must expect both forms.
        assertEquals("0.0", manager.getCacheSize(app));
    }
}
