/*
 * Two-outcome callback: success names the channel along with its entries, failure carries only a
 * message.
 */
package unnamed;

import java.util.List;

/**
 * Told when a content channel's feed has loaded, with its entries, or why it failed.
 */
public interface ContentCallback2 {
    void onLoadedContent(String channelId, List<ContentItem> items);

    void onLoadedContentError(String message);
}
