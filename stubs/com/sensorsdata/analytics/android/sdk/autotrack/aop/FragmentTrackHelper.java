package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sensors Analytics SDK's fragment page tracking hooks (the SDK is not served): a fragment
 * coming to the screen is recorded locally as a page view of its class.
 */
public class FragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
        trackPage(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            trackPage(fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackPage(fragment);
        }
    }

    private static void trackPage(Object fragment) {
        if (fragment == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", fragment.getClass().getName());
        } catch (JSONException ignored) {
            // key is a non-null String
        }
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", properties);
    }
}
