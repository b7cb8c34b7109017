/*
 * Plain holder: every field is public and nothing here sets defaults, so any field, channelIds
 * included, can be null when read.
 */
package unnamed;

import java.util.List;

/**
 * What a content page is opened with: the content position and its channels for news tabs, and for a
 * content launched from a push or link, its id, address, type and extra data. Parsed from JSON.
 */
public class ContentParams {
    public String contentPosId;
    public String contentPosName;
    public List<String> channelIds;
    public String sessionId;

    public String contentId;
    public String contentUrl;
    public String contentType;
    public String extras;
}
