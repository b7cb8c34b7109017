package unnamed;

/**
 * Callback handed over through {@link SingletonRegistry#setListener} and taken back once with
 * {@link SingletonRegistry#takeListener}; the registry only carries it, so it declares nothing itself.
 */
public interface ListenerCallback {
}
