/*
 * Checks that the news feed loader delivers each loaded page but reports the content config only
 * once, for the first page. Content keys are registered for the Baidu content platform, and
 * channel 7 is filled with 20 dummy items. Two pages are then loaded, draining the main looper
 * after each. The number of getSessionId calls stands for the number of config reports.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpuFeedLoaderTest {

    @Test
    public void theFirstLoadedPageIsReportedOnceWithTheFeedsContentConfig() {
        PrivacyPolicyManager.getInstance().setEnabled(true, false); // reports are held, not sent out
        ContentPlatformKey keys = new ContentPlatformKey();
        keys.appId = "baidu-content-app";
        // The map key joins platform and type in the same way the loader looks them up.
        CipherProvider.getInstance().update(Collections.singletonMap(ContentPlatform.BAIDU + ContentPlatformType.CONTENT, keys));
        // A proxy that returns null from every method is enough for items that are only counted.
        IBasicCPUData item = (IBasicCPUData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> null);
        // Channel 7 matches the "7" the request asks for below.
        NativeCPUManager.setChannelItems(7, Collections.nCopies(20, item));
        // A one-element array so the anonymous class can change the count.
        int[] reported = {0};
        ContentConfig config = new ContentConfig() {
            @Override
            public String getSessionId() { // read by the report of the config
                reported[0]++;
                return "s";
            }
        };
        List<Integer> pages = new ArrayList<>();
        CpuFeedLoader loader = new CpuFeedLoader(RuntimeEnvironment.getApplication(), new ContentRequest(null, config, "7"), new ContentCallback2() {
            @Override
            public void onLoadedContent(String channelId, List<ContentItem> items) {
                pages.add(items.size());
            }

            @Override
            public void onLoadedContentError(String message) {
            }
        });
        loader.loadNextPage();
        shadowOf(Looper.getMainLooper()).idle();
        // The second page must be delivered without starting a second report.
        loader.loadNextPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.size());
        assertEquals(1, reported[0]);
    }
}
