/*
 * Handles WeChat login and payment through the WeChat Open SDK. requestAuth queues the caller's
 * listener by source (1 goes to the share list, any other value to the login list), then either
 * dispatches cached user info from UserService, reports an error when a package check fails, or
 * sends a SendAuth request and records the source in WXEntryActivity.tempFrom. Results go out
 * through dispatchResponse and SDK replies through onWxResp, both asking CallbackRouter for the
 * listener matching a source. pay keeps one pending PayCallback2 that onWxResp consumes and
 * clears, so a second pay call before a reply replaces the first callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信：登录，支付
 */
public class WxAuthPayHandler extends BaseApplicationHolder implements WxAuthPayService {


    /**
     * Login listeners; requestAuth appends here on every call whose from is not 1, and this class
     * never removes entries.
     */
    private final List<AuthListener> authListeners = new ArrayList<>();

    /**
     * Share-login listeners; requestAuth appends here only when from is 1.
     */
    private final List<AuthListener> shareAuthListeners = new ArrayList<>();

    // 委托监听器
    private DelegatingCallbackListener listenerRegistry = new DelegatingCallbackListener();

    // 按来源分发回调
    private final CallbackRouter responseDispatcher = new CallbackRouter(authListeners, shareAuthListeners, listenerRegistry);

    /**
     * Pending payment callback; set only when pay actually sends a request, and cleared after a
     * pay reply or a failed send.
     */
    private PayCallback2 payCallback;

