package unnamed;

/**
 * Posted to the play page to have it update what it shows.
 */
public class PlayActivityUpdateEvent {
}
