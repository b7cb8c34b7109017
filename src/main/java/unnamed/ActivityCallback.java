/*
 * Two callbacks: onStep with a step number as the flow moves on, then onDone when it ends.
 */
package unnamed;

/**
 * Told the steps of the privacy-policy flow shown over an activity, and when it is done.
 */
public interface ActivityCallback {

    void onStep(int step);

    void onDone();
}
