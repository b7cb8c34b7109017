/*
 * Serves a 404 from a local HTTP server and checks that DownloadManager2 calls onError and writes
 * no cache file under the key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    @Test
    public void aNotFoundAnswerIsReportedAsAnErrorAndNotCached() throws Exception {
        // Port 0 lets the system pick a free port on loopback, so runs don't clash.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "not found".getBytes();
            // The declared length matches the body, so the client reads a complete response.
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AdStrategyCache store = AdStrategyCache.getInstance();
            String[] outcome = new String[1];
            // The callback can arrive on another thread, so the test blocks on a latch.
            CountDownLatch done = new CountDownLatch(1);
            new DownloadManager2(store).loadOrDownload("missing", "http://127.0.0.1:" + server.getAddress().getPort() + "/s",
                    new ResultCallback2<String>() {
                        @Override
                        public void onSuccess(String result) {
                            outcome[0] = "success";
                            done.countDown();
                        }

                        @Override
                        public void onError(String message) {
                            outcome[0] = "error";
                            done.countDown();
                        }
                    });
            // await returns false after 10 s with no callback, which fails the test.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("error", outcome[0]);
            assertFalse(store.getCacheFile("missing").exists());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
    }
}
