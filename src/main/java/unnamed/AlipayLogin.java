/*
 * Runs Alipay authorization login. It fetches an encoded auth string through the session API,
 * Base64-decodes it and passes it through ByteCodec to get the auth info, and runs the Alipay
 * SDK's AuthTask.authV2 with it. It then maps the returned status and result code onto the
 * callback's success, cancel or error. Every path through the response handler ends in exactly one
 * callback. The private notify helpers drop the call when the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权登录工具类
 */
public class AlipayLogin {

    private static final String RESERVED_STATUS = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 授权成功的状态
     */
    private static final String SUCCESS_STATUS = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 授权取消的状态
     */
    private static final String CANCELLED_STATUS = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 授权失败的状态
     */
    private static final String FAILURE_STATUS = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String RESERVED_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 授权成功的结果码
     */
    private static final String SUCCESS_RESULT_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 按错误处理的结果码
     */
    private static final String ERROR_RESULT_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String RESERVED_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 回调成功通知，回调为空时忽略
     *
     * @param callback 回调接口
     * @param bean 授权成功的用户信息
     */
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean bean) {
        // A null callback makes login fire-and-forget without a null check at each outcome.
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    /**
     * 回调错误通知，回调为空时忽略
     *
     * @param callback 回调接口
     * @param error 错误信息
     */
    private static void notifyError(AlipayAuthCallback callback, String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * 回调取消通知，回调为空时忽略
     *
     * @param callback 回调接口
     */
    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * 支付宝授权登录的核心方法
     *
     * @param activity Activity上下文，用于调起支付宝授权界面
     * @param callback 授权结果回调
     */
    public static void loginWithAlipay(Activity activity, AlipayAuthCallback callback) {
        try {
            // 获取授权参数
            UserApi.getInstance().requestWithSession(response -> {
                // A missing data object ends the flow with an error before any SDK work.
                JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (dataObj == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }

                // 先获取Base64编码的授权信息
                String encodedAuthInfo = dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // Checked before decoding so that an empty value reports an error instead of
                // reaching Base64 and ByteCodec.
                if (TextUtils.isEmpty(encodedAuthInfo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }

                // Base64 解码后再解密，得到授权串
                byte[] decodedBytes = ByteCodec.decode(Base64.decode(encodedAuthInfo, Base64.DEFAULT));
                String authInfo = new String(decodedBytes, StandardCharsets.UTF_8);

                // 调用支付宝SDK发起授权
                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the user returns from Alipay, so whatever thread runs this
                // handler waits here; true asks the SDK to show its loading view.
                Map<String, String> authResult = authTask.authV2(authInfo, true);

                // 解析授权结果
                ParamParser authResultParser = new ParamParser(authResult, true);

                String resultStatus = authResultParser.getResultStatus();
                // Success needs both the status and the result code to match. A success status
                // with any other code falls through to the later branches and ends as an error.
                if (TextUtils.equals(resultStatus, SUCCESS_STATUS) &&
                    TextUtils.equals(authResultParser.getResultCode(), SUCCESS_RESULT_CODE)) {
                    // 授权成功
                    if (!TextUtils.isEmpty(authResultParser.getAuthCode()) &&
                        !TextUtils.isEmpty(authResultParser.getOpenId())) {
                        notifySuccess(callback, new AlipayAuthBean(
                                authResultParser.getAuthCode(),
                                authResultParser.getOpenId()
                        ));
                    } else {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, CANCELLED_STATUS)) {
                    // 用户取消授权
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, FAILURE_STATUS)) {
                    // 授权失败
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(authResultParser.getResultCode(), ERROR_RESULT_CODE)) {
                    // The result code is only checked after the status checks, so a cancel status
                    // wins over an error code.
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 其他错误情况
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                // Forwards the exception's message as is, which may be null.
                notifyError(callback, error.getMessage());
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the request end here and are reported as an error.
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
