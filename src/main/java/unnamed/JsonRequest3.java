package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求服务器生产的json
 *
 */
public class JsonRequest3 extends JsonApiRequest2 {

    /**
     * 包含6个参数的构造方法
     * Creates a new request with the given method.
     *
     * @param method        the request method to use
     * @param url           地址
     * @param requestObject 请求的数据
     * @param requestId     id或者tag
     * @param listener      监听数据
     * @param errorListener 错误监听
     */
    public JsonRequest3(final int method, final String url, final JSONObject requestObject, final String requestId,
                        final Callbacks.SuccessListener<JSONObject> listener,
                        final Callbacks.ErrorListener errorListener) {
        super(method, url, requestObject, requestId, listener, errorListener);
    }

    /**
     * 包含7个参数的构造方法
     * Creates a new request with the given method.
     *
     * @param method        the request method to use
     * @param url           地址
     * @param requestObject 请求的数据
     * @param requestId     id或者tag
     * @param listener      监听数据
     * @param errorListener 错误监听
     * @param useCount      the use count
     */
    public JsonRequest3(final int method, final String url, final JSONObject requestObject, final String requestId,
                        final Callbacks.SuccessListener<JSONObject> listener,
                        final Callbacks.ErrorListener errorListener, final int useCount) {
        super(method, url, requestObject, requestId, listener, errorListener, useCount);
    }

    /**
     * 传送服务器数据时的数据格式：gzip压缩处理
     *
     * @return the body
     */
    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();
        byte[] body = StorageUtils.gzipCompress(super.getBody());
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871327L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Adds one header to the parent's headers.
     *
     * @return the headers
     * @throws AuthFailureError the auth failure error
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871327L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

}
