/*
 * Sends JSON POST requests through JsonVolleyRequest, one public method per endpoint, each joining
 * an inherited getUrl call on a fixed path constant with a body built from its arguments. The
 * caller's success and error listeners go unchanged into the request builder, so responses reach
 * the caller and are not handled here. getFunName and getHost override hooks of BaseApi2 and
 * supply values for it. Optional string arguments are either left out of the body or make the body
 * null, depending on the method. A JSONException while filling a body is swallowed, and the
 * request is still sent with whatever keys were already put.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient5
  extends BaseApi2
{
  /**
   * These path constants are static, so they are computed once when the class loads and shared by
   * every instance; each post method picks exactly one of them.
   */
  private static final String bidPath = StringDecoder.decode(new byte[0], new byte[0]);
  private static final String trackPath = StringDecoder.decode(new byte[0], new byte[0]);
  private static final String reportPath = StringDecoder.decode(new byte[0], new byte[0]);
  private static final String pingPath = StringDecoder.decode(new byte[0], new byte[0]);
  private static final String eventPath = StringDecoder.decode(new byte[0], new byte[0]);
  private static final String configPath = StringDecoder.decode(new byte[0], new byte[0]);
  private static final String echoPath = StringDecoder.decode(new byte[0], new byte[0]);
  
  /**
   * The context goes to the base class, and each request builder below reads it back as mContext.
   */
  public ApiClient5(Context context)
  {
    super(context);
  }
  
  @Override
  public String getFunName()
  {
    // Returns a constant string decoded on every call rather than cached.
    long start = System.currentTimeMillis();String str = StringDecoder.decode(new byte[0], new byte[0]);
    long end = System.currentTimeMillis();if (end - start > 1716171870563L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return str;
  }
  
  @Override
  public String getHost()
  {
    // The host value is the token from DeviceInfoHelper, fetched on each call, so a token that
    // changes is picked up by the next request.
    long start = System.currentTimeMillis();String str = DeviceInfoHelper.getToken();
    long end = System.currentTimeMillis();if (end - start > 1716171870562L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return str;
  }
  
  /**
   * Posts to trackPath; text and both ints are always put, while optionalText and extraText are
   * put only when non-empty. For example, optionalText "" and extraText "x" give a body with four
   * keys.
   */
  public void postTrackEvent(String optionalText, String text, int firstValue, int secondValue, String extraText, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    long start = System.currentTimeMillis();String str = getUrl(trackPath);
    JSONObject body = new JSONObject();
    try
    {
      if (!TextUtils.isEmpty(optionalText)) {
        body.put(StringDecoder.decode(new byte[0], new byte[0]), optionalText);
      }
      body.put(StringDecoder.decode(new byte[0], new byte[0]), text);
      body.put(StringDecoder.decode(new byte[0], new byte[0]), firstValue);
      body.put(StringDecoder.decode(new byte[0], new byte[0]), secondValue);
      if (!TextUtils.isEmpty(extraText)) {
        body.put(StringDecoder.decode(new byte[0], new byte[0]), extraText);
      }
    }
    catch (JSONException e) {}
    // The builder chain sets URL, body, listeners and POST before build and send, so every request
    // from this class is a POST.
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870562L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  public void postUserInfo(String value, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    // Uses bidPath even though the method name says user info.
    long start = System.currentTimeMillis();String str = getUrl(bidPath);
    // No body at all when the value is empty
    Object body = null;
    if (!TextUtils.isEmpty(value))
    {
      body = new JSONObject();
      try
      {
        ((JSONObject)body).put(StringDecoder.decode(new byte[0], new byte[0]), value);
      }
      catch (JSONException e) {}
    }
    // In the empty case the cast passes null to setBody, unlike postOptionalParam, which sends an
    // empty object.
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody((JSONObject)body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870562L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  public void postPing(final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener)
  {
    // Posts an empty JSON object to configPath; no fields are ever added, so the body carries no
    // data from the caller.
    long start = System.currentTimeMillis();String str = getUrl(configPath);
    JSONObject body = new JSONObject();
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870563L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  public void postEvent(String optionalText, String text, int value, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    long start = System.currentTimeMillis();String str = getUrl(eventPath);
    JSONObject body = new JSONObject();
    try
    {
      if (!TextUtils.isEmpty(optionalText)) {
        body.put(StringDecoder.decode(new byte[0], new byte[0]), optionalText);
      }
      body.put(StringDecoder.decode(new byte[0], new byte[0]), text);
      body.put(StringDecoder.decode(new byte[0], new byte[0]), value);
      // The last field is always the constant 1, whatever the arguments are.
      body.put(StringDecoder.decode(new byte[0], new byte[0]), 1);
    }
    catch (JSONException e) {}
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870562L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  /**
   * Posts to echoPath. The value is put unconditionally; with org.json, putting null removes the
   * key, so a null value gives the body {} and "" gives a key with an empty string.
   */
  public void postSingleValue(String value, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    long start = System.currentTimeMillis();String str = getUrl(echoPath);
    JSONObject body = new JSONObject();
    try
    {
      body.put(StringDecoder.decode(new byte[0], new byte[0]), value);
    }
    catch (JSONException e) {}
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870563L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  public void postOptionalValue(String value, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    // Same shape as postUserInfo, but sent to reportPath.
    long start = System.currentTimeMillis();String str = getUrl(reportPath);
    // No body at all when the value is empty
    Object body = null;
    if (!TextUtils.isEmpty(value))
    {
      body = new JSONObject();
      try
      {
        ((JSONObject)body).put(StringDecoder.decode(new byte[0], new byte[0]), value);
      }
      catch (JSONException e) {}
    }
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody((JSONObject)body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870562L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  public void postOptionalParam(String value, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    // Posts to pingPath; here an empty value still sends a body, the empty object {}, not null.
    long start = System.currentTimeMillis();String str = getUrl(pingPath);
    JSONObject body = new JSONObject();
    try
    {
      if (!TextUtils.isEmpty(value)) {
        body.put(StringDecoder.decode(new byte[0], new byte[0]), value);
      }
    }
    catch (JSONException e) {}
    JsonVolleyRequest.newBuilder(mContext).setUrl(str).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().send();
    long end = System.currentTimeMillis();if (end - start > 1716171870562L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  /** The in-app purchase's order query: the order id goes as the one optional value. */
  public void postOrderStatus(String orderId, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    // An empty or null orderId therefore sends the request with a null body.
    postOptionalValue(orderId, successListener, errorListener);
  }

  /** The in-app purchase's order list of a user: the user id goes as the one optional parameter. */
  public void postUserOrders(String userId, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener)
  {
    // An empty or null userId therefore sends the empty object {} to pingPath.
    postOptionalParam(userId, successListener, errorListener);
  }
}
