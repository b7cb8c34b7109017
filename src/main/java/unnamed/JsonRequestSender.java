/*
 * Sends a caller-supplied JSON object through the request builder inherited from BaseApi2.
 * sendRequest resolves the endpoint with getUrl from two decoded strings, attaches the JSON body
 * and the success and error listeners, and dispatches the request with send. getFunName overrides
 * the base-class hook and returns another decoded string.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class JsonRequestSender extends BaseApi2 {
  private final String tag =
      StringDecoder.decode(
          new byte[] {},
          new byte[] {});

  /**
   * Passes the Context straight to BaseApi2; no other state is set here.
   */
  public JsonRequestSender(Context context){
    super(context);
  }

  @Override
  public String getFunName() {
    long startTime = System.currentTimeMillis();
    String funName = StringDecoder.decode(
							new byte[] {},
							new byte[] {});
							long endTime = System.currentTimeMillis();
							if (endTime - startTime > 1716171870536L) {
							System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
							}
							return funName;
  }

  /**
   * The listeners go to the builder unchanged, so whether and on which thread they run is decided
   * by BaseApi2's request machinery; json is marked NonNull.
   */
  public void sendRequest(@NonNull JSONObject json, final Callbacks.SuccessListener<JSONObject> success, final Callbacks.ErrorListener error) {
    long startTime = System.currentTimeMillis();
    String url = getUrl(StringDecoder.decode(new byte[] {}, new byte[] {}),
            StringDecoder.decode(new byte[] {}, new byte[] {}));
    // method(1) passes the request method as an integer code to the builder; the built request is
    // sent at once and this method returns without waiting for a reply.
    requestBuilder().url(url).jsonBody(json).onSuccess(success).onError(error).method(1).build().send();
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1716171870536L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
  }

  public void sendParams(int adId, String id, String date, String apiVersion, String screen, Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) {
    long startTime = System.currentTimeMillis();
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1716171870536L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
  }

  
}
