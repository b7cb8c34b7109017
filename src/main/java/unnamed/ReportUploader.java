/*
 * Posts a Properties report as an application/x-www-form-urlencoded body with blocking I/O. The
 * caller gets an IOException on any transport failure or on a status outside 2xx.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

/**
 * Sends a crash report to the report server: its properties as a form-encoded POST.
 */
public final class ReportUploader {

    /**
     * Fifteen seconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 15000;

    private ReportUploader() {
    }

    public static void upload(Properties report, URL url) throws IOException {
        StringBuilder form = new StringBuilder();
        // Properties iterates in hash order, so the fields need not appear in insertion order; an
        // entry a → "x y" becomes a=x+y, and a null value becomes the text null.
        for (Map.Entry<Object, Object> entry : report.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        // The encoded form is plain ASCII, so its UTF-8 byte count equals its length, and
        // setFixedLengthStreamingMode must match that count exactly.
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setFixedLengthStreamingMode(body.length);
            // Closing the stream completes the body before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299, such as 500, throws with the code in the message.
            if (code < 200 || code >= 300) {
                throw new IOException("report upload answered " + code);
            }
        } finally {
            // Runs after success and after every exception.
            connection.disconnect();
        }
    }
}
