/*
 * Process-wide singleton that holds the one payment callback waiting for WeChat's pay response. A
 * caller sets the callback before starting a payment, and answer consumes it when the response
 * arrives.
 */
package unnamed;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Holds the callback of the WeChat payment under way until its result comes back.
 */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private PayCallback callback;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /** Hands WeChat's pay reply to the payment waiting for it ({@link WxPayUtils#startPay}); false when none waits or it is no pay reply. */
    public boolean answer(BaseResp resp) {
        PayCallback waiting = callback;
        // A response of another type leaves the waiting callback in place.
        if (waiting == null || resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        // Cleared before the callback runs, so it fires at most once per setCallback, and a new
        // callback set from inside onPayResult is not wiped.
        callback = null;
        waiting.onPayResult(WxPayUtils.parsePayResult(resp));
        return true;
    }
}
