/*
 * Mutable description of one download, filled through setters. The file name and the key are
 * always the same value: the id when one is set, otherwise the url.
 */
package unnamed;

/**
 * A file to download: its url, its name (the id given, the url when none), and whether it
 * downloads without a notification.
 */
public class CacheKey {

    private String url;
    private String id;
    private boolean silent;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public String getUrl() {
        return url;
    }

    /** The name the downloaded file is kept under. */
    public String getName() {
        // Falls back only when id is null, e.g. id "ep12" gives "ep12", and with no id set the url
        // itself is the name.
        return id != null ? id : url;
    }

    /** The key the download is known by. */
    public String getKey() {
        // Same value as getName, so two downloads given the same id share a key.
        return getName();
    }
}
