/*
 * Gives every AdListener4 callback an empty body, so a listener can extend this class and override
 * only the events it cares about. No callback keeps state or calls another, so callbacks may come
 * in any order, or not at all, without affecting the others.
 */
package unnamed;

public class AdListenerAdapter implements AdListener4 {

    /**
     * An overriding method need not call super, as this body keeps no state and passes nothing on.
     */
    @Override
    public void onAdShown() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870781L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdRewarded() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Dismissed and closed are separate callbacks here; a subclass that treats them alike must
     * override both.
     */
    @Override
    public void onAdDismissed() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdStarted() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdPreload() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The resource is ignored; it is typed only as Object, so an overriding subclass has to check
     * and cast it itself.
     */
    @Override
    public void onAdResult(Object resource) {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdClicked() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdClosed() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The failure reason is dropped here; a subclass must override this method to see it.
     */
    @Override
    public void onAdFailed(String reason) {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdLoaded() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A skipped video reaches only this callback, not onAdClosed or onAdDismissed, unless the
     * caller also invokes those.
     */
    @Override
    public void onSkippedVideo() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870780L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
