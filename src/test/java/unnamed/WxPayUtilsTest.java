/*
 * Robolectric tests of WxPayUtils. parsePayResult maps a PayResp's errCode to a result code and a
 * message: 0 to 0, -2 to 1, -1 to 2, and -5 to 3 while keeping errStr. startPay must call its
 * callback once, with code 3, when it can't pay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayUtilsTest {
    /**
     * Builds a PayResp with only errCode and errStr set and returns what parsePayResult makes of
     * it.
     */
    private static Pair<Integer, String> result(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return WxPayUtils.parsePayResult(resp);
    }

    @Test
    public void eachWeChatErrorCodeMapsToAPayResult() {
        // the messages for the known codes are hidden strings, so they stand empty here
        assertEquals(Pair.create(0, ""), result(0, null));
        assertEquals("cancelled", Pair.create(1, ""), result(-2, null));
        assertEquals("failed", Pair.create(2, ""), result(-1, null));
        assertEquals("WeChat's own message is kept", Pair.create(3, "bank refused"), result(-5, "bank refused"));
        // An empty errStr for -5 still gives code 3 with an empty message.
        assertEquals(Pair.create(3, ""), result(-5, ""));
    }

    @Test
    public void payingWithoutWeChatTellsTheCallerItFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Pair<Integer, String>> results = new ArrayList<>();
        PayParams params = new PayParams();
        params.appId = "wx-app";
        WxPayUtils.startPay(activity, params, results::add);
        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
    }
}
