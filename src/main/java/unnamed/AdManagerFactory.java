/*
 * Gets the DebugModelManager for the context, clears its models and returns the result of
 * clearModels, so callers can continue the chain.
 */
package unnamed;

import android.content.Context;

public class AdManagerFactory {
    public static DebugModelManager create(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelManager chain = DebugModelManager.getInstance(context).clearModels();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171872253L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return chain;
    }
}
