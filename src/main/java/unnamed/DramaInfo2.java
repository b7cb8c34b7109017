/*
 * Plain mutable record of the episode that the content page shows. It holds the item id and
 * position, the video length, a nested DramaInfoBuilder with drama, author, series and unlock
 * counts, and the SDK content item it wraps.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

/**
 * An episode of a Kuaishou drama being shown by the content page: the item's id, place and length,
 * the drama / episode data, and the content SDK's item.
 */
public class DramaInfo2 {
    public String id;
    public int position;
    public long videoDuration;
    public DramaInfoBuilder episodeInfo;
    public KsContentPage.ContentItem contentItem;

    /** drama and episode data */
    public static class DramaInfoBuilder {
        /**
         * This is boxed, so it stays null when unset, unlike the primitive ids beside it, which
         * default to 0.
         */
        public Long dramaId;
        public String title;
        public String description;
        public String coverImage;
        public long authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public long episodeId;
        public int episodeNo;
        public int viewOrder;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean finished;
        /** the episode is locked: an ad unlocks it */
        public boolean showAd;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
        public String dramaCode;
        public int progressNo;
    }
}
