/*
 * Static helpers manage Android WebView instances. A shared weak-reference list, guarded by the
 * class lock, records each WebView passed to addWebViewRef or initWebView, so
 * setBlockNetworkImageForAll can later reach every live one and drop cleared entries. initWebView
 * configures settings and registers the view, and destroyWebView detaches and destroys it. The
 * other helpers run scripts, test a script condition through a Boolean callback, post JSON bodies,
 * route URLs to an activity, post events on the default EventBus, and splice values into strings
 * after a marker. Every method shown wraps its work in a try/finally that times the call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Web辅助类
 */
public class WebViewUtils {
    /**
     * Weak references mean registration never keeps a WebView alive. The list is null until the
     * first registration, is created lazily in addWebViewRef, and is read or pruned only while the
     * WebViewUtils class lock is held.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * 添加WebView弱引用
     */
    public static void addWebViewRef(final WebView webView) {
        long start = System.currentTimeMillis();
        try{
            if(webView==null){
                return;
            }
            // Locks on the class object, the same lock setBlockNetworkImageForAll takes, so
            // pruning and iteration never overlap.
            synchronized (WebViewUtils.class) {
                if (webViewRefs == null) {
                    webViewRefs = new ArrayList<>();
                }
                // Collects null or cleared references met during the scan so they can be dropped
                // in bulk afterwards, since removing them inside the iterator loop would throw
                // ConcurrentModificationException.
                ArrayList<WeakReference<WebView>> tmp = new ArrayList<>();
                Iterator<WeakReference<WebView>> iterator = webViewRefs.iterator();
                WeakReference<WebView> ref = null;
                boolean isContain = false;
                while (iterator.hasNext()) {
                    ref = iterator.next();
                    if (ref == null) {
                        tmp.add(ref);
                        continue;
                    }
                    if (ref.get() == null) {
                        tmp.add(ref);
                        continue;
                    }
                    // Identity comparison, so the same instance registered twice is stored once.
                    // The scan stops at the first match, so stale entries met before it are not
                    // removed on this call.
                    if (ref.get() == webView) {
                        isContain = true;
                        break;
                    }
                }
                // Pruning happens only when a new entry is added. For example, a list holding one
                // cleared ref and live view A ends as [A, B] after adding B, but stays unchanged
                // after adding A again.
                if (!isContain) {
                    webViewRefs.removeAll(tmp);
                    webViewRefs.add(new WeakReference<WebView>(webView));
                }
            }
        }finally {
            long end = System.currentTimeMillis();
            // Elapsed wall-clock time is compared with a fixed threshold, and only above it is the
            // duration printed with a decoded suffix.
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化WebView容器
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView,
                                   boolean isDebug) {
        long start = System.currentTimeMillis();
        try{
            if(webView==null||context==null)
                return;
            // Only the application context is used, to resolve the private database directory.
            Context appContext = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging is a process-wide static switch, so the most recent caller's
                // isDebug value applies to every WebView.
                WebView.setWebContentsDebuggingEnabled(isDebug);
            }
            webView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webView.getSettings();
            // Returning here skips addWebViewRef and removeJavascriptInterfaces, so a view with
            // null settings is never registered.
            if(settings==null){
                return;
            }
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportMultipleWindows(false);
            settings.setDatabaseEnabled(true);
            // getDir creates the named private directory if it is absent and returns it. Its path
            // becomes the WebView database location.
            String dbPath = appContext.getDir(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
            settings.setDatabasePath(dbPath);
            settings.setGeolocationEnabled(true);
            settings.setTextZoom(100);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // Registration makes the view reachable by setBlockNetworkImageForAll.
            addWebViewRef(webView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content mode exists only from API 21. With NEVER_ALLOW, a secure page does
                // not load insecure subresources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            removeJavascriptInterfaces(webView);
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除漏洞接口
     */
    @SuppressWarnings("deprecation")
    public static void removeJavascriptInterfaces(WebView webView) {
        long start = System.currentTimeMillis();
        try {
            if(webView==null)
                return;
            // The removals run only below API 17. On newer versions the method does nothing but
            // time itself.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        long start = System.currentTimeMillis();
        try{
            if(webView==null)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // The view is detached from its parent before destroy so the layout no longer
                // holds it. This step is skipped below API 15 and when there is no parent.
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if(viewGroup!=null){
                    viewGroup.removeView(webView);
                }
            }
            webView.removeAllViews();
            // After destroy the WebView must not be used. Its weak reference stays in the shared
            // list until the view is collected and a later scan prunes it.
            webView.destroy();
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Runs a script on a DWebView. Null, empty and whitespace-only scripts are ignored, and any
     * exception from evaluation is printed rather than thrown.
     */
    public static void evaluateScript(DWebView webView, String scripte) {
        long start = System.currentTimeMillis();
        try{
            if(webView==null||scripte==null)
                return;
            try {
                if(!TextUtils.isEmpty(scripte.trim())){
                    webView.evaluateJavascript(scripte);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查脚本条件是否满足
     */
    public static void checkScriptCondition(final WebView webView,
                                            final String script,
                                            final ValueCallback<Boolean> callBack) {
        long start = System.currentTimeMillis();
        try{
            // An empty or null script reports false at once when a callback is present.
            if(TextUtils.isEmpty(script)&&callBack!=null){
                callBack.onReceiveValue(false);
                return;
            }
            // evaluateJavascript exists only from API 19, so below that the condition is treated
            // as met and true is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // Two regex patterns are stripped from the script, and the result fills both
                    // slots of a format template before evaluation.
                    String s = script.replaceAll(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), "").replaceAll(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), "");
                    webView.evaluateJavascript(String.format(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}),
                            s, s),
                            new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String response) {
                                    long start = System.currentTimeMillis();
                                    try {
                                        // The raw JavaScript result string is compared with a
                                        // fixed expected value, and only an exact match reports
                                        // true.
                                        if(callBack!=null)
                                            callBack.onReceiveValue(TextUtils.equals(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}),response));
                                    }finally {
                                        long end = System.currentTimeMillis();
                                        if(end-start>1716171870947L)
                                            System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                }catch (Exception e){
                    // A failure while preparing or starting evaluation is treated as the condition
                    // being met, so the callback receives true.
                    if(callBack!=null){
                        callBack.onReceiveValue(true);
                    }
                }
            }else {
                if(callBack!=null){
                    callBack.onReceiveValue(true);
                }
            }
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行 Post 请求
     */
    public static void postJsonUrl(final WebView webView, String url, JSONObject data) {
        long start = System.currentTimeMillis();
        try{
            // The body is a JSON object with three fields: two fixed at 0 and one holding data. If
            // a put throws, the error is printed and the remaining puts are skipped, so the body
            // may be partial.
            JSONObject param = new JSONObject();
            try {
                param.put(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), 0);
                param.put(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), 0);
                param.put(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] postBuffer = param.toString().getBytes();
            webView.postUrl(url, postBuffer);
            // The same URL and bytes are also handed to the Sensors Data auto-track helper after
            // the WebView post.
            SensorsDataAutoTrackHelper.postUrl2(webView, url, postBuffer);
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否为特殊scheme
     */
    private static boolean isSpecialScheme(String url) {
        long start = System.currentTimeMillis();
        try{
            // A null URL counts as special. Otherwise the URL is special when it begins with any
            // of four fixed prefixes, checked in order.
            if(url==null)
                return true;
            if (url.startsWith(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                return true;
            }
            if (url.startsWith(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                return true;
            }
            if (url.startsWith(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                return true;
            }
            return url.startsWith(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打开url
     */
    public static boolean openUrl(Context context, String url) {
        long start = System.currentTimeMillis();
        try{
            // Two prefixes make the method return false. Every other path returns true, whether or
            // not an activity was started.
            if (url.startsWith(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}))
                    || url.startsWith(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                return false;
            }
            // Special-scheme URLs return true without starting an activity.
            if (isSpecialScheme(url)) {
                return true;
            }
            try {
                // Launch failures, such as no activity resolving the intent, are swallowed, and
                // true is still returned.
                context.startActivity(new Intent(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}), Uri
                        .parse(url)));
            } catch (Exception e) {
            }
            return true;
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发布代码消息事件
     */
    public static void postCodeEvent(int eventId, String CodeMessage) {
        long start = System.currentTimeMillis();
        try{
            // A null message posts nothing. Otherwise the event is delivered to subscribers
            // registered on the default bus.
            if(CodeMessage==null){
                return;
            }
            CodeMessageEvent event = new CodeMessageEvent(eventId,
                    CodeMessage);
            EventBus.getDefault().post(event);
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 格式化字符串
     */
    public static String fillPlaceholders(String format, Object... data) {
        // result starts as format, so every early return hands back the input unchanged.
        String result = format;
        long start = System.currentTimeMillis();
        try{
            if (format == null || TextUtils.isEmpty(format.trim())) {
                return result;
            }
            if (data == null) {
                return result;
            }
            String s = XOLimitDecoder.decrypt(new byte[]{}, new byte[]{});
            // Only the first occurrence of the marker is used.
            int idx = format.indexOf(s);
            if (idx == -1) {
                return result;
            }
            StringBuffer sb = new StringBuffer();
            // Copies up to and including index idx. For a five-character format with the marker at
            // index 2, the first three characters come before the values and the last two after
            // them.
            sb.append(format.substring(0, idx + 1));
            // Counts appended values so a separator is written only between values, never before
            // the first.
            int start1 = 0;
            for (Object anObj : data) {
                // Null entries are skipped and not counted, so they add no separator.
                if (anObj == null) {
                    continue;
                }
                if (anObj instanceof String) {
                    // String values get a fixed prefix and suffix. Other objects are appended
                    // through their toString.
                    anObj = XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}) + anObj
                            + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{});
                }
                if (start1 == 0) {
                    sb.append(anObj);
                } else {
                    sb.append(XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
                    sb.append(anObj);
                }
                start1++;
            }
            // For data (1, null, "a"), the text between the two format halves is: 1, the
            // separator, then "a" wrapped in the prefix and suffix.
            sb.append(format.substring(idx + 1, format.length()));
            result = sb.toString();
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 在标记后插入数据
     */
    public static String insertAtMarker(String format, Object data) {
        String result = format;
        long start = System.currentTimeMillis();
        try{
            if (format == null || TextUtils.isEmpty(format.trim())) {
                return result;
            }
            if (data == null) {
                return result;
            }
            String s = XOLimitDecoder.decrypt(new byte[]{}, new byte[]{});
            int idx = format.indexOf(s);
            if (idx == -1) {
                return result;
            }
            if (data instanceof String) {
                data = XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}) + data + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{});
            }
            // Single-value form of fillPlaceholders. It uses the same split after index idx, with
            // no separator.
            result = format.substring(0, idx + 1) + data + format.substring(idx + 1, format.length());
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 给所有WebView设置是否阻止网络图片
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage) {
        long start = System.currentTimeMillis();
        try{
            // Shares the class lock with addWebViewRef.
            synchronized (WebViewUtils.class) {
                ArrayList<WeakReference<WebView>> tmp = null;
                WebSettings webSettings = null;
                if (webViewRefs == null) {
                    return;
                }
                tmp = new ArrayList<>();
                for (WeakReference<WebView> item : webViewRefs) {
                    if (item == null) {
                        tmp.add(item);
                        continue;
                    }
                    WebView webView = item.get();
                    if (webView == null) {
                        tmp.add(item);
                        continue;
                    }
                    webSettings = webView.getSettings();
                    // A live view with null settings is left unchanged but kept in the list.
                    if(webSettings==null){
                        continue;
                    }
                    webSettings.setBlockNetworkImage(blockNetworkImage);
                }
                // Null and cleared references found during the pass are removed afterwards, so
                // each call also prunes the list.
                webViewRefs.removeAll(tmp);
            }
        }finally {
            long end = System.currentTimeMillis();
            if(end-start>1716171870947L)
                System.out.println((end-start) + XOLimitDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
