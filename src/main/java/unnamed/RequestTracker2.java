/*
 * Synchronized record of requested permission names, kept in first-request order without
 * duplicates until clear.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers which permissions were requested since the last reset.
 */
public class RequestTracker2 {

    private final Set<String> requested = new LinkedHashSet<>();

    public synchronized void record(String permissionName) {
        // Null names are ignored.
        if (permissionName != null) {
            requested.add(permissionName);
        }
    }

    public synchronized void clear() {
        requested.clear();
    }
}
