package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WxPayUtils;

/**
 * The page WeChat comes back to after a payment the app started: it posts the payment's result
 * (see {@link WxPayUtils#postPayResult}) and closes.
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
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WxPayUtils.parsePayResult(resp);
            WxPayUtils.postPayResult(result.first, result.second);
        }
        finish();
    }
}
