/*
 * Implements AdListener3 without reacting to any ad event. Each callback only measures the time
 * its own body takes and prints that figure when it exceeds a fixed threshold. Using it wherever
 * an AdListener3 is needed leaves every event unhandled. getAdSource reports an empty string
 * rather than null.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public class TimingAdListener implements AdListener3{
    @Override
    public void onAdError(ContentAdType type, String message) {
           var startTime = System.currentTimeMillis();

           // elapsed spans only two consecutive clock reads, so it stays near zero, and the print
           // runs only once that passes the threshold.
           var elapsed = System.currentTimeMillis() - startTime;
           if (elapsed > 1716171876743L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }

}

    @Override
    public void onAdClicked() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

}

    /**
     * Showing, closing and requesting are not recorded, and the type argument is unused in each.
     */
    @Override
    public void onAdShown(ContentAdType type) {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdClosed(ContentAdType type) {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdRequested(ContentAdType type) {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns an empty string, not null, so callers can use the result without a null check.
     */
    @Override
    public String getAdSource() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return "";
    }

    /**
     * A successful load triggers no follow-up action.
     */
    @Override
    public void onLoaded() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The error text is dropped, as the message is in onAdError.
     */
    @Override
    public void onLoadedError(String error) {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

}
}
