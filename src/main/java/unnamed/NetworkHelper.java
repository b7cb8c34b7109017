/*
 * Sends requests through a BaseApi2 builder and turns each reply into a ResponseResult for the
 * caller. requestData first fills a fresh JSONObject through buildParams. It then registers two
 * listeners: a success listener that parses the body with Gson into the model class, and an error
 * listener that maps a YGServerError to a model carrying the server code. Each method also times
 * its own body and prints the elapsed value with a label, but only when that value exceeds a fixed
 * limit.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class NetworkHelper {

    /**
     * Takes the same kind of arguments as requestData but sends nothing. Only the timing check
     * runs, so neither paramsSetter nor resultCallback is called.
     */
    public static <T> void request(Object tag, String method, Class<T> modelClass,
                                   ResultCallback3<JSONObject> paramsSetter,
                                   ResultCallback3<ResponseResult<T>> resultCallback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871325L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // 泛型网络请求处理
    public static <T extends BaseModel> void requestData(BaseApi2 api,Object tag, int retryCount,String method,final Class<T> modelClass,
                                                        @Nullable ResultCallback3<JSONObject> paramsSetter,
                                                        @NonNull final ResultCallback3<ResponseResult<T>> resultCallback) {
        final long requestStartTime = System.currentTimeMillis(); // 记录请求发起时间
        // The chain sets the URL from the method name, then the params, both listeners and the
        // retry count. execute comes last, after every listener is in place.
        api.requestBuilder()
                .setUrl(api.getUrl(method))
                .setParams(buildParams(paramsSetter))
                .setSuccessListener(new Callbacks.SuccessListener() {
                    // Parsing and setSuccess(true) share one try block. A Gson failure, or a null
                    // model that makes setSuccess throw, lands in the catch, and the caller gets
                    // ResponseResult.error() instead.
                    public void handleResponse(JSONObject response) {
                        final long successStartTime = System.currentTimeMillis(); // 成功回调开始时间
                        try {
                            Gson gson = new GsonBuilder().create();
                            T t = gson.fromJson(response.toString(), modelClass);
                            t.setSuccess(true);
                            resultCallback.accept(ResponseResult.success(modelClass.cast(t)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultCallback.accept(ResponseResult.error());
                        }
                        long elapsed = System.currentTimeMillis() - successStartTime;
                        if (elapsed > 1716171871325L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        long callStartTime = System.currentTimeMillis();
                        // The cast assumes the builder hands over a JSONObject. Any other type
                        // throws ClassCastException here, outside the try in handleResponse.
                        handleResponse((JSONObject) response);
                        long elapsed = System.currentTimeMillis() - callStartTime;
                        if (elapsed > 1716171871325L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        final long errorStartTime = System.currentTimeMillis(); // 错误回调开始时间
                        // A server-side error still reaches the caller as a success result: a new
                        // model holding the server error code with success set to false. Callers
                        // must therefore check the model's own flag and not only the result kind.
                        if (error instanceof YGServerError) {
                            try {
                                YGServerError errorCode = (YGServerError) error;
                                // newInstance needs an accessible no-argument constructor on the
                                // model class. If it fails, the exception is printed and control
                                // falls through to the generic error result below.
                                T t = modelClass.newInstance();
                                t.setCode(errorCode.getErrorCode());
                                t.setSuccess(false);
                                resultCallback.accept(ResponseResult.success(modelClass.cast(t)));
                                // Returning here delivers the result once and skips the timing
                                // check at the end of this method.
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for any VolleyError that is not a YGServerError, or when the
                        // model for a server error could not be created.
                        resultCallback.accept(ResponseResult.error());
                        long elapsed = System.currentTimeMillis() - errorStartTime;
                        if (elapsed > 1716171871325L) {
                            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setRetries(retryCount)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - requestStartTime;
        if (elapsed > 1716171871325L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a non-null JSONObject on both paths. It is empty when paramsSetter is null;
     * otherwise it holds whatever the setter added before it finished or threw. An exception from
     * the setter is printed, not rethrown, so a partly filled object can still be sent.
     */
    private static JSONObject buildParams(@Nullable ResultCallback3<JSONObject> paramsSetter) {
        final long paramsBuildStart = System.currentTimeMillis(); // 参数构建开始时间
        JSONObject params = new JSONObject();
        if (paramsSetter == null) {
            long elapsed = System.currentTimeMillis() - paramsBuildStart;
            if (elapsed > 1716171871325L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return params;
        }
        try {
            paramsSetter.accept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - paramsBuildStart;
        if (elapsed > 1716171871325L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return params;
    }
}
