/*
 * Sets up and manages Android WebViews that carry a JavaScript bridge: it applies settings and
 * clients, runs fixed scripts, posts JSON bodies, sorts and rewrites URLs, and hands some URLs to
 * other apps through intents. Script injection goes through evaluateJs, which uses
 * evaluateJavascript from KitKat onward and a loadUrl call on older versions. configureWebView
 * records each view it configures in a static list of weak references. applyBlockImages later
 * walks that list to switch network-image blocking on each live view. Both guard the list with the
 * class lock and drop cleared references as they go.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Returned by encodeUrl when URL encoding throws UnsupportedEncodingException.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until the first registerWebView call, so applyBlockImages does nothing before
     * then. Weak references keep the list from holding views alive, and entries cleared by the
     * garbage collector are pruned on the next walk. Read and written only under the
     * WebViewHelper.class lock.
     */
    private static ArrayList<WeakReference<DWebView>> viewRefs;

    /**
     * Wraps json under a fixed key next to two fields set to 0, serialises the wrapper and sends
     * it as a UTF-8 POST body. If a put throws, the stack trace is printed and whatever was added
     * so far is still sent.
     */
    public static void postJson(WebView webView, String url, JSONObject json) {
        JSONObject dsjson = new JSONObject();
        try {
            dsjson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            dsjson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            dsjson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = dsjson.toString();
        byte[] postData;
        postData = data.getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        // Reports the same URL and body to the analytics auto-track helper after the real post.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * Returns true for null or for a URL starting with any of four fixed prefixes. openExternalUrl
     * treats such URLs as handled without launching anything.
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) { 
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) { 
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) { 
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(DWebView webView, final boolean enableDebug, final WebViewCallback callback) {
        // A null view is left alone. A null settings object further down ends setup after the
        // chrome client is set, so no WebViewClient is installed in that case.
        if (webView == null) {return;}
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {return;}
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Only has an effect below API 17; see removeLegacyJsInterfaces.
        removeLegacyJsInterfaces(webView);
        // hand the WebView's default user agent to DeviceInfo3
        DeviceInfo3.setUserAgent(settings.getUserAgentString());
        // Lets pages start media playback without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // The callback is asked first, and a true answer consumes the navigation. A false answer
        // or a null callback falls through to default handling. onPageFinished notifies the
        // callback before the default handler runs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {callback.onPageFinished(view, url);}
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callback != null) {
                    final boolean b = callback.shouldOverrideUrlLoading(view, url);
                    if (b) {return true;}
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * url must not be null, since it is dereferenced at once. URLs with either of the first two
     * prefixes get an intent only if they also end with a fixed suffix, and the result says
     * whether an activity started. Special-scheme URLs return true with no intent. Any other URL
     * gets an intent attempt and returns true even if starting the activity throws.
     */
    public static boolean openExternalUrl(Context ctx, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            boolean loaded = false;
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    ctx.startActivity(intent);
                    loaded = true;
                } catch (Exception ignored) {
                }
            }
            return loaded;
        }
        if (isSpecialScheme(url)) {return true;}
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            ctx.startActivity(intent);
            return true;
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Skips a null view and a null or whitespace-only script, and prints and swallows any
     * exception thrown while evaluating.
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes three named JavaScript interfaces only below JELLY_BEAN_MR1 (API 17). On newer
     * versions it does nothing.
     */
    public static void removeLegacyJsInterfaces(WebView webView) {
        if (webView == null) {return;}
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void injectBridgeScript(DWebView mDWebView) {
        evaluateJs(mDWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Prefixes jsContent with a fixed string and runs it without a result callback. The pre-KitKat
     * branch loads it as a URL and reports that load to the analytics helper. mDWebView must not
     * be null.
     */
    private static void evaluateJs(DWebView mDWebView, String jsContent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDWebView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsContent, null);
        } else {
            final String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsContent;
            mDWebView.loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(mDWebView, js);
        }
    }


    /**
     * Null gives false. Otherwise the result is true when the URL contains either of two fixed
     * substrings anywhere.
     */
    public static boolean isBridgeUrl(String url) {
        if (url == null) {return false;}
        return url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Chooses one of two fixed scripts from the background flag and runs it through evaluateJs.
     */
    public static void injectStateScript(DWebView mDWebView, boolean isInBackGround) {
        String script = null;
        if (isInBackGround) {
            script = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            script = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        evaluateJs(mDWebView, script);
    }

    /**
     * Compiles the trimmed pattern on every call and requires the whole trimmed URL to match,
     * because matches() rejects partial hits. url must not be null.
     */
    public static boolean matchesPattern(String url) {
        final Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        final Matcher m = p.matcher(url.trim());
        return m.matches();
    }

    /**
     * Returns true only when a history step back was actually taken.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static void injectJsBridge(DWebView dWebView) {
        evaluateJs(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void injectJsDispose(DWebView dWebView) {
        evaluateJs(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Detaches the view from its parent first so the hierarchy no longer holds it, then clears its
     * child views and destroys it. A null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Returns a fixed prefix followed by the URL-encoded form of the whole url in a fixed charset.
     * For example, "a b" encodes to "a+b", because URLEncoder turns spaces into plus signs.
     */
    public static String encodeUrl(@NonNull String url) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * A view already in the list causes an early return before pruning, so stale entries stay
     * until a later call. Removal happens after the loop to avoid modifying the list during
     * iteration. For example, with [A, cleared, B], registering B changes nothing, while
     * registering C gives [A, B, C].
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {return;}
        synchronized (WebViewHelper.class) {
            if (viewRefs == null) {
                viewRefs = new ArrayList<>();
            }

            ArrayList<WeakReference<DWebView>> destroyed = new ArrayList<>();
            for (WeakReference<DWebView> ref : viewRefs) {
                if (ref == null) {
                    destroyed.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    destroyed.add(ref);
                    continue;
                }
                if (ref.get() == webView) {return;}
            }
            viewRefs.removeAll(destroyed);
            viewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * Differs from setupWebView: it enables file access, a database and geolocation, and it
     * neither changes over-scroll nor installs a WebViewClient. It also registers the view and
     * turns on analytics tracking. context must not be null, since it supplies the database
     * directory.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(Context context, DWebView webView, boolean enableDebug) {
        if (null == webView) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSetting = webView.getSettings();
        if (null == webSetting) {
            return;
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setDatabaseEnabled(true);
        // getDir creates the private directory if it is missing.
        webSetting.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationEnabled(true);

        // Registering here makes the view reachable by applyBlockImages. Registration happens
        // before the remaining settings are applied.
        registerWebView(webView);

        // HTTPS页面不加载HTTP资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeLegacyJsInterfaces(webView);
        // Turns on the analytics library's tracking for this view.
        SensorsAnalytics.enableWebViewTracking(webView);
        // hand the WebView's default user agent to DeviceInfo3
        DeviceInfo3.setUserAgent(webSetting.getUserAgentString());
        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * If url starts with one fixed prefix, another fixed prefix is put in front. The result is
     * returned as is when it fully matches the pattern; otherwise it goes through encodeUrl. url
     * must not be null.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (matchesPattern(url)) {
            return url;
        } else {
            return encodeUrl(url);
        }
    }

    /**
     * Sets network-image blocking on each registered live view. Views with null settings are
     * skipped but kept in the list, and null or cleared references are pruned afterwards. Views
     * registered later do not pick up the current value.
     */
    public static void applyBlockImages(final boolean block) {
        synchronized (WebViewHelper.class) {
            if (viewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> destroyed = new ArrayList<>();
            for (WeakReference<DWebView> ref : viewRefs) {
                if (ref == null) {
                    destroyed.add(ref);
                    continue;
                }
                DWebView webView = ref.get();
                if (webView == null) {
                    destroyed.add(ref);
                    continue;
                }
                final WebSettings settings = webView.getSettings();
                if (settings == null) {
                    continue;
                }
                settings.setBlockNetworkImage(block);
            }
            viewRefs.removeAll(destroyed);
        }
    }

    /**
     * Used only by the client that setupWebView installs. Returning true from
     * shouldOverrideUrlLoading consumes the navigation.
     */
    public interface WebViewCallback {
        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageFinished(WebView webView, String url);
    }
}
