package unnamed;

/**
 * Resolver an {@link Options} carries for its content load; the options only hold it.
 */
public interface Resolver {
}
