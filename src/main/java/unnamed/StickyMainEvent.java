package unnamed;

/**
 * Posted sticky for the main page, so it gets it even when it subscribes later.
 */
public class StickyMainEvent {
}
