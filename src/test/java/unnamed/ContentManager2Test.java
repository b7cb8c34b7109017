package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The preload that the content config starts in the background (the config comes under hidden keys, so the test
 * hands the preload a config whose fallback list names this installed app): its request goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentManager2Test {
    @Test
    public void aPreloadOfInstalledFallbackPackagesSendsItsRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigResult config = new ConfigResult();
        config.fallbackUrls = List.of(app.getPackageName());
        Method preload = ContentManager2.class.getDeclaredMethod("preloadUrls", ConfigResult.class, Context.class, ApiRequest4.class);
        preload.setAccessible(true);
        List<Object> sent = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        };
        RequestQueue queue = NetworkQueues.getLimitedQueue(app);
        queue.addRequestEventListener(listener);
        preload.invoke(ContentManager2.getInstance(), config, app, null);
        queue.removeRequestEventListener(listener);
        assertEquals(1, sent.size());
    }
}
