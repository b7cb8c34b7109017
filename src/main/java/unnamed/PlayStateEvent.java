/*
 * Immutable event carrying a player state int; the constructor stores any value without checking
 * it.
 */
package unnamed;

/**
 * Posted when the drama player should change state: 0 to pause, 1 to go on playing.
 */
public class PlayStateEvent {

    private final int state;

    public PlayStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
