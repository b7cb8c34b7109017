/*
 * Error-only callback; the interfaces that extend it add their own success method next to it.
 */
package unnamed;

/**
 * Told when a content page's configuration or content fails to load (see {@link ContentLoader}): the base of the
 * listeners the info, video and novel requests carry.
 */
public interface ContentLoadListener {

    void onLoadedError(String message);
}
