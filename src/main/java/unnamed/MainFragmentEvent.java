package unnamed;

/**
 * Posted to the main fragment to have it refresh what it shows.
 */
public class MainFragmentEvent {
}
