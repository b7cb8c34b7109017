/*
 * Receives the Intent the WeChat SDK sends back to the app, parses it with this activity as the
 * event handler, and closes the page on every path. onCreate and onNewIntent share one handle
 * step, so a reply that arrives while the page is still open is treated like the first one.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.PayManager;
import unnamed.ServiceRegistry;
import unnamed.WxAuthPayService;
import unnamed.WxPayUtils;

/**
 * The page WeChat comes back to after a sign-in or payment the app started: a pay reply goes to the payment
 * waiting for it ({@link WxPayUtils#startPay}), any other reply to the WeChat service with where the request
 * came from, then it closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null, false);
        if (!handle(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return this reply and not the one
        // that first launched the page.
        setIntent(intent);
        if (!handle(intent)) {
            finish();
        }
    }

    /**
     * Returns true when the SDK accepts the intent. An exception counts as an unrecognized intent,
     * so the caller closes the page.
     */
    private boolean handle(Intent intent) {
        try {
            return api.handleIntent(intent, this);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat starts are not served; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxAuthPayService service = ServiceRegistry.get(WxAuthPayService.class);
        // A pending payment gets the reply first. If PayManager answers it, it goes no further;
        // otherwise it reaches the service only when one is registered and the reply is non-null.
        if (!PayManager.getInstance().answer(resp) && service != null && resp != null) {
            service.onWxResp(com.talratra.guang.pack.activity.WXEntryActivity.tempFrom, resp);
        }
        finish();
    }
}
