/*
 * Four calls with no arguments; keeping them in order is the caller's job.
 */
package unnamed;

/**
 * A timer that follows the app's time in front: started and stopped with the app, paused and resumed between.
 */
public interface TimerLifecycle {
    void start();

    void pause();

    void resume();

    void stop();
}
