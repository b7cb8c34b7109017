/*
 * Four independent callbacks; the order in which they arrive is set by whoever calls them.
 */
package unnamed;

/**
 * Told the progress of a task: messages, a status code, details, and its end.
 */
public interface StatusListener {

    void onInfo(String message);

    void onCode(int code);

    void onDetail(String detail);

    void onComplete();
}
