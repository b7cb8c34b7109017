/*
 * Sends the global-config request in two forms. requestGlobalConfig posts a protobuf message and
 * hands the caller a converted AdConfig6. requestConfigJson posts the same two values as a JSON
 * body and hands back the raw JSONObject. Both build their URL through getNewUrl, which combines
 * the inherited host, getFunName and a decoded base path. Both read the persistent operation
 * counter and the app config's supported group packages at call time, and each call builds and
 * sends a fresh request without storing anything on the instance.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigRequest extends BaseApi2 {

    private static final String FUN_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public GlobalConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String __r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870601L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    @Override
    public String getNewUrl(String baseUrl) {
        long start = System.currentTimeMillis();
        // Passes the host from BaseApi2 and this class's function name to
        // DeviceInfoHelper.buildNonce; getFunName runs on every call, so its string is decoded
        // again each time.
        String __r = DeviceInfoHelper.buildNonce(getHost(), getFunName(), baseUrl);
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870601L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    public void requestGlobalConfig(Callbacks.SuccessListener<AdConfig6> successListener,
                                    Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The counter is a long narrowed by an int cast, which keeps only its low 32 bits;
        // requestConfigJson sends the full long.
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) PersistentCounter2.getInstance().getCounter())
                .setSupportGroupPackages(AppBootstrap2.getAppConfig().getSupportGroupPackages());

        // The Resp default instance tells ProtoRequest which message type to parse, which is why
        // the success lambda can cast the response to GlobalConfigBeanPb.Resp.
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(AppBootstrap2.getApp(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(response -> {
                    long __timelog_start = System.currentTimeMillis();
                    // A null successListener is tolerated and the response is then discarded;
                    // errorListener is handed over as given.
                    if (successListener != null) {
                        successListener.onSuccess(GlobalConfigConverter.convertResp((GlobalConfigBeanPb.Resp) response));
                    }
                    long __timelog_end = System.currentTimeMillis() - __timelog_start;
                    if (__timelog_end > 1716171870601L)
                        System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1f))
                .build();
        request.send();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870601L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void requestConfigJson(Callbacks.SuccessListener<JSONObject> successListener,
                                  Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;
        // If a put throws, the exception is swallowed and the request still goes out with whatever
        // fields were already added.
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppConfig().getSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PersistentCounter2.getInstance().getCounter()); //总操作数
        } catch (JSONException ignored) {
        }
        // Uses the same method code and retry settings as requestGlobalConfig but passes
        // successListener straight through, so callers receive unconverted JSON.
        JsonVolleyRequest request = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1f))
                .build();
        request.send();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870601L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
