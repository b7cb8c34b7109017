package com.talvavex.xysk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayResultEvent;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<PayResultEvent> results = new ArrayList<>();

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        results.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aPaymentResultFromWeChatReachesTheAppAndThePageCloses() {
        PayResp paid = new PayResp();
        paid.errCode = 0;
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, WeChatReplies.to(WXEntryActivity.class, paid)).setup().get();
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).code);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIntentNotFromWeChatIsDroppedAndThePageCloses() {
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 5)).setup().get();
        assertEquals(0, results.size());
        assertTrue(page.isFinishing());
    }
}
