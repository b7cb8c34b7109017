/*
 * Keeps a WebView and its callback behind weak references, plus a strong reference to the context.
 * release marks the holder destroyed and drops all three references. After that, or once the
 * referents are collected, both getters return null.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import unnamed.WebViewHelper.WebViewCallback;

/**
 * WebView持有者
 */
public class WebViewHolder {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Weak, so the holder does not keep the view alive; get() may return null at any time.
     */
    public WeakReference<WebView> webViewRef;
    public WeakReference<WebViewCallback> callbackRef;
    //    持有的context对象
    public Context context;
    /**
     * Set only by release and never reset.
     */
    public boolean destroyed = false;

    public WebViewHolder(Context context,WebView webView, WebViewCallback webViewCallback) {
        this.context=context;
        webViewRef = new WeakReference<>(webView);
        callbackRef = new WeakReference<>(webViewCallback);
    }

    public WebViewCallback getCallback() {
        // The null check is needed because release sets the field itself to null.
        return null != callbackRef ? callbackRef.get() : null;
    }

    public WebView getWebView() {
        return null != webViewRef ? webViewRef.get() : null;
    }

    public void release() {
        destroyed = true;
        if (null != webViewRef) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (null != callbackRef) {
            callbackRef.clear();
            callbackRef = null;
        }
        // The context is the only strong reference here; clearing it drops the holder's hold on
        // it.
        context = null;
    }
}
