/*
 * Drives the payment entry page the same way, and also covers a payment started while WeChat is
 * absent. SignIn and Payment record what they receive so the tests can assert on it afterwards;
 * WXEntryActivityTest reuses SignIn. Each test registers a recorder through ServiceRegistry or
 * PayManager. It then builds the page from a WeChatReplies intent and checks which recorder heard
 * the reply and how many times.
 */
package com.talvavex.xysk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.util.Pair;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthListener;
import unnamed.PayCallback2;
import unnamed.PayManager;
import unnamed.RequestInfo;
import unnamed.ServiceRegistry;
import unnamed.WxAuthPayService;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Keeps every raw reply passed to onResp in arrival order. onResult and onUserInfo are left
     * empty because these tests follow only the reply that WeChat hands back.
     */
    static class SignIn implements AuthListener {
        final List<BaseResp> replies = new ArrayList<>();

        @Override
        public void onResp(BaseResp baseResp) {
            replies.add(baseResp);
        }

        @Override
        public void onResult(RequestInfo requestInfo) {
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
        }
    }

    /**
     * Keeps failure codes in order and counts successes, so a test can tell one immediate failure
     * apart from a later stray success.
     */
    static class Payment implements PayCallback2 {
        final List<Integer> failures = new ArrayList<>();
        int successes;

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            failures.add(code);
        }
    }

    @Test
    public void aSignInReplyFromWeChatReachesTheWeChatServicesListenerAndThePageCloses() {
        SignIn signIn = new SignIn();
        ServiceRegistry.get(WxAuthPayService.class).setListener(signIn);
        com.talratra.guang.pack.activity.WXEntryActivity.tempFrom = 2; // a sign-in (not a sharing one) was sent
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.errCode = 0;
        reply.code = "auth-code";

        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatReplies.to(WXPayEntryActivity.class, reply)).setup().get();
        assertEquals(1, signIn.replies.size());
        assertEquals("auth-code", ((SendAuth.Resp) signIn.replies.get(0)).code);
        assertTrue(page.isFinishing());
    }

    @Test
    public void payingWithoutWeChatFailsAtOnceAndALaterPayReplyIsNotTakenAsThatPayment() {
        Payment payment = new Payment();
        // The order payload is an empty JSON object. The failure code 2 is already recorded when
        // pay returns, so without WeChat the failure is reported synchronously, during the call.
        ServiceRegistry.get(WxAuthPayService.class).pay(RuntimeEnvironment.getApplication(), "{}", payment);
        assertEquals(List.of(2), payment.failures);

        PayResp paid = new PayResp();
        paid.errCode = 0;
        // The reply arrives after the payment has already failed. The unchanged counts show that
        // the failed payment's callback was not left waiting to take it.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatReplies.to(WXPayEntryActivity.class, paid)).setup();
        assertEquals(0, payment.successes);
        assertEquals(1, payment.failures.size());
    }

    @Test
    public void aPayReplyReachesTheAppsOwnPaymentWaitingForIt() {
        // what WxPayUtils.startPay leaves waiting once WeChat took the payment (WeChat is not installed here)
        List<Pair<Integer, String>> results = new ArrayList<>();
        PayManager.getInstance().setCallback(results::add);
        SignIn signIn = new SignIn();
        ServiceRegistry.get(WxAuthPayService.class).setListener(signIn);
        PayResp cancelled = new PayResp();
        // -2 is the user-cancel error code in WeChat's SDK.
        cancelled.errCode = -2;

        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatReplies.to(WXPayEntryActivity.class, cancelled)).setup();
        assertEquals(1, results.size());
        // The cancel reaches the callback as 1, so the page maps codes rather than passing them
        // through: 0 stays 0 (see WXEntryActivityTest) and -2 becomes 1.
        assertEquals(1, (int) results.get(0).first);
        assertEquals("not taken as a sign-in", 0, signIn.replies.size());
    }
}
