/*
 * Connects the app's AuthApi login and payment calls to the Alipay SDK. login returns at once when
 * UserService already has a logged-in user; otherwise requestAuthInfo drops repeat calls made
 * within one second and asks FunctionApi.fetchDetail for an auth string. handleAuthResponse
 * decodes that string, may append a parameter, and hands it to openAuthFlow, which runs the
 * blocking AuthTask.authV2 call in startAuth on TaskExecutor and posts the result back to the main
 * thread. On SDK success the auth code and user id go back through FunctionApi.postWithCallbacks,
 * and onAuthSuccess stores the id in UserService; pay follows the same background-then-main-thread
 * path through PayTask.payV2 in startPay. setApplication must run before login or pay because it
 * creates functionApi, and progress is reported as status events (1, 2, 3) and result events
 * through AppBootstrap2.reportEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝授权管理器
 */
public class AlipayAuthManager extends BaseApplicationHolder implements AuthApi {

    /**
     * Tag for the log line written when a login request is dropped by the one-second throttle.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until setApplication runs; requestAuthInfo, the startAuth success path and
     * handleResponse all dereference it.
     */
    private FunctionApi functionApi;
    /**
     * Epoch milliseconds of the last login request that got past the throttle; 0 means none has
     * been accepted yet.
     */
    private long lastRequestTime; // 记录上次请求时间

