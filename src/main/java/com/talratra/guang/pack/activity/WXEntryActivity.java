/*
 * Receives the intents WeChat sends back to the app. Each intent, whether the first or a new one,
 * goes through the WeChat API's handleIntent with this page as the handler. When an intent is not
 * handled or the call throws, the page just finishes. Requests are ignored; a response goes to
 * PayManager first and to the registered WxAuthPayService only when PayManager does not take it.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.PayManager;
import unnamed.WxAuthPayService;
import unnamed.ServiceRegistry;

/**
 * The page WeChat comes back to after a sign-in or payment the ad SDK started: hands the answer to the
 * SDK's WeChat service with where the request came from ({@link #tempFrom}), then closes. A pay reply the app's
 * own payment waits for ({@link PayManager}) goes to that payment instead.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Where the last WeChat request came from (sign-in or sharing sign-in); set by whoever sends it. */
    public static int tempFrom;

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
        // Replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent);
        if (!handle(intent)) {
            finish();
        }
    }

    private boolean handle(Intent intent) {
        try {
            return api.handleIntent(intent, this);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxAuthPayService service = ServiceRegistry.get(WxAuthPayService.class);
        // PayManager is always asked first. The service gets the response only if PayManager
        // returns false, a service is registered and the response is not null, and it is tagged
        // with tempFrom as it stands at this moment.
        if (!PayManager.getInstance().answer(resp) && service != null && resp != null) {
            service.onWxResp(tempFrom, resp);
        }
        finish();
    }
}
