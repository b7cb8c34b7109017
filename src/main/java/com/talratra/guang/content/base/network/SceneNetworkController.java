/*
 * Builds POST requests that fetch a SceneConfig for two kinds of scene. Each request method puts
 * the scene id and one fixed value into a JSON body. It builds the URL once with getUrl and uses
 * that URL both as the request tag and in the parser's debug log. It then attaches an anonymous
 * converter that copies five string fields from the response and the caller's sceneId into a new
 * SceneConfig. Lifecycle teardown is inherited from BaseContentNetworkController, and destroy and
 * onStateChanged here only pass the call on to it.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.UserInfoRequest;
import unnamed.ErrorConverter;
import unnamed.Converter;
import unnamed.AppLog;

public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * The name is decoded again on every call, not cached.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * The host is not a constant: it is whatever ErrorConverter.getNetworkHint returns at the
     * moment of the call.
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String networkHint = ErrorConverter.getNetworkHint();
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkHint;
    }

    /**
     * Returns the built request with its parser attached; nothing in this method sends it.
     */
    public UserInfoRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // If a put throws JSONException, the error is logged and the request is still built with
        // whichever fields were already added.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            AppLog.logThrowable(e);
        }
        // Computed once, then captured by the converter below, so the log line shows the same URL
        // the request was tagged with.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The URL is reused as the tag, and the method is always POST.
        UserInfoRequest<SceneConfig> request = newContentRequest().putObject(body).setTag(url).setMethod(Request.Method.POST).build();
        parse(request, new Converter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject json) {
                long startTime = System.currentTimeMillis();
                // convert only hands off to parseSceneConfig.
                SceneConfig parseSceneConfig = parseSceneConfig(json);
                long stopTime = System.currentTimeMillis();
                long elapsed = stopTime - startTime;
                if (elapsed > 1716171876741L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseSceneConfig;
            }

            public SceneConfig parseSceneConfig(JSONObject json) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // A null response returns a SceneConfig left at its default values; even sceneId
                // stays unset, although the argument was known.
                if (json == null) {
                    long stopTime = System.currentTimeMillis();
                    long elapsed = stopTime - startTime;
                    if (elapsed > 1716171876741L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sceneConfig;
                }
                // The debug line with the URL and the full response is written only while AppLog
                // is enabled.
                if (AppLog.isEnabled()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                }
                // Unlike the check above, this writes the full response through android.util.Log
                // on every parse that is not null.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                // optString gives an empty string for a missing key instead of throwing, so a
                // partial response still yields a SceneConfig.
                sceneConfig.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.placeId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.platformName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // sceneId comes from the method argument, not from the response.
                sceneConfig.sceneId = sceneId;
                long stopTime2 = System.currentTimeMillis();
                long elapsed2 = stopTime2 - startTime;
                if (elapsed2 > 1716171876741L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Follows the same steps as getJuXiangWanConfig: body, URL, POST request and converter. The
     * only visible difference is that its parser writes no android.util.Log line.
     */
    public UserInfoRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            AppLog.logThrowable(e);
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserInfoRequest<SceneConfig> request = newContentRequest().putObject(body).setTag(url).setMethod(Request.Method.POST).build();
        parse(request, new Converter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject json) {
                long startTime = System.currentTimeMillis();
                SceneConfig parseSceneConfig = parseSceneConfig(json);
                long stopTime = System.currentTimeMillis();
                long elapsed = stopTime - startTime;
                if (elapsed > 1716171876740L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseSceneConfig;
            }

            public SceneConfig parseSceneConfig(JSONObject json) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // For a null response, the SceneConfig is returned empty, with sceneId unset.
                if (json == null) {
                    long stopTime = System.currentTimeMillis();
                    long elapsed = stopTime - startTime;
                    if (elapsed > 1716171876740L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sceneConfig;
                }
                if (AppLog.isEnabled()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                }
                sceneConfig.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.placeId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.platformName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // As above, sceneId is taken from the argument captured by the anonymous class.
                sceneConfig.sceneId = sceneId;
                long stopTime2 = System.currentTimeMillis();
                long elapsed2 = stopTime2 - startTime;
                if (elapsed2 > 1716171876740L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Adds nothing to the base teardown: the base removes the lifecycle observer and then runs
     * BaseApi2.destroy.
     */
    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // On ON_DESTROY the base method calls destroy(), which runs this class's override.
        super.onStateChanged(source, event);
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
