package unnamed;

/**
 * An entry of a content feed list: a content item or an ad slot placed between them.
 */
public interface AdEventListener {
}
