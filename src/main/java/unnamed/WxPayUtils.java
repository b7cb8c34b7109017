/*
 * Bridges the WeChat Pay SDK. startPay checks the installed app's support level, stores the
 * callback in PayManager, and sends a PayReq copied from PayParams. If sending fails or the app is
 * unsupported, the callback receives code 3 and is cleared. parsePayResult turns an SDK response
 * into a code and message pair, and postPayResult posts such a result as a PayResultEvent on the
 * default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayUtils {

    /**
     * Only responses of type 5 are mapped. Any other type keeps code 3 and the initial message.
     */
    public static Pair<Integer, String> parsePayResult(BaseResp resp) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        int code = 3;
        if (resp.getType() == 5) {
            // Maps errCode -2 to code 1, -1 to 2, and 0 to 0. Any other errCode keeps code 3 and
            // uses errStr when it is non-empty, or a decoded fallback.
            switch (resp.errCode) {
                case -2:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 1;
                    break;
                case -1:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 2;
                    break;
                case 0:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 0;
                    break;
                default:
                    String errStr = resp.errStr;
                    if (errStr == null || "".equals(errStr)) {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        message = resp.errStr;
                    }
            }
        }

        return Pair.create(code, message);
    }

    public static void postPayResult(int code, String msg) {
        PayResultEvent event = new PayResultEvent();
        event.code = code;
        event.message = msg;
        EventBus.getDefault().post(event);
    }

    public static void startPay(Activity activity, PayParams payParams, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payParams.appId, false);
        // The installed app's reported support level must reach this threshold, or the unsupported
        // path below runs.
        if (api.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq. If sending returns false, it is read back
            // from PayManager, invoked with code 3, and then cleared.
            PayManager.getInstance().setCallback(callback);
            PayReq req = new PayReq();
            req.appId = payParams.appId;
            req.partnerId = payParams.partnerId;
            req.prepayId = payParams.prepayId;
            req.packageValue = payParams.packageValue;
            req.nonceStr = payParams.nonceStr;
            req.timeStamp = payParams.timeStamp;
            req.sign = payParams.sign;

            if(!api.sendReq(req)) {
                PayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setCallback(null);
            }
        } else {
            // The unsupported path calls the passed callback directly, clears whatever PayManager
            // holds, and shows a decoded toast.
            callback.onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
            ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
