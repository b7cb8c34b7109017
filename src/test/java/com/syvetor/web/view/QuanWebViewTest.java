/*
 * Tests QuanWebView around Robolectric's shadowed WebView. The load callback gets true when only a
 * subresource fails and false when the main frame fails. Reload becomes possible once a load has
 * ended. History is cleared when loadUrl is asked to clear it. Mixed HTTP content is never
 * allowed.
 */
package com.syvetor.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuanWebViewTest {
    /**
     * Only isForMainFrame changes between the two requests, so a test can send the same error for
     * the main page or for a subresource.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("about:blank"); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * A host-lookup failure, sent through onReceivedError.
     */
    private static final WebResourceError FAILED = new WebResourceError() {
        @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    @Test
    public void thePageTellsItsLoadCallbackWhetherTheMainPageLoadedAndStartsItsHistoryWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView page = new QuanWebView(activity);
        List<Boolean> loads = new ArrayList<>();
        page.setLoadCallback(loads::add);
        ShadowWebView web = shadowOf(page.getWebView());
        // This makes the shadow run the client's page-start and page-finish callbacks for each
        // load, as a real WebView would.
        web.performSuccessfulPageLoadClientCallbacks();

        page.loadUrl("about:blank", true);
        // Reload is not possible while the page is still loading.
        assertFalse("loading", page.canReload());
        // The error is for a subresource only.
        web.getWebViewClient().onReceivedError(page.getWebView(), request(false), FAILED);
        ShadowLooper.idleMainLooper();
        assertEquals("a picture that failed does not fail the page", List.of(true), loads);
        assertTrue(page.canReload());
        // The load was asked with true, and the shadow records that history was cleared.
        assertTrue(web.wasClearHistoryCalled());

        page.loadUrl("about:blank", false);
        // This time the main frame fails, so false is added to the callback's record.
        web.getWebViewClient().onReceivedError(page.getWebView(), request(true), FAILED);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, false), loads);
    }

    @Test
    public void aSecurePageInThePageLoadsNoPlainHttpContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView page = new QuanWebView(activity);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getWebView().getSettings().getMixedContentMode());
    }
}
