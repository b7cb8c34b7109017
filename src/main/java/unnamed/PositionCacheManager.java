package unnamed;

/**
 * The name most of the ad code reads the position-config cache under: the same store and counters as {@link AdCache}.
 */
public class PositionCacheManager extends AdCache {
}
