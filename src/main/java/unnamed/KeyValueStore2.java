/*
 * A lazily created singleton that reads and writes one string in MediaStoreProperties under a
 * single fixed key.
 */
package unnamed;

public class KeyValueStore2 {
    private static volatile KeyValueStore2 instance;
    private static final String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});


    private KeyValueStore2() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock stops two threads from each creating one.
     */
    public static KeyValueStore2 getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore2.class) {
                if (instance == null) {
                    instance = new KeyValueStore2();
                }
            }
        }
        return instance;
    }

    public String getStoredString() {
        return MediaStoreProperties.getInstance().getProperty(KEY_VALUE, "");
    }


    public void setStoredString(String stringValue){
        MediaStoreProperties.getInstance().putProperty(KEY_VALUE, stringValue);
    }
}