    /**
     * 入参为 1 时返回 1，否则返回 2
     *
     * @param errCode 原始码
     * @return 映射后的码
     */
    public static int mapFromCode(int errCode) {
        long t = System.currentTimeMillis();
        int customCode = 1;
        // For example 0, -1 and 2 all map to 2; only exactly 1 keeps 1.
        if (errCode != 1) {
            customCode = 2;
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870554L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return customCode;
    }

    /**
     * 分发用户信息给登录监听器
     *
     * @param from     请求来源（登录/分享登录）
     * @param userInfo 用户信息
     */
    private void dispatchUserAuth(int from, UserInfo userInfo) {
        long t = System.currentTimeMillis();
        RequestInfo responseInfo = new RequestInfo();
        responseInfo.setRetries(0); // 0=成功
        // 构建用户信息载体
        RequestInfo.RequestOptions2 userDomain = new RequestInfo.RequestOptions2();
        // The user fields are packed into generic option slots: sex into level, head image URL
        // into mode, display name into agent.
        userDomain.setLevel(userInfo.getSex());
        userDomain.setMode(userInfo.getHeadImgUrl());
        userDomain.setAgent(userInfo.getWeixinName());
        responseInfo.setOptions(userDomain);

        // 填充核心凭证
        responseInfo.setScheme(userInfo.getAccessToken()); // access_token
        responseInfo.setFragment(userInfo.getWeixinUnionId()); // unionid
        responseInfo.setQuery(userInfo.getWeixinOpenId()); // openId
        responseInfo.setSecure(true);

        AppLogger.warn(null, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Routed through dispatchResponse so cached logins reach the same listener lookup as SDK
        // results; the response is non-null, so the default-error branch there is skipped.
        dispatchResponse(from, responseInfo);
        t = System.currentTimeMillis() - t;
        if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }


    @Override
    public void onWxResp(int type, BaseResp resp) {
        long t = System.currentTimeMillis();
        // A pay reply is recognised by the response's own type, not the type argument, and only
        // while a pay is pending; a pay reply with no pending callback falls through to the router
        // below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payCallback != null) {
            int code;
            String msg = StringCipher.decrypt(new byte[]{}, new byte[]{});
            // Maps SDK codes to callback codes: ERR_OK to 0, user cancel to 1, ERR_COMM to 2,
            // anything else to 3, using the SDK's errStr as the message when it is non-empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    msg = StringCipher.decrypt(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    msg = StringCipher.decrypt(new byte[]{}, new byte[]{});
                    break;
                default:
                    code = 3;
                    if (resp.errStr != null && !"".equals(resp.errStr)) {
                        msg = resp.errStr;
                    } else {
                        msg = StringCipher.decrypt(new byte[]{}, new byte[]{});
                    }
            }
            if (code == 0) {
                payCallback.onSuccess();
            } else {
                payCallback.onError(code, msg);
            }
            // Clearing makes a repeated pay reply skip this branch instead of calling the callback
            // twice.
            payCallback = null;
            t = System.currentTimeMillis() - t;
            if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Non-pay replies are routed by the type argument; the returned listener is used without a
        // null check.
        AuthListener routeCallback = responseDispatcher.getCallback(type);
        routeCallback.onResp(resp);
        t = System.currentTimeMillis() - t;
        if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setListener(AuthListener authListener) {
        long t = System.currentTimeMillis();
        // Replaces any earlier delegate; the router was built with this same delegating listener,
        // so the change applies to routing without rebuilding it.
        listenerRegistry.setDelegate(authListener);
        t = System.currentTimeMillis() - t;
        if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestAuth(Context context, int from, AuthListener authListener) {
        long t = System.currentTimeMillis();
        // Only 1 selects the share list; 0, 2 or any other value goes to the login list.
        if (from == 1) {
            shareAuthListeners.add(authListener);
        } else {
            authListeners.add(authListener);
        }

        UserService userService = ServiceRegistry.get(UserService.class);
        // 已登录且有用户信息，直接分发
        if (userService.isLoggedIn()) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
                dispatchUserAuth(from, userInfo);
                t = System.currentTimeMillis() - t;
                if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // When this package check fails the listener gets retries -1 with the message in host, the
        // same error shape dispatchResponse builds for null input.
        boolean installed = AppUtils2.isPackageInstalled(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (!installed) {
            // 检查未通过，构建错误响应
            RequestInfo errorResponse = new RequestInfo();
            errorResponse.setRetries(-1);
            errorResponse.setHost(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            AppLogger.warn(null, errorResponse.getScheme());
            dispatchResponse(from, errorResponse);
            t = System.currentTimeMillis() - t;
            if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // 发起微信授权请求
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppBootstrap2.getAppConfig().refreshSession(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringCipher.decrypt(new byte[]{}, new byte[]{});
        req.state = StringCipher.decrypt(new byte[]{}, new byte[]{});
        api.sendReq(req);
        // Stored in a static field after sending, so overlapping requests share one value and the
        // last caller's source wins.
        WXEntryActivity.tempFrom = from;
        t = System.currentTimeMillis() - t;
        if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void dispatchResponse(int from, RequestInfo responseInfo) {
        long t = System.currentTimeMillis();
        // A null response is replaced by a default error so the listener always receives a
        // non-null object.
        if (responseInfo == null) {
            // 空响应，构建默认错误
            responseInfo = new RequestInfo();
            responseInfo.setRetries(-1);
            responseInfo.setHost(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        AuthListener targetCallback = responseDispatcher.getCallback(from);
        targetCallback.onResult(responseInfo);
        t = System.currentTimeMillis() - t;
        if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void pay(Context context, String jsonStr, PayCallback2 callback) {
        long t = System.currentTimeMillis();
        // The JSON is parsed before the install check, so malformed input fails here even when the
        // app is missing.
        AppWXPayBean payInfo = JSON.parseObject(jsonStr, AppWXPayBean.class);
        boolean installed = AppUtils2.isPackageInstalled(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Missing app reports code 2, the same code used below when the app's API level is too
        // low.
        if (!installed) {
            callback.onError(2, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            t = System.currentTimeMillis() - t;
            if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, payInfo.appid, false);
        // Payment is attempted only when the installed app reports a supported API level at least
        // this value; otherwise code 2 is returned without storing the callback.
        if (api.getWXAppSupportAPI() >= 570425345) {
            // Stored before sendReq so that a reply arriving through onWxResp can find it.
            this.payCallback = callback;
            PayReq req = new PayReq();
            req.appId = payInfo.appid;
            req.partnerId = payInfo.partnerId;
            req.prepayId = payInfo.prepayId;
            req.packageValue = payInfo.replacePackage;
            req.nonceStr = payInfo.nonceStr;
            req.timeStamp = payInfo.timestamp;
            req.sign = payInfo.sign;
            boolean success = api.sendReq(req);
            // A rejected send reports code 3, the same code onWxResp uses for unknown SDK errors,
            // and clears the pending callback so no later reply reaches it.
            if (!success) {
                payCallback.onError(3, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                payCallback = null;
            }
        } else {
            callback.onError(2, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870555L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

}
