/*
 * Provides a BaseAdLoader subclass with fixed answers: it claims support for every type and
 * compatibility with none, takes its name from StringDecoder, and its load step does nothing with
 * its arguments.
 */
package unnamed;

import android.content.Context;

public class AdModuleInitializer extends BaseAdLoader {
    /**
     * Calls the inherited start() during construction, so whatever start() sets up is in place as
     * soon as the object exists.
     */
    public AdModuleInitializer() {
        start();
    }

    @Override
    public void doLoad(Context action, LaunchConfig context) {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870877L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int type) {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870877L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Answers false for every type code, whatever the argument.
        return false;
    }

    @Override
    public String getAdName() {
        long t1 = System.currentTimeMillis();
        // This name is the outer key that AdSourceMapper.getSourceType uses to find this source's
        // table in typeMappings.
        String adName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870877L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adName;
    }

    @Override
    public boolean isSupported(int type) {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870877L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Answers true for any type code, so no type is rejected here.
        return true;
    }
}
