package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {
    @Test
    public void aSecurePageInAWebViewSetUpByInitWebViewLoadsNoPlainHttpContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        WebViewUtils.initWebView(activity, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
