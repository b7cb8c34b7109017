/*
 * A FrameLayout that puts a BaseWebView inside a SwipeRefreshLayout and tracks each page load with
 * three flags. loadUrl and PageClient share these flags: loadUrl or a pull sets them,
 * onReceivedError marks a main-frame failure, and onPageFinished clears loading, stops the
 * spinner, trims the history if asked, and reports success or failure. The JS interface is created
 * with the container as its host, and the commands it sends back are forwarded to whatever
 * TouchAreaInjector is set. Calls with no injector are dropped.
 */
package com.syvetor.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.drama.web.DisableTouchAreaBean;
import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import unnamed.Callback2;
import unnamed.DebugConfig;
import unnamed.JsInjectContainer;
import unnamed.TouchAreaInjector;
import unnamed.WebInterfaceLifecycle;
import unnamed.WebViewHelper;

/**
 * The web container of the app's pages: a {@link BaseWebView} under a pull-to-refresh layout. It tells the
 * load callback whether each page loaded, passes page events to the web view callback, and is the host of the
 * page's JS interface (the drama's {@link DramaWebInterface}, which the page calls through the web view's bridge):
 * the commands the page sends (back-press handling, touch areas) go to the {@link TouchAreaInjector} it is given.
 */
public class QuanWebView extends FrameLayout implements JsInjectContainer, TouchAreaInjector {

    private final SwipeRefreshLayout refreshLayout;
    private final BaseWebView webView;

    private Callback2<Boolean> loadCallback;
    private WebViewHelper.WebViewCallback callback;
    private TouchAreaInjector touchAreaInjector;
    private WebInterfaceLifecycle webInterface;

    /**
     * True from loadUrl or onPageStarted until onPageFinished.
     */
    private boolean loading;
    /**
     * Set only by main-frame errors, and cleared at the start of each load and each
     * pull-to-refresh.
     */
    private boolean loadFailed;
    /** Set when the page being loaded is to be the first of the history. */
    private boolean clearHistoryOnLoad;

    public QuanWebView(@NonNull Context context) {
        this(context, null);
    }

    public QuanWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        webView = new BaseWebView(context);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The client is set after this helper runs, so PageClient is the client in effect even if
        // the helper installs one.
        WebViewHelper.configureWebView(context, webView, DebugConfig.isDebugEnabled());
        webView.setWebViewClient(new PageClient());
        refreshLayout.setOnRefreshListener(() -> {
            // Cleared before reloading so the refresh reports its own outcome, not the failure of
            // the earlier load.
            loadFailed = false;
            webView.reload();
        });
        // Every container starts with a DramaWebInterface; setTouchAreaInjector may replace it
        // later.
        attachWebInterface(new DramaWebInterface());
    }

    /** The web view inside the container. */
    public BaseWebView getWebView() {
        return webView;
    }

    /** Loads the page; with {@code clearHistory} the page becomes the first of the history (no way back). */
    public void loadUrl(String url, boolean clearHistory) {
        // Flags are set before the load starts so that the onPageFinished of this load sees them.
        clearHistoryOnLoad = clearHistory;
        loading = true;
        loadFailed = false;
        webView.loadUrl(url);
    }

    /** Whether the page may be loaded again: no load is in flight. */
    public boolean canReload() {
        return !loading;
    }

    public void enablePullToRefresh(boolean enable) {
        // Turning this off only stops the pull gesture; reload() can still be called through the
        // web view.
        refreshLayout.setEnabled(enable);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setScrollEnabled(boolean enable) {
        webView.setVerticalScrollBarEnabled(enable);
        webView.setHorizontalScrollBarEnabled(enable);
        // Consumes only ACTION_MOVE, so drags no longer scroll while taps (down and up) still
        // reach the page.
        webView.setOnTouchListener(enable ? null : (v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }

    public void setZoomEnabled(boolean enable) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(enable);
        settings.setBuiltInZoomControls(enable);
    }

    /** Told after each page load: true when the page loaded, false when it failed. */
    public void setLoadCallback(Callback2<Boolean> loadCallback) {
        this.loadCallback = loadCallback;
    }

    /** Hears the page events of the web view (links opened, pages finished). */
    public void setCallback(WebViewHelper.WebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the page's commands to {@code touchAreaInjector}; a {@code webInterface} given (not null) becomes the
     * page's JS interface in place of the one the container has.
     */
    public void setTouchAreaInjector(@Nullable WebInterfaceLifecycle webInterface, @Nullable TouchAreaInjector touchAreaInjector) {
        // A null injector is stored too, which makes later commands from the page be dropped.
        this.touchAreaInjector = touchAreaInjector;
        // The same interface instance passed again is not attached twice.
        if (webInterface != null && webInterface != this.webInterface) {
            attachWebInterface(webInterface);
        }
    }

    /** Makes the container the host of the page's JS interface and lets the page call it. */
    private void attachWebInterface(WebInterfaceLifecycle webInterface) {
        // The old interface's onDestroy runs before the new one is created, so only one is live at
        // a time.
        if (this.webInterface != null) {
            this.webInterface.onDestroy(webView);
        }
        this.webInterface = webInterface;
        // The container is passed as the interface's host, so the page's commands come back
        // through enableOnBackPressed and setDisableTouchAreas.
        webInterface.onCreate(webView, this);
        webView.addJavascriptObject(webInterface, null);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        if (touchAreaInjector != null) {
            touchAreaInjector.enableOnBackPressed(enable);
        }
    }

    @Override
    public void setDisableTouchAreas(@NonNull List<DisableTouchAreaBean> disableTouchAreas) {
        if (touchAreaInjector != null) {
            touchAreaInjector.setDisableTouchAreas(disableTouchAreas);
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The callback is asked first; when it returns true, the web view does not load the
            // url itself.
            if (callback != null && callback.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors of sub-resources such as images or scripts do not mark the page as failed;
            // only the main document (or an error with no request) does.
            if (request == null || request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The spinner is stopped here whether the page loaded or not.
            loading = false;
            refreshLayout.setRefreshing(false);
            // Cleared once the new page has finished, so the entries before it are dropped and the
            // new page remains as the only one; the flag is reset so later navigations keep their
            // history.
            if (clearHistoryOnLoad) {
                clearHistoryOnLoad = false;
                view.clearHistory();
            }
            if (callback != null) {
                callback.onPageFinished(view, url);
            }
            if (loadCallback != null) {
                // Reports true unless a main-frame error came in after this load or refresh began.
                loadCallback.onResult(!loadFailed);
            }
        }
    }
}
