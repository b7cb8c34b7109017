/*
 * Read-only view of a feed entry plus two hooks. Views read the getters to draw the entry and pass
 * the shown View to onClick and onImpression. Several getters hold data their names do not
 * suggest, so go by each getter's note rather than its name. The five app getters belong with
 * isVisible for ad entries.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * One entry of a content feed (an article, picture set, video or ad) as the feed's views show it, and the
 * clicks and impressions they report back to its source.
 */
public interface ContentItem {

    String getTitle();

    String getLabel();

    ContentType getType();

    InfoType getInfoType();

    String getAuthor();

    /** When the entry was updated, as the source writes it. */
    String getUpdateTime();

    /**
     * A numeric time, unlike getUpdateTime, which is text as the source writes it.
     */
    long getPublishTime();

    /** Large pictures of the entry. */
    List<String> getImageUrls();

    /** Small pictures of the entry, shown when it has no large ones. */
    List<String> getTags();

    /** The entry's single thumbnail, shown when it has no picture lists. */
    String getContentId();

    String getVideoUrl();

    /** Length of the entry's video, in seconds. */
    int getVideoDuration();

    /** Plays (videos) or likes. */
    int getLikeCount();

    int getCommentCount();

    /** For ads: the advertiser's or app's name. */
    String getDescription();

    String getSummary();

    /** For ads: whether the ad offers an app download. */
    boolean isVisible();

    String getAppPackageName();

    String getAppVersion();

    String getAppPublisher();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    void onClick(View view);

    void onImpression(View view);
}
