// Part of the stand-in for the Kuaishou content (tube / short-drama) SDK: the tube catalogue fed by a run or a test,
// and which episodes were unlocked.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class KsTubeCatalogue {
    private static final List<KSTubeChannelData> TUBES = new ArrayList<>();
    private static final Map<Long, Set<Integer>> UNLOCKED = new HashMap<>();

    private KsTubeCatalogue() {
    }

    static synchronized void set(List<KSTubeChannelData> tubes) {
        TUBES.clear();
        UNLOCKED.clear();
        if (tubes != null) {
            TUBES.addAll(tubes);
        }
    }

    static synchronized List<KSTubeChannelData> all() {
        return new ArrayList<>(TUBES);
    }

    static synchronized KSTubeChannelData find(long tubeId) {
        for (KSTubeChannelData t : TUBES) {
            if (t.tubeId == tubeId) {
                return t;
            }
        }
        return null;
    }

    static synchronized boolean isUnlocked(long tubeId, int episode) {
        Set<Integer> s = UNLOCKED.get(tubeId);
        return s != null && s.contains(episode);
    }

    static synchronized void unlock(long tubeId, int from, int count) {
        Set<Integer> s = UNLOCKED.get(tubeId);
        if (s == null) {
            s = new HashSet<>();
            UNLOCKED.put(tubeId, s);
        }
        for (int i = from; i < from + Math.max(1, count); i++) {
            s.add(i);
        }
    }
}
