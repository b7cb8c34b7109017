/*
 * Shows a web page inside the app with JavaScript and DOM storage turned on. The URL and an
 * optional title come from the intent. A WebViewClient tracks whether the main page failed and
 * shows or hides the error view when loading finishes. A WebChromeClient copies page titles to the
 * action bar unless the intent fixed one. load is shared by the first load and the error view's
 * retry button.
 */
package com.talratra.guang.pack.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

/**
 * The SDK's web page: shows the page of {@link #KEY_URL} under a title bar ({@link #KEY_TITLE}, else the
 * page's own title). A failed load shows the error view, whose button loads the page again; the back key
 * goes back in the page's history first.
 */
public class YGSdkWebActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    private WebView webView;
    private CommonErrorView errorView;
    private CommonActionBar actionBar;
    private String url;
    /**
     * True when the intent gave a non-empty title; page titles are then ignored.
     */
    private boolean fixedTitle;
    /**
     * Reset when a page starts loading, set by a main-frame error, and read when loading finishes.
     */
    private boolean loadFailed;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_pack_activity_web);
        actionBar = findViewById(R.id.yg_pack_web_action_bar);
        webView = findViewById(R.id.yg_pack_web_view);
        errorView = findViewById(R.id.yg_pack_web_error);
        actionBar.setBackButtonOnClickListener(v -> onBackPressed());
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        String title = intent.getStringExtra(KEY_TITLE);
        fixedTitle = !TextUtils.isEmpty(title);
        if (fixedTitle) {
            actionBar.setTitle(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Each new load starts clean, so a retry that succeeds hides the error view again.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                errorView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from images, scripts and other sub-resources are ignored, so a missing
                // image does not replace the page with the error view.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!fixedTitle) {
                    actionBar.setTitle(pageTitle);
                }
            }
        });
        errorView.setRefrshBtClickListner(v -> load());
        load();
    }

    private void load() {
        // With no URL the error view is shown at once, and retrying keeps showing it because url
        // never changes.
        if (TextUtils.isEmpty(url)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        errorView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The action bar's back button also lands here, so both go back through page history
        // before leaving.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is stopped and destroyed before super so it does not go on loading after
            // the page is gone.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
