/*
 * Lazily builds one shared OkHttpClient with 15-second write, read and connect timeouts and a
 * LoggingInterceptor; every call to getClient() returns it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                // Re-checked under the class lock so two threads that both pass the first check
                // still build only one client.
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .writeTimeout(15000, TimeUnit.MILLISECONDS)
                            .readTimeout(15000, TimeUnit.MILLISECONDS)
                            .connectTimeout(15000, TimeUnit.MILLISECONDS)
                            .addInterceptor(new LoggingInterceptor())
                            .build();
                }
            }
        }
        return client;
    }
}
