package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A login that comes in once the ad SDK side has started refreshes the ad config from the server: its request goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManager2Test {
    @After
    public void forgetWhatTheLoginStored() {
        // MMKV outlives each test, and the number stored here sits under the hidden key other tests read a string under
        MmkvManager.getInstance().getMmkv("").clearAll();
    }

    @Test
    public void aLoginWhileTheAdSdkIsReadyRefreshesTheAdConfig() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager.getInstance().getAdComponent().init(app, new AdRequest2());
        AppConfig login = new AppConfig();
        login.accountId = "42";
        login.vip = true; // a VIP's session isn't stored, whose hidden keys would clash with the privacy flag's
        login.loggedIn = true;
        List<Object> sent = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        };
        RequestQueue queue = NetworkQueues.getLimitedQueue(app);
        queue.addRequestEventListener(listener);
        ConfigManager2.handleResult(ConfigManager2.getInstance(), login, null);
        queue.removeRequestEventListener(listener);
        assertEquals(1, sent.size());
    }
}
