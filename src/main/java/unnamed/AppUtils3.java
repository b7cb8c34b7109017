/*
 * Supplies the application Context from a module registry and a persistent device id that is
 * created and saved on first use. getDeviceId calls getContext to open its preference store, so
 * the registry module must be reachable before either method is used.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public final class AppUtils3 {
    /**
     * don't let anyone instantiate this class
     */
    private AppUtils3() {
        // The constructor throws, so even reflective instantiation fails and the class is used
        // only through its static methods.
        throw new RuntimeException(AppUtils3.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Context getContext(){
        long startTime = System.currentTimeMillis();
        Context context = SceneModuleRegistry.getModule(ContentLoaderFactory.class).getApplicationContent();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1716171876762L;
        if(elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }


    public static String getDeviceId(){
        long startTime = System.currentTimeMillis();
        PreferenceStore2 store = new PreferenceStore2(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is empty on first run or after the stored value is cleared, which sends control
        // into the generation branch.
        String deviceId = store.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isEmpty = TextUtils.isEmpty(deviceId);
        if(isEmpty) {
            // Generate a 16-character id from a random UUID and persist it
            String generatedId = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            // Saving under the same key that was read above makes later calls return this id
            // instead of a fresh random one.
            store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), generatedId);
            deviceId = generatedId;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1716171876762L;
        if(elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return deviceId;
    }
}
