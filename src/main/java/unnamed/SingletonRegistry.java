/*
 * A single process-wide instance that holds one pending pair of a key and a WebViewHolder
 * subclass, plus one ListenerCallback. Each set method stores a value and replaces any earlier
 * one. Each take method returns the current value and clears it, so a stored value is handed out
 * once and a second take returns null until the next set.
 */
package unnamed;

import android.util.Pair;

 public class SingletonRegistry {
    /**
     * volatile is needed for double-checked locking, so that a thread reading a non-null sInstance
     * sees a fully constructed object.
     */
    private static volatile SingletonRegistry sInstance;

    private Pair<String, Class<? extends WebViewHolder>> pending;
    private ListenerCallback listener;

    public static SingletonRegistry getInstance() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            if (sInstance == null) {
                synchronized (SingletonRegistry.class) {
                    if (sInstance == null) {
                        sInstance = new SingletonRegistry();
                    }
                }
            }
            return sInstance;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870936L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setPending(String key, Class<? extends WebViewHolder> cls) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            // Any earlier pending pair that was not taken is replaced without being returned.
            this.pending = new Pair<>(key, cls);
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870936L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public Pair<String, Class<? extends WebViewHolder>> takePending() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            // Returns null when nothing was set or the pair was already taken; the field is
            // cleared in both cases.
            Pair<String, Class<? extends WebViewHolder>> p = pending;
            pending = null;
            return p;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870936L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setListener(ListenerCallback callback) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            this.listener = callback;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870936L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public ListenerCallback takeListener() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            // Same read-then-clear pattern as takePending, so the listener is handed out once and
            // then becomes null.
            ListenerCallback c = listener;
            listener = null;
            return c;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870936L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
