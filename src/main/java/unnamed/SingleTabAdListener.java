/*
 * Passes a fixed name to DefaultAdListener; all behaviour is inherited unchanged.
 */
package unnamed;

/**
 * The single-channel news page's ad listener: logs the ads requested, shown and clicked.
 */
public class SingleTabAdListener extends DefaultAdListener {
    public SingleTabAdListener() {
        super("SingleTabAdListener");
    }
}
