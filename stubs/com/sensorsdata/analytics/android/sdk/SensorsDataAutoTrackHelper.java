package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sensors Analytics SDK's auto-track hooks (the SDK is not served): clicks are recorded
 * locally as click events of the element; the web hooks load / post the url into the web view, as the
 * calls they replace did.
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view != null) {
            trackClick(view.getClass().getName(), view.getId());
        }
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            trackClick(dialog.getClass().getName(), which);
        }
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        if (parent != null) {
            trackClick(parent.getClass().getName(), position);
        }
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        if (tab != null) {
            trackClick(tab.getClass().getName(), 0);
        }
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView && url != null) {
            ((WebView) webView).loadUrl(url);
        }
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
        if (webView instanceof WebView && url != null) {
            ((WebView) webView).postUrl(url, postData);
        }
    }

    private static void trackClick(String elementType, int elementId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", elementType);
            properties.put("$element_id", elementId);
        } catch (JSONException ignored) {
            // keys are non-null Strings
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }
}
