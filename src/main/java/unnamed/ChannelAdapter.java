/*
 * Wraps LoaderPool2 with a channel name fixed at construction and passes the size, limit and
 * loader add/release calls straight to the superclass. Each override reads
 * System.currentTimeMillis before and after its work and prints the elapsed time plus a
 * StringDecoder string only when that difference exceeds a fixed constant. Otherwise the
 * superclass result goes back to the caller unchanged.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChannelAdapter extends LoaderPool2 {

    /**
     * Set once in the constructor and returned as is by getChannelName, including null if null was
     * passed in.
     */
    private final String channelName;

    public ChannelAdapter(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        // Copied into a local so the timing block can run before the value is returned.
        String channelName = this.channelName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870868L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelName;
    }

    @Override
    public void setLimit(int limit) {
        long startTime = System.currentTimeMillis();
        // The limit is forwarded without a range check here, so any bounds on it are
        // LoaderPool2's.
        super.setLimit(limit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870868L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLoaderSize() {
        long startTime = System.currentTimeMillis();
        int size = super.getLoaderSize();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870868L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    @Override
    public boolean tryAddLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Whether the loader is accepted is decided entirely by LoaderPool2; this override only
        // times the call and returns the same boolean.
        boolean added = super.tryAddLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870868L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return added;
    }

    @Override
    public void releaseLoader(AdLoader loader, boolean success) {
        long startTime = System.currentTimeMillis();
        // The success flag reaches LoaderPool2 untouched; nothing here reads it.
        super.releaseLoader(loader, success);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870868L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
