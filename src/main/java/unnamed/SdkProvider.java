/*
 * Describes an SDK provider through four members: a code name, an application Context, an integer
 * code and an init method that takes the Application and an AdConfig5. DefaultSdkProvider
 * overrides only codeName and getCode. It returns a fixed decoded name and Integer.MAX_VALUE, and
 * every other member comes from SdkInitializer.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface SdkProvider {
    String codeName();

    Context getApplicationContent();

    int getCode();

    void init(Application application, AdConfig5 adConfig);

    /**
     * The code is always Integer.MAX_VALUE, the largest possible int, so any comparison against
     * another provider's code finds it greater than or equal.
     */
    public static class DefaultSdkProvider extends SdkInitializer {
        @Override
        public String codeName() {
            long startTime = System.currentTimeMillis();
            String code = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return code;
        }

        @Override
        public int getCode() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return Integer.MAX_VALUE;
        }
    }
}
