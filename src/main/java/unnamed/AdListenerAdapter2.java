/*
 * Supplies an AdListener4 whose callbacks never use their arguments. Each body reads the clock
 * twice in a row and prints the elapsed milliseconds with a decoded suffix only when that
 * difference exceeds a fixed constant. No state is kept between calls. Because no callback depends
 * on another, they may arrive in any order or not at all. A subclass can override just the
 * callbacks it needs and keep these bodies for the rest.
 */
package unnamed;

/**
 * Public and non-final, so it can be extended or registered directly as a listener that ignores
 * every ad event.
 */
public class AdListenerAdapter2 implements AdListener4 {

    /**
     * The ApiResult passed in is never inspected; onAdUpdated and onAdBound treat theirs the same
     * way.
     */
    @Override
    public void onAdPrepared(ApiResult success) {
        // start is taken just before the second clock read with no work in between, so the
        // measured span covers only the gap between the two calls.
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        // Console output happens only when the difference is above 1716171870779; otherwise the
        // method returns with no side effect.
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * errorReason is never read, so a null or empty reason is accepted without any check.
     */
    @Override
    public void onAdFailed(String errorReason) {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdImpressed() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdShown() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdDismissed() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdReleased() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdReset() {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * success is ignored, so an update notification has no effect unless a subclass overrides
     * this.
     */
    @Override
    public void onAdUpdated(ApiResult success) {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * adData is dropped; a subclass that needs the bound data must override this method.
     */
    @Override
    public void onAdBound(ApiResult adData) {
        long start = System.currentTimeMillis();
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870779L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
