/*
 * Verifies that when a model request made through NetworkHelper fails with a server error, the
 * result callback runs exactly once. A queue listener captures the request when it is queued, and
 * the test then delivers the error to that request directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A model request whose server answers with an error code: the caller hears of it once.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {
    @Test
    public void aServerErrorReachesTheCallerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // getFunName is the only member overridden, and it returns an empty string.
        BaseApi2 api = new BaseApi2(app) {
            @Override
            public String getFunName() {
                return "";
            }
        };
        List<Request<?>> sent = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        };
        // The listener is attached only around the call, so only the request that call queues is
        // captured.
        api.mRequestQueue.addRequestEventListener(listener);
        List<ResponseResult<BaseModel>> results = new ArrayList<>();
        NetworkHelper.requestData(api, null, 0, "", BaseModel.class, null, results::add);
        api.mRequestQueue.removeRequestEventListener(listener);
        // Delivering the error directly runs the request's error path with no network exchange.
        sent.get(0).deliverError(new YGServerError());
        // A count above 1 would mean the failure reached the caller more than once.
        assertEquals(1, results.size());
    }
}
