/*
 * Checks that the file path for a given URL and id stays the same across calls, so a file created
 * at that path is found again.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheFileProviderTest {
    @Test
    public void aDownloadedFileIsStillThereWhenAskedForAgain() throws Exception {
        CacheKey key = new CacheKey();
        key.setUrl("https://example.com/app.apk");
        key.setId("app-1");
        CacheFileProvider provider = new CacheFileProvider();
        File downloaded = provider.getDataFile(key);
        // true means no file was there before, so the later exists check proves the create worked.
        assertTrue(downloaded.createNewFile());

        assertTrue(provider.getDataFile(key).exists());
    }
}
