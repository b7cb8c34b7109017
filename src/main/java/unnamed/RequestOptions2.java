package unnamed;

/**
 * The load listener a {@link RequestConfig} carries: told when its novel content fails to load (see ContentLoader).
 */
public interface RequestOptions2 extends ContentLoadListener {
}
