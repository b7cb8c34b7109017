package unnamed;

/**
 * The load listener an {@link Options} carries: told when its content fails to load (see ContentLoader).
 */
public interface Handler2 extends ContentLoadListener {
}
