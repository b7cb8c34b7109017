/*
 * Drives the WeChat entry page with intents built the way WeChat's SDK sends them, and checks
 * where each reply ends up. A payment reply goes to the callback registered on PayManager. A
 * sign-in reply goes to the listener of the WxAuthPayService held by ServiceRegistry. An intent
 * that is not from WeChat goes nowhere. In every case the page finishes. The results list is the
 * state the tests share: the @Before method registers its add as the PayManager callback and the
 * @After method clears it.
 */
package com.talvavex.xysk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayManager;
import unnamed.ServiceRegistry;
import unnamed.WxAuthPayService;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Each pair is one delivery to the PayManager callback; the tests check only first, the result
     * code (0 for a paid reply), and never the string.
     */
    private final List<Pair<Integer, String>> results = new ArrayList<>();

    /** the payment WxPayUtils.startPay leaves waiting once WeChat took it (WeChat is not installed here) */
    @Before
    public void aPaymentWaits() {
        PayManager.getInstance().setCallback(results::add);
    }

    @After
    public void stop() {
        // PayManager is a singleton, so without this the callback would outlive the test and
        // collect replies that other test classes send.
        PayManager.getInstance().setCallback(null);
    }

    @Test
    public void aPaymentResultFromWeChatReachesTheWaitingPaymentAndThePageCloses() {
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // setup() runs create, start and resume, so the reply has already been handled, and the
        // page finished, when get() returns.
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, WeChatReplies.to(WXEntryActivity.class, paid)).setup().get();
        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0).first);
        // The callback is removed after its one delivery, so a later pay reply cannot reach the
        // same payment twice.
        assertNull("heard once", PayManager.getInstance().getCallback());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSignInReplyFromWeChatReachesTheWeChatServicesListenerAndThePageCloses() {
        WXPayEntryActivityTest.SignIn signIn = new WXPayEntryActivityTest.SignIn();
        ServiceRegistry.get(WxAuthPayService.class).setListener(signIn);
        // tempFrom is static, so the value set here also stays in place for tests that run later
        // in the same process.
        com.talratra.guang.pack.activity.WXEntryActivity.tempFrom = 2; // a sign-in (not a sharing one) was sent
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.errCode = 0;
        reply.code = "auth-code";

        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, WeChatReplies.to(WXEntryActivity.class, reply)).setup().get();
        assertEquals(1, signIn.replies.size());
        assertEquals("auth-code", ((SendAuth.Resp) signIn.replies.get(0)).code);
        assertEquals("no pay reply", 0, results.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIntentNotFromWeChatIsDroppedAndThePageCloses() {
        // This intent carries a command type but none of the response fields or the token that
        // WeChatReplies puts in, so the page treats it as foreign and only finishes.
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 5)).setup().get();
        assertEquals(0, results.size());
        assertTrue(page.isFinishing());
    }
}
