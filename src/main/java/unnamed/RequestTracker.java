/*
 * Posts A/B test records keyed by owner plus test name. Before posting, track skips keys already
 * marked done in an MMKV store and keys already in flight. A new key goes onto the in-flight list
 * and the data goes out through ApiService. onSuccess marks the key true in MMKV. Both callbacks
 * remove the key from the in-flight list, so a failed post can be tried again by a later track
 * call.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestTracker {
    private static volatile RequestTracker instance;

    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A copy-on-write list, so contains, add and remove need no extra locking when called from
     * different threads.
     */
    private final List<String> inFlight;

    private RequestTracker() {
        this.inFlight = new CopyOnWriteArrayList<>();
    }

    private void onSuccess(String noteId, AbTestInfo postData, JSONObject data) {
        MMKV mmkv = MmkvManager.getInstance().getMMKV(CACHE_KEY);
        // If the store cannot be opened, the success is not persisted, so a later track call for
        // this key may post again.
        if (mmkv != null) {
            mmkv.encode(noteId, true);
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

        inFlight.remove(noteId);
    }

    private void onError(AbTestInfo postData, String noteId, VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();

        inFlight.remove(noteId);
    }

    public static RequestTracker getInstance() {
        if (instance == null) {
            synchronized (RequestTracker.class) {
                if (instance == null) instance = new RequestTracker();
            }
        }
        return instance;
    }

    public void track(AbTestInfo postData) {
        // The key joins owner and test name with no separator. Example: owner "a" with test "bc"
        // gives "abc".
        String noteId = postData.owner + postData.testName;

        try {
            MMKV mmkv = MmkvManager.getInstance().getMMKV(CACHE_KEY);

            // decodeBool returns false for a missing key, so only a recorded success skips the
            // post.
            if (mmkv != null && mmkv.decodeBool(noteId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            if (inFlight.contains(noteId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // Added before the post, so a second track call for the same key returns early while
            // the request is still running.
            inFlight.add(noteId);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

            ApiService.getInstance().postJson(postData,
                    response -> onSuccess(noteId, postData, response),
                    error -> onError(postData, noteId, error)
            );

        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // If anything throws before the callbacks are set up, the key is freed; if it was
            // never added, remove does nothing.
            inFlight.remove(noteId);
        }
    }
}
