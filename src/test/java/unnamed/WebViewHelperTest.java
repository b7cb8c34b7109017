/*
 * Verifies that both web view setup helpers leave mixed content mode at never allow. These are
 * WebViewHelper.setupWebView on a DWebView and WebViewUtils.initWebView on a plain WebView. A
 * secure page then loads no plain HTTP content.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {
    @Test
    public void aSecurePageInAWebViewSetUpBySetupWebViewLoadsNoPlainHttpContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DWebView webView = new DWebView(activity);
        WebViewHelper.setupWebView(webView, false, null);
        // MIXED_CONTENT_NEVER_ALLOW blocks HTTP subresources on an HTTPS page, and any more
        // lenient mode fails the test.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void aSecurePageInAWebViewSetUpByInitWebViewLoadsNoPlainHttpContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        // Takes the activity as context together with the view, unlike setupWebView above.
        WebViewUtils.initWebView(activity, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
