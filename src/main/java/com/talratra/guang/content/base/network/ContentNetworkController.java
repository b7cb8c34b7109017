/*
 * Builds two POST-style server requests on top of the base controller and parses their replies.
 * getContentConfig sends the referrer and maps the JSON reply onto a ContentConfig stamped with
 * this controller's session id, sending a report event on a network error, an empty reply, a
 * failed mapping or a success. getContentKeyConfig reads one encrypted string field from the
 * reply, RSA-decrypts it into a JSON array of platform key records and returns them as a map. The
 * static update runs that key request on the UI thread and hands any non-null map to
 * CipherProvider. Both builders return the request with its parser already attached; the caller
 * adds listeners and calls requestData, as update does.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callbacks;
import unnamed.Config;
import unnamed.ContentHelper;
import unnamed.ErrorConverter;
import unnamed.JsonParser;
import unnamed.CipherProvider;
import unnamed.ReportUtils;
import unnamed.RsaDecryptor;
import unnamed.StringDecoder;
import unnamed.TaskRunner;
import unnamed.AppLog;
import unnamed.UserInfoRequest;

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * URL of the most recent getContentConfig call. Each call overwrites it, and the parser's
     * debug log reads the field when the reply arrives, so a second call made before the first
     * reply makes the first reply log the newer URL.
     */
    private String mUrl;

    /**
     * Created once per controller by ContentHelper and sent with every config report event and
     * stamped on each parsed ContentConfig. Listeners read the field when they run, not when they
     * are built, so setSessionId also affects replies that are already in flight.
     */
    private String mSessionId = ContentHelper.generateUniqueId();

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * Fire-and-forget refresh of the cipher keys: a new controller is created for each call, and
     * the request is built and sent inside a Runnable posted through TaskRunner.postOnUi rather
     * than on the calling thread.
     */
    public static void update(final Context context) {
        long startTime = System.currentTimeMillis();
        TaskRunner.postOnUi(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                // getContentKeyConfig supplies the URL, method and parser; this chain adds only a
                // success listener and then sends the request, so errors reach no callback here.
                new ContentNetworkController(context)
                        .getContentKeyConfig()
                        .setSuccessListener(new Callbacks.ResponseCallback<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> contentPlatformKeyMap) {
                                long startTime = System.currentTimeMillis();
                                // The parser returns null when the reply is missing or has no
                                // encrypted field; CipherProvider then keeps whatever keys it
                                // already held.
                                if (contentPlatformKeyMap == null) {
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171876735l) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                                // An empty map, returned when the decrypted text is not a JSON
                                // array, still reaches update here, unlike null.
                                CipherProvider.getInstance().update(contentPlatformKeyMap);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171876735l) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }).requestData();
                long runElapsed = System.currentTimeMillis() - runStartTime;
                if (runElapsed > 1716171876736l) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing beyond the base teardown; the base method is called first, before the timing
     * check.
     */
    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * referrer may be null; Android's JSONObject.put removes the key for a null value, so the
     * request body is then an empty object.
     */
    public UserInfoRequest<ContentConfig> getContentConfig(@Nullable String referrer) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referrer);
        } catch (JSONException e) {
            AppLog.logThrowable(e);
        }

        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request is tagged with its URL and carries only an error listener, which reports an
        // event with the current session id; the success listener is left to the caller.
        UserInfoRequest<ContentConfig> userInfoRequest =
                newContentRequest()
                        .setTag(mUrl)
                        .putObject(params)
                        .setListener(new Callbacks.ErrorListener() {

                            @Override
                            public void onError(VolleyError error) {
                                long startTime = System.currentTimeMillis();
                                ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                                        .send();
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171876736l) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        })
                        .build();
        // The typed parse does the work; the Object overload below is the entry the request calls
        // and only casts the reply and delegates.
        parse(userInfoRequest, new JsonParser() {
            public ContentConfig parse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                // An absent reply is reported with the session id and yields null, so the success
                // listener receives null instead of a config.
                if (jsonObject == null) {
                    ReportUtils
                            .newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876736l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                String data = jsonObject.toString();
                // fastjson maps the whole reply text onto ContentConfig; fields the class does not
                // declare are not carried over.
                ContentConfig contentConfig = JSON.parseObject(data, ContentConfig.class);
                // A failed mapping is reported under a separate event from the empty-reply case
                // above, and also yields null.
                if (contentConfig == null) {
                    ReportUtils
                            .newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876736l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                if (AppLog.isEnabled()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
                }

                // The session id is stamped on the config before the success event, so the report
                // and every later consumer see the same id.
                contentConfig.setSessionId(mSessionId);

                ReportUtils
                        .newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setContentConfig(contentConfig)
                        .send();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876736l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return contentConfig;
            }

            @Override
            public ContentConfig parse(Object o) {
                long startTime = System.currentTimeMillis();
                ContentConfig contentConfig = parse((JSONObject) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876736l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return contentConfig;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfoRequest;
    }

    /**
     * POSTs a single parameter holding Config.maxIntText; unlike getContentConfig, this request
     * attaches no error listener and sends no report events.
     */
    public UserInfoRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserInfoRequest<Map<String, ContentPlatformKey>> userInfoRequest =
                newContentRequest()
                        .setTag(url)
                        .setMethod(Request.Method.POST)
                        .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Config.maxIntText)
                        .build();
        parse(userInfoRequest, new JsonParser() {
            public Map<String, ContentPlatformKey> parse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                if (jsonObject == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876736l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // optString returns an empty string for a missing field, so a missing field and an
                // empty one both yield null below.
                String encryptData = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(encryptData)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876736l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // 解码
                String content = RsaDecryptor.decrypt(encryptData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the URL is logged, never the decrypted content.
                if (AppLog.isEnabled()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                }

                // LinkedHashMap keeps the array's order; a duplicate key replaces the earlier
                // value but keeps its first position.
                Map<String, ContentPlatformKey> result = new LinkedHashMap<>();

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(content);
                } catch (JSONException e) {
                    AppLog.logThrowable(e);
                }

                // Text that does not parse as a JSON array yields an empty map rather than null,
                // which the caller in update still passes on to CipherProvider.
                if (jsonArray == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876736l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                // One try wraps the whole loop, so a JSONException, for example from an extra
                // string that is not valid JSON, stops it there: entries already added are kept
                // and later ones are dropped.
                try {
                    // Keys are platform and platformType joined with no separator, so platform
                    // "ab" with type "c" and platform "a" with type "bc" both give "abc", and the
                    // later record wins.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject keyJson = jsonArray.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        // Missing fields become empty strings, not null, so the key concatenation
                        // below never contains "null".
                        platformKey.platform = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.platformType = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appId = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appKey = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The extra field holds a JSON object encoded as a string, so it is parsed
                        // a second time before its keys are read.
                        String extra = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(extra)) {
                            JSONObject extraObj = new JSONObject(extra);
                            platformKey.appPartner = extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appWebKey = extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appSecureKey = extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure-key field is missing or empty, a second field is
                            // used as a fallback.
                            if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                platformKey.appSecureKey = extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For the one platform whose name matches this decoded constant, appId
                            // is taken from the extra object instead of the top-level field read
                            // earlier.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformKey.platform)) {
                                platformKey.appId = extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // keyed by platform plus platform type
                        result.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                } catch (JSONException e) {
                    // The map built so far is still returned after the exception is logged.
                    AppLog.logThrowable(e);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876736l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public Object parse(Object o) {
                long startTime = System.currentTimeMillis();
                Map<String, ContentPlatformKey> stringContentPlatformKeyMap = parse((JSONObject) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876736l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return stringContentPlatformKeyMap;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfoRequest;
    }

    /**
     * Returns the application context derived from the Context passed to the constructor, not that
     * Context itself.
     */
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context applicationContext = mContext.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String networkTip = ErrorConverter.getNetworkTip();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkTip;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        super.onStateChanged(source, event);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The new id is used by events and configs produced after this call, including replies to
     * requests already sent; a null value is accepted without any check.
     */
    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876737l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
