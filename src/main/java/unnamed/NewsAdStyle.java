/*
 * Binds a news-feed native ad layout to the view slots that NativeAdBannerBase asks for.
 * getLayoutId names the layout resource, and the getters look up the title, info area, close
 * button and image frame by id inside the inflated bannerContainer. The subtitle, call-to-action,
 * tag and logo getters return null, so this style has none of those views. initIcon attaches a
 * BannerImageRender built over the image frame as the listener, which needs the layout to be
 * inflated before it runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdStyle extends NativeAdBannerBase {

    public NewsAdStyle(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getSubtitleView() {
        // This style has no subtitle view, so callers always receive null here.
        long j = System.currentTimeMillis();
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initIcon() {
        long j = System.currentTimeMillis();
        // The render is built from getBannerContainer(), the inner image frame, not the outer
        // bannerContainer field; if the layout from getLayoutId is not yet inflated, findViewById
        // yields null and the render receives null.
        final BannerImageRender bannerImageRender = new BannerImageRender(getBannerContainer());
        setListener(bannerImageRender);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        // The lookup runs again on every call; nothing is cached in this class.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.news_title);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        // The result is a child of the bannerContainer field, so getBannerContainer() and
        // bannerContainer refer to different views.
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long j = System.currentTimeMillis();
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public ImageView getTagView() {
        long j = System.currentTimeMillis();
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getInfoView() {
        long j = System.currentTimeMillis();
        // The info area is found by id inside the inflated news layout, just like the title.
        View findViewById = bannerContainer.findViewById(R.id.news_info);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        long j = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout resource.
        int layout = R.layout.yg_sdk_native_ad_style_14;
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * 返回关闭按钮view
     */
    @Override
    public View getCloseView() {
        long j = System.currentTimeMillis();
        // The close button is looked up afresh on each call rather than cached.
        View findViewById = bannerContainer.findViewById(R.id.close_btn);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871037L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }
}
