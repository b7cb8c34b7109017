// Stand-in for KSTubeChannelData of the Kuaishou content (tube / short-drama) SDK: one drama ("tube") of the catalogue.
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    public long tubeId;
    public String tubeName;
    public long authorId;
    public String authorName;
    public String coverUrl;
    public int totalEpisodeCount;
    public long playCount;
    public boolean isFinished;
    /** episodes 1..freeEpisodeCount play free; 0 or less: the tube page's setting */
    public int freeEpisodeCount;
    /** episodes one unlock opens; 0 or less: the tube page's setting */
    public int unlockEpisodeCount;
    /** play length of one episode in the stand-in player */
    public long episodeDurationMs = 60_000L;

    public KSTubeChannelData() {
    }

    public KSTubeChannelData(long tubeId, String tubeName, String coverUrl, int totalEpisodeCount) {
        this.tubeId = tubeId;
        this.tubeName = tubeName;
        this.coverUrl = coverUrl;
        this.totalEpisodeCount = totalEpisodeCount;
    }
}
