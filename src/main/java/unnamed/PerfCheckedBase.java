/*
 * Provides a base ad loader that does no work. It always reports itself started, its load step
 * returns at once, and it rejects every ad type in both isCompatible and isSupported. It reports a
 * fixed name taken from StringDecoder.
 */
package unnamed;

import android.content.Context;

/**
 * Ad loader that reports itself started but supports no ad type.
 */
public class PerfCheckedBase extends BaseAdLoader{
    /**
     * Returns true with no start step and no stored state, so it is true even before doLoad has
     * been called.
     */
    @Override
    public boolean isStarted() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870877L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void doLoad(Context context, LaunchConfig config) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870877L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int adType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870877L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The name is decoded again on each call rather than cached in a field.
     */
    @Override
    public String getAdName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870877L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public boolean isSupported(int adType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870877L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
