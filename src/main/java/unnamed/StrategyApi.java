/*
 * Builds request URLs for ad auto-strategy data and sends one JSON request and two protobuf
 * requests to fetch it, with results delivered only through the supplied success and error
 * listeners. Every URL comes from getNewUrl, which combines getHost, getFunName and a path chosen
 * by one of two private selectors. getHost switches between two hosts on the AppConfig2 mode
 * looked up in ServiceRegistry, so that mode decides which server every request goes to. The proto
 * requests send an empty request message, while the JSON request sends an empty JSONObject body.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class StrategyApi extends BaseApi2 {

    public StrategyApi(Context context) {
        super(context);
    }

    /**
     * Returns one of two fixed path strings chosen by useProto; its only caller,
     * requestStrategyProto, passes true.
     */
    private String getStrategyPath(boolean useProto) {
        long __startTime = System.currentTimeMillis();
        if (useProto) {
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870598L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Has the same shape as getStrategyPath but holds a separate pair of paths;
     * requestStrategyFile passes true and requestStrategyJson passes false.
     */
    private String getStrategyFilePath(boolean useProto) {
        long __startTime = System.currentTimeMillis();
        if (useProto) {
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870598L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * The returned name is passed together with the host and path to buildNonce in getNewUrl.
     */
    @Override
    public String getFunName() {
        long __startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long __startTime = System.currentTimeMillis();
        // Mode 0 selects the first host and any other value the second. The registry lookup runs
        // on every call, so a mode change affects the next URL built.
        if (ServiceRegistry.get(AppConfig2.class).getMode() == 0) {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870598L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return host;
        }
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public String getNewUrl(String path) {
        long __startTime = System.currentTimeMillis();
        // The three pieces go to DeviceInfoHelper.buildNonce, and its return value is used
        // directly as the request URL.
        String newUrl = DeviceInfoHelper.buildNonce(getHost(), getFunName(), path);
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newUrl;
    }

    public void requestStrategyFile(Callbacks.SuccessListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        // Uses the proto branch of getStrategyFilePath.
        String url = getNewUrl(getStrategyFilePath(true));
        // The builder is built with no fields set, so the request carries the empty message.
        final AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder adRequest = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        // The response default instance tells the request which message type to parse the reply
        // into.
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(AppBootstrap2.getApp(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setRequestMessage(adRequest.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build();
        // This method returns nothing, so any outcome reaches the caller only through listener or
        // errorListener.
        request.send();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestStrategyJson(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        // The JSON variant takes the non-proto branch of getStrategyFilePath, not getStrategyPath.
        String url = getNewUrl(getStrategyFilePath(false));
        JSONObject jsonObject = new JSONObject();
        // Only this request turns caching off and sets a RetryPolicy of 30000, 3 and 1.0F; the two
        // proto requests leave both to their builder's defaults.
        JsonVolleyRequest requester = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessListener(listener)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new RetryPolicy(30000, 3, 1.0F))
                .build();
        requester.send();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestStrategyProto(Callbacks.SuccessListener<AdAutoStrategyProto.AdAutoStrategyResponse> listener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        // This is the only caller of getStrategyPath. Apart from that it is built like
        // requestStrategyFile, with an empty AdAutoStrategyRequest and AdAutoStrategyResponse as
        // the parse type.
        final String url = getNewUrl(getStrategyPath(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder adRequest = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(AppBootstrap2.getApp(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setRequestMessage(adRequest.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build();
        request.send();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870598L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
