/*
 * Deduplicates ad loads that share a tag. submitRequest hands each controller to a single worker
 * thread, where enqueueRequest decides whether it starts a load or joins one already tracked, and
 * reports that choice through the callback. Two shared structures hold the state: requestGroups
 * maps a tag to a leading key and the keys queued behind it, and loadedKeys lists tags whose
 * unloaded controller is being watched. Listeners attached to controllers clear that state when
 * the ad loads or fails, so the next request for the tag starts fresh.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloadManager {
    /**
     * Tag to a map of leading key to its followers; a leading key is only added when the inner map
     * is empty, so each group normally holds one.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> requestGroups = new ConcurrentHashMap<>();
    /**
     * Tags whose not-yet-loaded controller has a listener attached; a tag stays here until that
     * controller reports loaded or failed.
     */
    private final CopyOnWriteArrayList<String> loadedKeys = new CopyOnWriteArrayList<>();
    /**
     * One thread runs every enqueueRequest call in submission order, so its check-then-add steps
     * never interleave with each other; listener callbacks arrive outside this executor.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AdPreloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the follower list of the first leading key found for the request's tag, or null when
     * the tag is null or absent, or its group is empty.
     */
    private List<RequestKey> findRequestList(AdController2 request) {
        String tag = request.getAdTag();
        if (tag == null) {
            return null;
        }
        if (requestGroups.containsKey(tag)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> subMap = requestGroups.get(tag);
            if (subMap != null && !subMap.isEmpty()) {
                Set<RequestKey> keys = subMap.keySet();
                for (RequestKey key : keys) {
                    CopyOnWriteArrayList<RequestKey> adRequest = subMap.get(key);
                    if (adRequest != null) {
                        return adRequest;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The callback gets false when this request becomes the tracked one for its tag and true when
     * an existing entry absorbs it; an empty tag also yields false with no state change.
     */
    private void enqueueRequest(AdController2 request, final Callback2<Boolean> callback) {
        String tag = request.getAdTag();
        if (TextUtils.isEmpty(tag)) {
            callback.onResult(false);
            return;
        }
        RequestKey key = new RequestKey();
        key.request = request;

        if (request.isAdLoaded()) {
            // A tag in loadedKeys means another controller for it is already watched, so this
            // loaded one is not grouped.
            if (loadedKeys.contains(tag)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String groupTag = request.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }

            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> keyToRequestsMap;
            if (requestGroups.containsKey(tag)) {
                keyToRequestsMap = requestGroups.get(tag);
                if (keyToRequestsMap == null) {
                    keyToRequestsMap = new ConcurrentHashMap<>();
                }
            } else {
                keyToRequestsMap = new ConcurrentHashMap<>();
                requestGroups.put(tag, keyToRequestsMap);
            }

            // A non-empty group already has a leader, so this request is reported as absorbed.
            if (!keyToRequestsMap.isEmpty()) {
                callback.onResult(true);
                return;
            }
            keyToRequestsMap.put(key, new CopyOnWriteArrayList<>());
            // On either outcome the leader's followers are destroyed and the whole group is
            // removed, letting a later request for the tag open a new one.
            AdLoadListener adLoadListener = new AdLoadListener(request) {
                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = request.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestKey> requestList = findRequestList(request);
                    if (requestList == null) {
                        return;
                    }
                    for (RequestKey requestKey : requestList) {
                        AdController2 request = RequestKey.getRequest(requestKey);
                        request.destroyAd();
                    }
                    requestGroups.remove(request.getAdTag());
                }

                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = request.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestKey> requestList = findRequestList(request);
                    if (requestList == null) {
                        return;
                    }
                    for (RequestKey requestKey : requestList) {
                        AdController2 request = RequestKey.getRequest(requestKey);
                        request.destroyAd();
                    }
                    requestGroups.remove(request.getAdTag());
                }
            };
            AdController2 adRequest = RequestKey.getRequest(key);
            adRequest.addListener(adLoadListener);
            callback.onResult(false);
            return;
        }

        // An unloaded request joins the first group for its tag as a follower and is destroyed
        // when that leader finishes.
        if (requestGroups.containsKey(tag)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestHashMap = requestGroups.get(tag);
            if (requestHashMap != null && !requestHashMap.isEmpty()) {
                for (RequestKey requestKey : requestHashMap.keySet()) {
                    CopyOnWriteArrayList<RequestKey> preRequests = requestHashMap.get(requestKey);
                    if (preRequests == null) {
                        preRequests = new CopyOnWriteArrayList<>();
                        requestHashMap.put(requestKey, preRequests);
                    }
                    preRequests.add(key);
                    callback.onResult(true);
                    return;
                }
            }
        }
        // No group exists, so this controller is watched and its tag is kept in loadedKeys until
        // it loads or fails.
        AdController2 adRequest = RequestKey.getRequest(key);
        adRequest.addListener(new AdLoadListener(request) {
            @Override
            public void onAdLoaded() {
                loadedKeys.remove(tag);
            }

            @Override
            public void onAdFailed(String error) {
                loadedKeys.remove(tag);
            }
        });
        loadedKeys.add(tag);
        callback.onResult(false);
    }

    public void submitRequest(final AdController2 request, final Callback2<Boolean> callback) {
        executor.execute(() -> {
            enqueueRequest(request, callback);
        });
    }

    /**
     * The holder class, and with it INSTANCE, is initialized only on the first getInstance call,
     * and JVM class initialization makes that happen once.
     */
    public static class InstanceHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();

        private InstanceHolder() {
        }

        public static AdPreloadManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * equals and hashCode delegate to the wrapped controller, so keys built for equal controllers
     * collapse to one map entry.
     */
    public static class RequestKey {
        private AdController2 request;

        private RequestKey() {
        }

        public static AdController2 getRequest(RequestKey key) {
            return key.request;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RequestKey)) {
                return false;
            }
            RequestKey two = (RequestKey) o;
            return request.equals(two.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    public static class AdLoadListener extends AdListenerAdapter2 {
        public final AdController2 request;

        public AdLoadListener(AdController2 request) {
            this.request = request;
        }
    }
}
