// Part of the stand-in for the CSJ short-drama (djx) content SDK: the drama service answering from the fed catalogue.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class DJXCatalogueService implements IDJXService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DJXDrama> catalogue = new ArrayList<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    private final List<DJXDrama> history = new ArrayList<>();
    private DJXUser user;

    /**
     * Every answer below comes from this fed list and in-memory state rather than from the SDK's
     * server, and replacing the catalogue also drops all unlocks and history.
     */
    synchronized void setCatalogue(List<DJXDrama> dramas) {
        catalogue.clear();
        unlocked.clear();
        history.clear();
        if (dramas != null) {
            catalogue.addAll(dramas);
        }
    }

    synchronized DJXDrama find(long id) {
        for (DJXDrama d : catalogue) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /** the player played this episode of the drama */
    synchronized void recordWatched(DJXDrama drama, int episode) {
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).id == drama.id) {
                history.remove(i);
                break;
            }
        }
        history.add(0, drama.copyAt(episode));
    }

    synchronized boolean isLocked(DJXDrama drama, int episode, int freeSet) {
        Set<Integer> done = unlocked.get(drama.id);
        if (done != null && done.contains(episode)) {
            return false;
        }
        return drama.lockedEpisodes != null ? drama.lockedEpisodes.contains(episode) : episode > freeSet;
    }

    synchronized void unlock(DJXDrama drama, int from, int count) {
        Set<Integer> done = unlocked.get(drama.id);
        if (done == null) {
            done = new HashSet<>();
            unlocked.put(drama.id, done);
        }
        for (int i = from; i < from + Math.max(count, 1) && i <= drama.total; i++) {
            done.add(i);
        }
    }

    @Override
    public String getSignString(String token, String nonce, long timestamp, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params == null ? Collections.<String, String>emptyMap() : params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("nonce=").append(nonce).append("&timestamp=").append(timestamp);
        return sb + "&sign=" + sha256(token + sb);
    }

    @Override
    public void login(String signString, IDJXCallback<DJXUser> callback) {
        main.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(-1, "sdk not started");
            } else if (signString == null || !signString.contains("&sign=")) {
                callback.onError(-2, "bad sign string");
            } else {
                user = new DJXUser(signString, System.currentTimeMillis());
                callback.onSuccess(user, new DJXOthers());
            }
        });
    }

    @Override
    public void requestAllDrama(int page, int count, boolean defaultOrder, IDJXDramaCallback callback) {
        List<DJXDrama> all;
        synchronized (this) {
            all = new ArrayList<>(catalogue);
        }
        if (!defaultOrder) {
            Collections.sort(all, (a, b) -> Long.compare(b.id, a.id));
        }
        answer(page(all, page, count), callback);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        List<DJXDrama> all;
        synchronized (this) {
            all = new ArrayList<>(catalogue);
        }
        // no viewing history in the stand-in: finished dramas with more episodes first
        Collections.sort(all, (a, b) -> a.status != b.status ? b.status - a.status : b.total - a.total);
        answer(page(all, page, count), callback);
    }

    @Override
    public void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback) {
        List<DJXDrama> found = new ArrayList<>();
        if (dramaIds != null) {
            for (Long id : dramaIds) {
                DJXDrama d = id == null ? null : find(id);
                if (d != null) {
                    found.add(d);
                }
            }
        }
        answer(found, callback);
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback) {
        List<DJXDrama> hits = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        synchronized (this) {
            for (DJXDrama d : catalogue) {
                String t = d.title == null ? "" : d.title.toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && (isFuzzy ? t.contains(q) : t.equals(q))) {
                    hits.add(d);
                }
            }
        }
        answer(page(hits, page, count), callback);
    }

    @Override
    public void requestDramaHistory(int page, int count, IDJXDramaCallback callback) {
        List<DJXDrama> watched;
        synchronized (this) {
            watched = new ArrayList<>(history);
        }
        answer(page(watched, page, count), callback);
    }

    private static List<DJXDrama> page(List<DJXDrama> all, int page, int count) {
        if (page < 1 || count < 1) {
            return new ArrayList<>();
        }
        long from = (long) (page - 1) * count;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + count)));
    }

    private void answer(List<DJXDrama> dramas, IDJXDramaCallback callback) {
        main.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(-1, "sdk not started");
                return;
            }
            Map<String, Object> extra = new HashMap<>();
            extra.put("count", dramas.size());
            callback.onSuccess(dramas, extra);
        });
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
