package wendu.dsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (DSBridge is not served from Maven Central): a WebView that keeps the objects
 * added with {@link #addJavascriptObject} under their namespace and lets the page call their
 * {@link JavascriptInterface} methods. The page calls {@code bridge.call(method, args, callback)}: {@code method}
 * is "namespace.name" (or the bare name, for the object added with no namespace), {@code args} the JSON object
 * handed to the method, {@code callback} the name of the page's function that gets the answer a method with a
 * {@link CompletionHandler} gives.
 */
public class DWebView extends WebView {

    /** The name the page reaches the bridge under. */
    public static final String BRIDGE_NAME = "bridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        super.addJavascriptInterface(new PageCalls(), BRIDGE_NAME);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new PageCalls(), BRIDGE_NAME);
    }

    /** Lets the page call the object's methods under {@code namespace} (none: null); replaces one added there before. */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** Runs the script in the page (on the main thread when called from another). */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }

    /** What the page calls, under {@link #BRIDGE_NAME}. */
    public class PageCalls {
        @JavascriptInterface
        public void call(String method, String args, String callback) throws Exception {
            int dot = method.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            if (target == null) {
                return;
            }
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                JSONObject data = new JSONObject(args);
                if (m.getParameterTypes().length == 2) {
                    m.invoke(target, data, new PageAnswer(callback));
                } else {
                    // The return value is dropped, so the page gets nothing back; DSBridge hands a
                    // synchronous method's result to the page.
                    m.invoke(target, data);
                }
                return;
            }
        }
    }

    /** Sends a method's answer to the page's function {@code callback}, as a string. */
    private class PageAnswer implements CompletionHandler<Object> {
        private final String callback;

        PageAnswer(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            // Every answer reaches the page as a quoted string, null as "null"; DSBridge keeps the
            // value's JSON type.
            evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(retValue)) + ")");
        }

        @Override
        public void complete() {
            evaluateJavascript(callback + "()");
        }

        @Override
        public void setProgressData(Object value) {
            // Progress goes out like a final answer; DSBridge keeps the callback open until
            // complete.
            complete(value);
        }
    }
}
