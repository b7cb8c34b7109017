/*
 * Single-method callback, so a lambda can act as the countdown receiver.
 */
package unnamed;

/**
 * Receiver of an ad view's countdown: told the seconds left on each tick.
 */
public interface AdViewContract {

    void setCount(int count);
}
