/*
 * Listener for the stages of a video page's playback: start, play, pause, an error with code and
 * message, completion and page close.
 */
package unnamed;

/**
 * Told the steps of a video play page: start, play, pause, error, completion, and the page closing.
 */
public interface PlayerListener {

    void onStart();

    void onPlay();

    void onPause();

    void onError(int code, String msg);

    void onCompletion();

    void onPageClose();
}
