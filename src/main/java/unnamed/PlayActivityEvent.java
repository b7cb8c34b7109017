package unnamed;

/**
 * Posted to the play page about a change it should act on.
 */
public class PlayActivityEvent {
}
