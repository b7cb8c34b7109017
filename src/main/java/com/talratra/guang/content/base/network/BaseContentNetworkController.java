/*
 * Base class for network controllers that tears itself down when its hosting screen does. The
 * constructor resolves the context to an Activity and, if that Activity is a ComponentActivity,
 * registers as an observer on its Lifecycle. onStateChanged turns ON_DESTROY into destroy(), and
 * destroy() unregisters first and then runs BaseApi2 teardown. Subclasses build requests through
 * newContentRequest and attach a response converter through parse.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.BaseApi2;
import unnamed.UserInfoRequest;
import unnamed.RequestBuilder2;
import unnamed.Converter;
import unnamed.ActivityFinder;

public abstract class BaseContentNetworkController extends BaseApi2 implements LifecycleEventObserver {

    /**
     * Stays null when the context does not resolve to a ComponentActivity, and is set back to null
     * by destroy().
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityFinder.getActivity(context);
        // Any other kind of Activity, or no Activity at all, leaves the controller unobserved, so
        // destroy() must then be called by hand.
        if(activity instanceof ComponentActivity) {
            Lifecycle lifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }
    }

    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // After the first destroy the field is null, so a second call skips unregistering but
        // still runs super.destroy().
        if(mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public RequestBuilder2 newContentRequest() {
        long startTime = System.currentTimeMillis();
        // Returns a new builder on each call, based on the context held by BaseApi2.
        RequestBuilder2 newContentRequest = RequestBuilder2.create(mContext);
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return newContentRequest;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Every other lifecycle event is ignored.
        if(event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public <T> void parse(UserInfoRequest<T> request, Converter<T, JSONObject> function) {
        long startTime = System.currentTimeMillis();
        // This only stores the converter on the request and does not run it here.
        request.setParser(function);
        long stopTime = System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1716171876735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
