package unnamed;

/**
 * Listener of the ads the message manager offers; registered with the position preloader.
 */
public interface Observer2<T> extends ValueListener<T> {
}
