package unnamed;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack on HttpURLConnection.
 */
public class DefaultTransport extends HurlStack {
}
