// Stand-in for KSTubeResult of the Kuaishou content (tube / short-drama) SDK: the answer to a tube request.
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {
    public final List<KSTubeChannelData> tubeList;
    public final boolean hasMore;

    public KSTubeResult(List<KSTubeChannelData> tubeList, boolean hasMore) {
        this.tubeList = tubeList;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "KSTubeResult{size=" + (tubeList == null ? 0 : tubeList.size()) + ", hasMore=" + hasMore + "}";
    }
}
