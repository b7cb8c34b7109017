/*
 * Forwards ContentObserver change callbacks to a single replaceable listener, dropping calls with
 * a null Uri or while no listener is set.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriObserver extends ContentObserver {

    public interface UriChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }

    /**
     * A single slot: setListener replaces any previous listener, and setting null stops delivery.
     */
    private UriChangeListener listener;

    public UriObserver(Handler handler) {
        super(handler);
    }

    public void setListener(UriChangeListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long timeSubtract = endTime - startTime;
        if (timeSubtract > 1716171870970L) {
            System.out.println(timeSubtract + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();
        // The base handling runs first, before the listener is notified.
        super.onChange(selfChange, uri);
        // The field is read once into a local, so the null check and the call use the same
        // listener even if setListener runs in between.
        UriChangeListener current = listener;
        if (current != null && uri != null) {
            current.onUriChanged(selfChange, uri);
        }
        long endTime = System.currentTimeMillis();
        long timeSubtract2 = endTime - startTime;
        if (timeSubtract2 > 1716171870970L) {
            System.out.println(timeSubtract2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
