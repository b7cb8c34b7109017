package wendu.dsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for DSBridge's DWebView (DSBridge is not served from Maven Central): a plain WebView; the app's
 * calls to it are the WebView's own.
 */
public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the script in the page (on the main thread when called from another). */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }
}
