/*
 * Gives InnerPay.PayOrderCallback a JSON object and then null. An answer object must reach the
 * order handler and null the failure handler, in that order.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InnerPayTest {
    @Test
    public void aPlacedOrderGoesOnToPaymentAndNoOrderToFailure() {
        StringBuilder calls = new StringBuilder();
        // The first lambda handles failure and the second a placed order.
        InnerPay.PayOrderCallback order = new InnerPay.PayOrderCallback(
                failure -> calls.append("failed;"), orderId -> calls.append("ordered;"));

        order.onResult(new JSONObject());
        order.onResult(null);

        assertEquals("ordered;failed;", calls.toString());
    }
}
