/*
 * Answers the loader chain's question of whether a library can be loaded. As written, result
 * starts false and is never reassigned, so every call returns false whatever the context or
 * library name.
 */
package unnamed;

import android.content.Context;

public class DefaultChecker extends AbstractLoaderChain {
    @Override
    public boolean canLoad(Context context, String libName) {
        long currentTime = System.currentTimeMillis();
        boolean result = false;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870923L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return result;
    }
}
