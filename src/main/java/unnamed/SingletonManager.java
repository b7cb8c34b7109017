/*
 * Lazily creates one shared instance with double-checked locking. A first unsynchronised null
 * check keeps later calls lock-free, and a second check inside the class lock stops two threads
 * that both saw null from each building an instance. The volatile field makes the fully
 * constructed object visible to other threads.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class SingletonManager {

    private static volatile SingletonManager instance = null;

    private SingletonManager(Context context) {
    }

    /**
     * The context reaches the constructor only on the first successful creation; later calls
     * ignore their argument and return the existing instance.
     */
    public static SingletonManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SingletonManager.class) {
                try {
                    if (instance == null) {
                        instance = new SingletonManager(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171870608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Reading the volatile field once into a local returns one consistent value.
        SingletonManager result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void release() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void track(String event) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
