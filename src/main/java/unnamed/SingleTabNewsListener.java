/*
 * Passes a fixed name to DefaultNewsListener; all behaviour is inherited unchanged.
 */
package unnamed;

/**
 * The single-channel news page's own listener: logs what the reader opens and plays.
 */
public class SingleTabNewsListener extends DefaultNewsListener {
    public SingleTabNewsListener() {
        super("SingleTabNewsListener");
    }
}
