/*
 * A two-step contract for rendering a native ad's pictures into a banner view.
 */
package unnamed;

/**
 * Renders the pictures of a native ad into a banner view: told the view's ratio, then the ad's data.
 */
public interface NativeAdListener {

    void setRatio3(float ratio);

    void bindData(NativeAdController<?> ad);
}