    /**
     * Drops a request that comes less than 1000 ms after the last accepted one. For example, an
     * accepted call at t=5000 followed by calls at 5600 and 6100: 5600 gives 600 < 1000 and is
     * dropped, while 6100 gives 1100 and goes through. The timestamp changes only on accepted
     * calls, so dropped calls do not extend the window.
     */
    private void requestAuthInfo(Activity activity, final boolean signWithPrivateKey, final AuthListener3 authListener) {
        long methodStart = System.currentTimeMillis();
        // 检查防抖，短时间内重复请求直接忽略
        if (lastRequestTime != 0 && (System.currentTimeMillis() - lastRequestTime) < 1000) {
            // A dropped request only logs and returns: authListener gets neither onSuccess nor
            // onError for it, and no status event is sent.
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1716171870552L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 记录请求时间
        lastRequestTime = System.currentTimeMillis();
        
        // Asynchronous request: a response goes to handleAuthResponse and a failure goes to
        // reportFailure. Because lastRequestTime is set before this call, a request that fails
        // still blocks a retry for one second.
        functionApi.fetchDetail(
                response -> handleAuthResponse(signWithPrivateKey, activity, authListener, response),
                error -> reportFailure(authListener, error)
        );
        
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * The VolleyError itself is not used; the listener and the status event both get the same
     * fixed message.
     */
    private void reportFailure(AuthListener3 authListener, VolleyError error) {
        long methodStart = System.currentTimeMillis();
        
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        deliverError(errorMsg, authListener);
        
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * Expects the response to hold one key whose string value StringCodec.decodeString turns into
     * the Alipay auth string. A null response or a missing key sends an error through
     * deliverError, and a JSONException from getString does the same.
     */
    private void handleAuthResponse(boolean signWithPrivateKey, Activity activity, final AuthListener3 authListener, JSONObject response) {
        long methodStart = System.currentTimeMillis();
        
        try {
            if (response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String resultStr = StringCodec.decodeString(response.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                
                // 确保参数存在
                if (!resultStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The appended suffix is added only when the decoded string lacks the checked
                    // substring, and which of the two suffixes is used depends on
                    // signWithPrivateKey, so the string never gets the parameter twice.
                    if (signWithPrivateKey) {
                        resultStr += StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        resultStr += StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                
                // Passes control to a background thread; nothing else happens on this thread after
                // this call.
                openAuthFlow(activity, resultStr, authListener);
            } else {
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                deliverError(errorMsg, authListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            deliverError(errorMsg, authListener);
        }
        
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * Calls the listener first and then sends a status-3 event without user id or auth code;
     * authListener must not be null.
     */
    private void deliverError(String errorMsg, AuthListener3 authListener) {
        long methodStart = System.currentTimeMillis();
        
        authListener.onError(errorMsg);
        sendStatusEvent(3, errorMsg, null, null);
        
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * Builds the login-result event. The success flag and message are always put; userId and
     * authCode are left out when TextUtils.isEmpty reports them null or empty. A JSONException is
     * only printed, and the event is still sent with the fields put so far.
     */
    private void reportAuthResult(boolean authSuccess, String errorMsg, String userId, String authCode) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authSuccess);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            if (!TextUtils.isEmpty(userId)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        AppBootstrap2.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Static entry point that forwards to the private reportAuthResult on the given manager.
     */
    public static void notifyAuthResult(AlipayAuthManager manager, boolean authSuccess, String errorMsg, String userId, String authCode) {
        long methodStart = System.currentTimeMillis();

        manager.reportAuthResult(authSuccess, errorMsg, userId, authCode);

        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Activity activity, final boolean signWithPrivateKey, final AuthListener3 authListener) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        // The UserService instance is used without a null check, so it must be registered before
        // login is called.
        UserService userApi = ServiceRegistry.get(UserService.class);
        
        // 如果已登录，直接返回当前登录信息并向统计中心发送登录结果
        if (userApi.isLoggedIn()) {
            // Already logged in: reports success with the stored Ali user id and no auth code,
            // then calls onSuccess with that id. No network request is made and lastRequestTime
            // stays the same.
            reportAuthResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userApi.getUserInfo().getAliUserId(), null);
            
            // 调用回调通知登录成功
            AdCacheKey authInfo = new AdCacheKey();
            authInfo.setValue(userApi.getUserInfo().getAliUserId());
            authListener.onSuccess(authInfo);
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1716171870552L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 请求授权信息
        requestAuthInfo(activity, signWithPrivateKey, authListener);
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * Status codes used in this class: 1 just before the SDK auth call, 2 when the SDK reports
     * success, 3 for any failure. One field always holds a constant value, and userId and authCode
     * are optional in the same way as in reportAuthResult.
     */
    private void sendStatusEvent(int status, String message, String userId, String authCode) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(userId)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        AppBootstrap2.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Runs on a TaskExecutor thread because authV2 blocks until the user finishes with Alipay. The
     * Class.forName probe checks that the required class is present; if it is not, the
     * ClassNotFoundException branch reports the error. All listener calls from here are posted to
     * the main thread.
     */
    private void startAuth(final Activity activity, String authString, final AuthListener3 authListener) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // hasMarketApp only chooses which of two messages goes with the status-1 event; the
            // auth call runs in both cases.
            if (AppUtils2.hasMarketApp(activity.getApplicationContext())) {
                sendStatusEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                sendStatusEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            
            final AuthTask alipay = new AuthTask(activity);
            // Blocks this thread until authorization ends; the returned map is read only in the
            // posted Runnable.
            final Map<String, String> result = alipay.authV2(authString, true);
            
            // 处理结果
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // 记录方法开始时间
                    long methodStart = System.currentTimeMillis();
                    
                    // The status comes from getTitle, the auth code from getWebUrl and the user id
                    // from getImageUrl on the parsed result.
                    AlipayCallbackParser payAuthResult = new AlipayCallbackParser(result, true);
                    String resultStatus = payAuthResult.getTitle();
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                    
                    // On SDK success the listener is not called yet: the auth code and user id go
                    // to the server first, and onAuthSuccess or onAuthError calls the listener.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                        final String authCode = payAuthResult.getWebUrl();
                        final String userId = payAuthResult.getImageUrl();
                        
                        // 发送授权成功状态埋点
                        reportStatus(AlipayAuthManager.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), userId, authCode);
                        
                        getAuthRequester(AlipayAuthManager.this).postWithCallbacks(authCode, userId,
                                response -> onAuthSuccess(userId, authListener, authCode, response),
                                error -> onAuthError(authListener, userId, authCode, error)
                        );
                    } else {
                        // The event message is formatted from both the status and getFallback,
                        // while the listener gets a shorter message that holds only the status.
                        String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, payAuthResult.getFallback());
                        authListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                        
                        // 发送授权失败状态埋点
                        reportStatus(AlipayAuthManager.this, 3, errorMsg, null, null);
                    }
                    
                    // 记录方法结束时间并计算执行时长
                    long methodEnd = System.currentTimeMillis();
                    if ((methodEnd - methodStart) > 1716171870551L) {
                        System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Posted to the main thread so the listener is called on the same thread as in the
            // other startAuth outcomes.
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long threadStart = System.currentTimeMillis();
                    
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    authListener.onError(errorMsg);
                    
                    reportStatus(AlipayAuthManager.this, 3, errorMsg, null, null);
                    
                    long threadEnd = System.currentTimeMillis();
                    if ((threadEnd - threadStart) > 1716171870551L) {
                        System.out.println((threadEnd - threadStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            });
        }
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * Static entry point that forwards to the private sendStatusEvent, used from the anonymous
     * Runnables.
     */
    public static void reportStatus(AlipayAuthManager manager, int status, String message, String userId, String authCode) {
        long methodStart = System.currentTimeMillis();

        manager.sendStatusEvent(status, message, userId, authCode);

        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * The server response body is not read. The user id is stored in UserService before onSuccess,
     * so code that reacts to onSuccess can read it there; the result event then reports success
     * with both the id and the auth code.
     */
    private void onAuthSuccess(String userId, AuthListener3 authListener, String authCode, JSONObject response) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        // 请求成功回调
        UserService userApi = ServiceRegistry.get(UserService.class);
        userApi.setAliUserId(userId);
        
        AdCacheKey authInfo = new AdCacheKey();
        authInfo.setValue(userId);
        authListener.onSuccess(authInfo);
        
        String successMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), successMsg);
        notifyAuthResult(this, true, successMsg, userId, authCode);
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870551L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * The message includes error.toString(). The failure is reported with the user id and auth
     * code the SDK returned, even though the server exchange failed.
     */
    private void onAuthError(final AuthListener3 authListener, String userId, String authCode, VolleyError error) {
        long methodStart = System.currentTimeMillis();

        // 向用户反馈授权失败
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        authListener.onError(errorMsg);
        notifyAuthResult(this, false, errorMsg, userId, authCode);

        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870551L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Static accessor the anonymous Runnable in startAuth uses to reach functionApi.
     */
    public static FunctionApi getAuthRequester(AlipayAuthManager manager) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        FunctionApi result = manager.functionApi;
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return result;
    }

    /**
     * Runs on a TaskExecutor thread because payV2 blocks. Listener outcomes: onSuccess for the
     * success status; onFailure with the parsed status code otherwise; 500 if the status cannot be
     * parsed; 502 for a null result map; 501 if the probed class is missing.
     */
    private void startPay(final Activity activity, String orderInfo, final PayListener payListener, final String publishTypeStr) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final PayTask alipay = new PayTask(activity);
            // Blocks until payment ends; the result is handled on the main thread.
            final Map<String, String> result = alipay.payV2(orderInfo, true);

            // 处理结果
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // 记录方法开始时间
                    long methodStart = System.currentTimeMillis();
                    
                    if (result != null) {
                        String resultStatus = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String resultInfo = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                            payListener.onSuccess();
                        } else {
                            try {
                                // For example, a status of "6001" gives onFailure(6001,
                                // resultInfo). A non-numeric or missing status makes parseInt
                                // throw (null also throws NumberFormatException), which falls
                                // through to the 500 case.
                                int statusCode = Integer.parseInt(resultStatus);
                                payListener.onFailure(statusCode, resultInfo);
                            } catch (Exception e) {
                                payListener.onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Runs after the listener is already notified; any exception here is
                            // swallowed so that reporting cannot change or repeat the payment
                            // outcome.
                            try {
                                submitPayResult(AlipayAuthManager.this, result.get(StringDecoder.decode(new byte[]{}, new byte[]{})), publishTypeStr);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        payListener.onFailure(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
                    // 记录方法结束时间并计算执行时长
                    long methodEnd = System.currentTimeMillis();
                    if ((methodEnd - methodStart) > 1716171870550L) {
                        System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }

            });
        } catch (ClassNotFoundException ignore) {
            // Unlike the missing-class case in startAuth, this onFailure call is made directly on
            // the background thread, not posted to the main thread.
            payListener.onFailure(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    /**
     * Only non-empty text is parsed. A nested object is read for a status string, and the raw text
     * is sent to submitPair when that status differs from the constant. Malformed JSON or a
     * missing key throws JSONException, which is printed, and nothing is sent.
     */
    private void handleResponse(String text, String publishTypeStr) {
        long jsonStartTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                String resultStatus = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (! StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                    functionApi.submitPair(text, publishTypeStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long jsonEndTime = System.currentTimeMillis();
        long jsonDuration = jsonEndTime - jsonStartTime;
        if (jsonDuration > 1716171870552L) {
            System.out.println(jsonDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Static entry point that forwards to the private handleResponse.
     */
    public static void submitPayResult(AlipayAuthManager manager, String text, String publishTypeStr) {
        long methodStart = System.currentTimeMillis();

        manager.handleResponse(text, publishTypeStr);

        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void setApplication(Application application) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        // The base call runs first because the next line reads the application field. Each call
        // replaces functionApi with a new instance.
        super.setApplication(application);
        functionApi = new FunctionApi(this.application); // 初始化
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    
    @Override
    public void openUrl(Context context, String url) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        Uri uri = Uri.parse(url);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity. If no activity can
        // handle the intent, startActivity throws ActivityNotFoundException to the caller.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Returns at once; the outcome reaches authListener later from startAuth.
     */
    private void openAuthFlow(final Activity activity, final String authString, final AuthListener3 authListener) {
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        // 在后台线程中执行授权
        TaskExecutor.execute(() -> startAuth(activity, authString, authListener));
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void pay(Activity activity, final String orderInfo, String publishTypeStr, PayListener payListener) { // orderInfo Alipay订单信息
        // 记录方法开始时间
        long methodStart = System.currentTimeMillis();
        
        // Returns before payment starts; payListener is called later from startPay, usually on the
        // main thread, but directly on the background thread in the 501 case.
        TaskExecutor.execute(() -> startPay(activity, orderInfo, payListener, publishTypeStr));
        
        // 记录方法结束时间并计算执行时长
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1716171870552L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
