/*
 * The WeChat entry point. Raw WeChat replies come in through onWxResp, and sign-in results go to
 * the set or passed AuthListener. pay takes its order as a JSON string and reports the result
 * through a PayCallback2.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat service: sign-in (its replies go to the listeners) and payment.
 */
public interface WxAuthPayService extends ApplicationProvider {

    void onWxResp(int type, BaseResp resp);

    void setListener(AuthListener authListener);

    void requestAuth(Context context, int from, AuthListener authListener);

    void dispatchResponse(int from, RequestInfo responseInfo);

    void pay(Context context, String jsonStr, PayCallback2 callback);
}
