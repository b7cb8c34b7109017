// Stand-in for DJXDrama of the CSJ short-drama (djx) content SDK: one drama of the catalogue fed to DJXSdk.
package com.bytedance.sdk.djx.model;

import java.util.Set;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 while the drama is still being released, 1 once finished */
    public int status;
    /** number of episodes */
    public int total;
    /** current episode, from 1 */
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    /** episodes locked in the catalogue; null: those past the player's free count are locked */
    public Set<Integer> lockedEpisodes;
    /** play length of one episode in the stand-in player */
    public long episodeDurationMs = 60_000L;

    public DJXDrama() {
    }

    public DJXDrama(long id, String title, String coverImage, int total) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.total = total;
    }

    public DJXDrama copyAt(int episode) {
        DJXDrama d = new DJXDrama(id, title, coverImage, total);
        d.status = status;
        d.index = episode;
        d.type = type;
        d.desc = desc;
        d.scriptName = scriptName;
        d.scriptAuthor = scriptAuthor;
        d.lockedEpisodes = lockedEpisodes;
        d.episodeDurationMs = episodeDurationMs;
        return d;
    }
}
