/*
 * Volley JSON request that unwraps the server's business envelope. parseNetworkResponse
 * decompresses the raw body into a JSONObject and attaches cache headers, then deliverResponse
 * routes it to handleResponse. handleResponse compares a status field with successCode and hands
 * either the data object or an empty JSONObject to the base class; on a mismatch it delivers a
 * YGServerError with the code and message. The constructor keeps a JSON string, minus one key,
 * which getHeaders sends as a single header in place of the base headers.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiRequest2 extends BaseJsonRequest {
    public static final int CODE_SUCCESS = 0; // 业务状态码：操作成功
    public static final int CODE_FAILURE = -1;
    public static final int CODE_AUTH_ERROR = -2;
    public static final int CODE_SERVER_ERROR = -3;
    public static final int CODE_UNKNOWN_ERROR = -4;

    private int successCode = CODE_SUCCESS; // 业务层预期的成功状态码（默认为 0，可通过构造函数自定义）
    /**
     * Header value sent by getHeaders; when it is null or empty, the base headers are used
     * instead.
     */
    private String jsonBody;

    /**
     * 构造函数，初始化请求
     *
     * @param method        HTTP 请求方法（如 GET、POST 等）
     * @param url           请求的目标 URL
     * @param params        请求的 JSON 格式参数
     * @param jsonBody      放入请求头中的 JSON 字符串
     * @param listener      请求成功后的回调函数
     * @param errorListener 请求失败时的回调函数
     */
    public JsonApiRequest2(
            int method,
            String url,
            JSONObject params,
            String jsonBody,
            Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) {
        // Delegates with CODE_SUCCESS, so a status of 0 counts as success.
        this(method, url, params, jsonBody, listener, errorListener, CODE_SUCCESS);
    }

    /**
     * 构造函数，初始化请求，并指定成功状态码
     *
     * @param method                HTTP 请求方法
     * @param url                   请求的目标 URL
     * @param params                请求的 JSON 格式参数
     * @param jsonBody              放入请求头中的 JSON 字符串
     * @param listener              请求成功后的回调函数
     * @param errorListener         请求失败时的回调函数
     * @param expectedSuccessCode   自定义的业务成功状态码
     */
    public JsonApiRequest2(
            int method,
            String url,
            JSONObject params,
            String jsonBody,
            Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener,
            int expectedSuccessCode) {

        super(method, url, params, listener, errorListener);
        this.jsonBody = jsonBody;

        try {
            // A null jsonBody becomes an empty object here, so nothing is removed and the field
            // stays null.
            JSONObject jsonObject = jsonBody != null ? new JSONObject(jsonBody) : new JSONObject();
            // Only when the key is present is the field replaced with the re-serialized object;
            // otherwise the original string is kept as given.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.jsonBody = jsonObject.toString();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // Runs even when parsing above failed, because that exception is caught.
        this.successCode = expectedSuccessCode;
    }

    @Override
    public byte[] getBody() {
        long funcStart = System.currentTimeMillis();

        // The body comes unchanged from the base class; jsonBody travels in a header, not here.
        byte[] returnValue = super.getBody();

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171871327L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 处理服务器响应的完整 JSON 数据
     *
     * @param jsonResponse 服务器返回的完整 JSON 对象
     */
    public void handleResponse(JSONObject jsonResponse) {
        long funcStart = System.currentTimeMillis();

        // 打印日志以便调试
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + jsonResponse
            );
        }

        try {
            // 提取响应中的状态码字段，判断请求是否成功
            int businessCode = jsonResponse.optInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (businessCode == successCode) {
                String dataJson = jsonResponse.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns an empty string for a missing field, so an absent data field
                // also produces an empty JSONObject.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(dataJson)
                        || "".equals(dataJson)) {
                    // 如果数据字段为空或无效，返回一个空的 JSONObject
                    super.handleResponse(new JSONObject());
                } else {
                    // 否则，提取数据字段并返回给回调函数
                    super.handleResponse(jsonResponse.optJSONObject(
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                // 如果状态码不是成功值，返回一个自定义错误
                String err_msg = jsonResponse.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                YGServerError ygServerError = new YGServerError(); // 自定义服务器错误类
                ygServerError.setErrorCode(businessCode);
                ygServerError.setMessage(err_msg);
                deliverError(ygServerError); // 返回错误给错误回调
            }
        } catch (Exception e) {
            // 捕获解析过程中可能的异常，避免程序崩溃
            if (AppLogger.isLoggingEnabled()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e); // 生成 ParseError 错误
            // Copying the stack trace makes logs point to where the original failure occurred
            // rather than to this line.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError); // 返回解析错误给回调函数
        }

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171871327L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回请求内容的类型
     *
     * @return 请求内容类型字符串
     */
    @Override
    public String getBodyContentType() {
        long funcStart = System.currentTimeMillis();

        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171871327L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 解析服务器返回的原始响应
     *
     * @param response 从服务器接收到的网络响应
     * @return 解析后的响应，封装为 Response 对象
     */
    @Override
    public Callbacks<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long funcStart = System.currentTimeMillis();

        try {
            // 将服务器返回的数据转换为字符串
            String jsonStr = StorageUtils.decompressToString(response.data);
            // 将字符串解析为 JSONObject，并附带由响应得到的缓存信息
            Callbacks<JSONObject> result =
                    Callbacks.success(new JSONObject(jsonStr), HttpHeaderParser.parseCacheHeaders(response));

            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171871327L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        } catch (Exception e) {
            // 捕获解析过程中的异常，返回一个错误响应
            Callbacks<JSONObject> errorResult = Callbacks.error(new ParseError(e));

            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171871327L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorResult;
        }
    }



    /**
     * 动态构建请求头部信息
     *
     * @return 包含请求头部信息的 Map 对象
     * @throws AuthFailureError 父类获取请求头失败时抛出
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long funcStart = System.currentTimeMillis();

        // A non-empty jsonBody replaces all base headers with a one-entry map; super.getHeaders()
        // is used only when jsonBody is null or empty.
        if (!TextUtils.isEmpty(jsonBody)) {
            Map<String, String> returnValue = new HashMap<>();
            returnValue.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonBody);

            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171871327L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        Map<String, String> returnValue = super.getHeaders();

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171871327L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 重写 deliverResponse，将响应数据交给 handleResponse 处理
     *
     * @param response 解析后的 JSON 数据
     */
    @Override
    public void deliverResponse(JSONObject response) {
        long funcStart = System.currentTimeMillis();

        // Bypasses direct delivery, so the listener receives only what handleResponse passes on.
        handleResponse(response);

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171871327L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
