/*
 * Adapts an existing NativeAdView3 for code that needs its ad container to be a NativeAdContainer.
 * The constructor reparents the delegate's container once: the new NativeAdContainer takes the old
 * container's slot and layout params in the parent, and the old container becomes its child,
 * filling it. After that, getAdContainer hands out the new container, while every view getter and
 * setter is passed straight to the delegate. Callers therefore still see the delegate's title,
 * icon, media and close views unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Moves the delegate's ad container into a NativeAdContainer that takes its place and layout in the parent, and forwards all other calls to the delegate.
 */
public class AdContainerWrapper implements NativeAdView3 {
    /**
     * The wrapped view, which supplies every view and setting except the ad container. Calling
     * delegate.getAdContainer() still returns the original inner container, not adContainer.
     */
    public final NativeAdView3 delegate;
    /**
     * Created in the constructor with the old container's Context. It takes that container's place
     * in the parent and is what getAdContainer returns.
     */
    public final NativeAdContainer adContainer;

    public AdContainerWrapper(NativeAdView3 delegate) {
        this.delegate = delegate;
        // Read first because the new container is built from its Context and takes its place. A
        // null container would throw here.
        ViewGroup oldAdContainer = delegate.getAdContainer();
        adContainer = new NativeAdContainer(oldAdContainer.getContext());
        // A container with no parent has no slot to take over, so adContainer is left unattached
        // and only wraps it. A caller would then have to add adContainer to a layout itself.
        if (oldAdContainer.getParent() != null) {
            // getParent returns a ViewParent, so a parent that is not a ViewGroup would throw a
            // ClassCastException here.
            ViewGroup parent = (ViewGroup) oldAdContainer.getParent();
            // The index is read before removal so the replacement goes back at the same position.
            // For example, a container at index 2 of three children leaves the new container at
            // index 2.
            int index = parent.indexOfChild(oldAdContainer);
            // A View can have only one parent, so it must leave this one before
            // adContainer.addView below. Otherwise Android throws an IllegalStateException.
            parent.removeView(oldAdContainer);
            // The old layout params move to the wrapper, so the sizes, margins or weights set for
            // the container now apply to adContainer in the same parent.
            parent.addView(adContainer, index, oldAdContainer.getLayoutParams());
            // The inner container then fills the wrapper, so it keeps the same on-screen bounds as
            // before.
            oldAdContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This runs whether or not there was a parent, so the old container always ends up inside
        // adContainer.
        adContainer.addView(oldAdContainer);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = delegate.getTitleView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = delegate.getIconView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Setters are forwarded unchanged. The wrapper keeps no copy of the muted, active or play
     * state, so only the delegate holds it.
     */
    @Override
    public void setMuted(boolean muted) {
        long startTime = System.currentTimeMillis();
        delegate.setMuted(muted);
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView descriptionView = delegate.getDescriptionView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }

    @Override
    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        delegate.setActive(active);
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The non-null promise here rests on the delegate, since its close view is returned as is.
     */
    @NonNull
    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeView = delegate.getCloseView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    /**
     * Returns the wrapper container rather than the delegate's. The cast to T is unchecked, so a
     * caller asking for a type that NativeAdContainer is not gets a ClassCastException at its own
     * assignment, not here.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        T t = (T) adContainer;
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView logoView = delegate.getLogoView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public int getAdStyle() {
        long startTime = System.currentTimeMillis();
        int adStyle = delegate.getAdStyle();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStyle;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ctaView = delegate.getCtaView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        View mediaView = delegate.getMediaView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public void setPlayEnabled(boolean playEnabled) {
        long startTime = System.currentTimeMillis();
        delegate.setPlayEnabled(playEnabled);
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = delegate.getImageView();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Passes the controller to the delegate only; the wrapper stores nothing from it.
     */
    @Override
    public void setNativeDate(NativeAdController<?> adController) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(adController);
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171871185L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
