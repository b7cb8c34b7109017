// Stand-in for the episode data of the Kuaishou content (tube / short-drama) SDK: one episode of a tube being played.
package com.kwad.sdk.api.tube;

public class KSTubeData {
    public long tubeId;
    public String tubeName;
    public long authorId;
    public String authorName;
    public String coverUrl;
    public int episodeNumber;
    public int totalEpisodeCount;
    public long playCount;
    public boolean isFinished;
    public boolean isLocked;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
