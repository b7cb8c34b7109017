/*
 * Persists a single string in a PreferenceStore2 opened on the application from AppBootstrap2.
 * getValue and setValue address one entry whose key comes from the same StringDecoder call in
 * both.
 */
package unnamed;

public class KeyValueStore {

    private final PreferenceStore2 store;

    public KeyValueStore() {
        // The store is opened at construction, so AppBootstrap2 must already hold the application
        // when a KeyValueStore is created.
        store = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取存储的值
     * */
    public String getValue() {
        long currentTimeMillis = System.currentTimeMillis();
        String loadString = store.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871056L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadString;
    }

    /**
     * 存值
     * */
    public void setValue(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871056L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
