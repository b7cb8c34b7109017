/*
 * Base banner renderer that routes countdown values to a single listener slot. Construction calls
 * setupTextView, which wraps the view from getTextView in a CountTextView listener when a subclass
 * supplies one. initIcon later builds a BannerImageRender on the banner container and puts it in
 * the same slot, replacing any text-view listener. setLevel forwards each count to whichever
 * listener was set last.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class AbstractBannerRender extends NativeAdBanner implements AdRequest3
{
    /**
     * Holds one listener only; each setListener call overwrites the previous one, and while it is
     * null setLevel drops counts.
     */
    private AdViewContract countdownListener;
    
    public AbstractBannerRender(final Context context, final ViewGroup viewGroup) {
        super(context, viewGroup);
        // This runs from the constructor, so a subclass's getTextView override is called before
        // that subclass's own field initializers have run.
        this.setupTextView();
    }
    
    @Override
    public void initIcon() {
        final long currentTimeMillis = System.currentTimeMillis();
        final BannerImageRender bannerImageRender = new BannerImageRender(this.getBannerContainer());
        // A style of 0 leaves the image renderer's own default in place; any other value is
        // applied.
        final int imageStyle = this.getImageStyle();
        if (imageStyle != 0) {
            bannerImageRender.setImageStyle(imageStyle);
        }
        this.setListener(bannerImageRender);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    @ImageStyle
    public int getImageStyle() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The default of 0 makes initIcon skip setImageStyle; subclasses override this to pick a
        // style.
        return 0;
    }
    
    public void setupTextView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final TextView textView = this.getTextView();
        // With the default null text view no listener is set here, so counts are dropped until
        // initIcon sets one.
        if (textView != null) {
            this.setListener(new CountTextView(textView));
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /** The text view showing the countdown; none by default. */
    @Override
    public TextView getTextView() {
        return null;
    }

    public void setListener(final AdViewContract countdownListener) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.countdownListener = countdownListener;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    @Override
    public void setLevel(final int count) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Ignored while no listener is set, as on a subclass without a text view before initIcon
        // has run.
        if (this.countdownListener != null) {
            this.countdownListener.setCount(count);
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    @Override
    public void setMuted(final boolean b) {
        // Muting has no effect on this renderer.
        final long currentTimeMillis = System.currentTimeMillis();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    @Override
    public void setNativeDate(final NativeAdController<?> nativeAdController) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeAdController);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171871023L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
