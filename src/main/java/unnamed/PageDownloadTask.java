/*
 * Downloads the content at the URL that urlProvider gives for pageKey and discards the bytes,
 * stopping early when cancelled or once the read count reaches 3 MB. schedule submits the task to
 * an executor once while it is queued, requestRerun marks a queued task cancelled, and run clears
 * both flags when it ends so the task can be scheduled again. Keys whose download threw are kept
 * in a list shared by every instance, and later downloads of those keys return at once.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PageDownloadTask implements Runnable {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + PageDownloadTask.class.getSimpleName();

    /**
     * Shared by all instances for the life of the class; the code here only adds and checks
     * entries, so a key that failed once is skipped from then on.
     */
    private static final List<String> failedUrls = new ArrayList<>();

    public int pageIndex;

    public String pageKey;

    public DiskCache2 urlProvider;


    /**
     * Set by requestRerun and cleared at the end of run; checked before the download starts and
     * after each read.
     */
    private boolean cancelled;

    /**
     * True from schedule until run finishes, which keeps the same task from being submitted twice.
     */
    private boolean queued;

    private OkHttpClient httpClient;

    private void downloadPage() {
        if (failedUrls.contains(pageKey)) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey;
            return;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageIndex;
        String url = urlProvider.getUrl(pageKey);

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = getHttpClient().newCall(request);
        // try-with-resources closes the response, releasing the connection even when the loop
        // breaks early. HTTP error statuses don't make OkHttp throw, so their bodies are read like
        // any other and the key isn't recorded as failed.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (body != null) {
                InputStream inputStream = body.byteStream();
                byte[] buffer = new byte[8192];
                int bytesRead;
                int totalBytes = -1;
                // Read and discard the body; stop once cancelled or past 3 MB.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    totalBytes += bytesRead;
                    // The limit is 3 * 1024 * 1024 = 3,145,728, compared with the running count
                    // after each chunk of up to 8192 bytes.
                    if (cancelled || totalBytes >= 3 * 1024 * 1024) {
                        if (cancelled) {
                            String stopMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageIndex
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes
                                    + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            String stopMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageIndex
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes
                                    + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            String failedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey;
            // Any exception from building the request, executing the call or reading the body
            // records the key as failed.
            failedUrls.add(pageKey);
        } finally {
            String finishMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageIndex;
        }

    }

    private OkHttpClient getHttpClient() {
        // Built on first use and reused by this instance, with a 10-second connect timeout and
        // retries on connection failure.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }

    public void schedule(ExecutorService executorService) {
        if (queued) {
            return;
        }
        queued = true;
        executorService.submit(this);
    }

    public void requestRerun() {
        // Has no effect on a task that isn't queued; for a queued one, run either skips the
        // download or stops the read loop after the next chunk.
        if (queued) {
            cancelled = true;
        }
    }

    @Override
    public void run() {
        // A cancel that arrived while the task waited in the executor skips the download entirely.
        if (!cancelled) {
            downloadPage();
        }
        // Both flags are reset after the download so a later schedule call submits again and its
        // run starts uncancelled.
        queued = false;
        cancelled = false;
    }
}
