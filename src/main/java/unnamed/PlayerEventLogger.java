/*
 * Implements PlayerListener with callbacks for start, play, pause, error, completion and page
 * close. Each callback only measures its own elapsed time and prints it with a decoded suffix when
 * it exceeds a fixed threshold, so no player state is kept or changed.
 */
package unnamed;

public class PlayerEventLogger implements PlayerListener {

    @Override
    public void onStart() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        // The two clock reads are back to back, so the difference covers only the time between
        // them, and printing happens only above the threshold.
        if (e - s > 1716171876746L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPlay() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1716171876746L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1716171876746L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same timing-only pattern as the other callbacks.
     */
    @Override
    public void onError(int code, String msg) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1716171876746L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompletion() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1716171876746L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPageClose() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        // As in the other callbacks, closing the page produces output only when the elapsed time
        // exceeds the threshold.
        if (e - s > 1716171876746L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
