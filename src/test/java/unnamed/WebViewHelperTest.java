package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebSettings;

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
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
