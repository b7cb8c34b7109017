/*
 * The contract for a native ad view. It hands out its child views so that binding code can fill
 * them, exposes switches for sound, activity and playback, and binds ad data through
 * setNativeDate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 原生广告的展示视图：给出标题、描述、图标、图片、按钮、关闭、媒体等子视图，并绑定广告数据。
 */
public interface NativeAdView3 {

    TextView getTitleView();

    TextView getDescriptionView();

    ImageView getIconView();

    ImageView getImageView();

    ImageView getLogoView();

    TextView getCtaView();

    View getCloseView();

    View getMediaView();

    ViewGroup getBannerContainer();

    <T extends ViewGroup> T getAdContainer();

    Context getContext();

    int getAdStyle();

    void setMuted(boolean muted);

    void setActive(boolean active);

    void setPlayEnabled(boolean playEnabled);

    /**
     * Receives the controller whose data fills the views returned above.
     */
    void setNativeDate(NativeAdController<?> adController);
}
