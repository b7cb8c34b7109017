/*
 * A Robolectric test of how WxAuthPayService answers requestAuth. Each call must report one result
 * at once, and that result must not be a retries-zero one. The result goes to the listener passed
 * with the call and, only for requests with 2, also to the listener set by setListener. A later
 * dispatchResponse for 2 must not reach the first caller again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxAuthPayHandlerTest {
    /**
     * Records only onResult calls, so each list counts the results a listener heard.
     */
    static class SignIn implements AuthListener {
        final List<RequestInfo> results = new ArrayList<>();

        @Override
        public void onResp(BaseResp baseResp) {
        }

        @Override
        public void onResult(RequestInfo requestInfo) {
            results.add(requestInfo);
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
        }
    }

    @Test
    public void aSignInWithoutWeChatFailsToItsOwnListenersOnlyAndOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        WxAuthPayService weChat = ServiceRegistry.get(WxAuthPayService.class);
        SignIn account = new SignIn();
        weChat.setListener(account);
        SignIn signIn = new SignIn();
        SignIn sharing = new SignIn();

        weChat.requestAuth(app, 2, signIn);
        assertEquals(1, signIn.results.size());
        assertFalse(signIn.results.get(0).isRetriesZero());
        assertEquals("the account listener hears sign-ins", 1, account.results.size());
        assertEquals(0, sharing.results.size());

        weChat.requestAuth(app, 1, sharing);
        assertEquals(1, sharing.results.size());
        assertFalse(sharing.results.get(0).isRetriesZero());
        assertEquals("not sharing sign-ins", 1, account.results.size());

        // Sent after signIn already has its result, so a count still at 1 means the service no
        // longer holds that listener.
        weChat.dispatchResponse(2, null);
        assertEquals("a listener is told once, then let go", 1, signIn.results.size());
    }
}
