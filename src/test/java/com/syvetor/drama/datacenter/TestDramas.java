/*
 * Builds a list item for tests: a DramaItem holding a DramaInfo with the given id and title, with
 * every other field at its default.
 */
package com.syvetor.drama.datacenter;

import unnamed.DramaInfo;
import unnamed.DramaItem;

/** Dramas as the lists hold them: a CSJ drama's info in its item. */
public final class TestDramas {
    private TestDramas() {
    }

    public static DramaItem item(String id, String title) {
        DramaInfo info = new DramaInfo();
        info.dramaId = id;
        info.title = title;
        DramaItem item = new DramaItem();
        item.gzdpDrama = info;
        return item;
    }
}
