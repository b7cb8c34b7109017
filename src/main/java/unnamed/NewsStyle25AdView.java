/*
 * Maps a native ad layout onto the views that a NativeAdBannerBase renderer fills, finding each
 * one by id inside bannerContainer. Unlike the style 14 view, it offers no CTA, title or logo
 * view, so those getters return null. The news_title view serves as the source text, the close
 * control is iv_btn, and the whole container is the default view. initIcon attaches an image
 * renderer built from the same corner dimension resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsStyle25AdView extends NativeAdBannerBase {
    public NewsStyle25AdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // Every id looked up below must exist in this layout, otherwise the matching getter
        // returns null.
        int yg_sdk_native_ad_style_25 = R.layout.yg_sdk_native_ad_style_25;
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return yg_sdk_native_ad_style_25;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if this id names a view that is not a ViewGroup.
        // initIcon hands this group to its image renderer.
        ViewGroup viewGroup = (ViewGroup) this.bannerContainer.findViewById(R.id.news_single_img);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
		// No CTA button exists for this style, so callers get null and getDefaultView returns the
		// container instead.
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    @NonNull
    public View getDefaultView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // Returning the container itself makes the default view span the full ad rather than one
        // child.
        ViewGroup bannerContainer = this.bannerContainer;
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bannerContainer;
    }

    public ImageView getAdTagView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.bannerContainer.findViewById(R.id.ad_tag);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imageView;
    }

    @Override
    public View getCloseView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The close control here is iv_btn, not close_btn as in style 14.
        View findViewById = this.bannerContainer.findViewById(R.id.iv_btn);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return findViewById;
    }

    @Override
    public TextView getSourceTextView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The view with id news_title is returned as the source text view while getTitleView
        // returns null, so text bound as the source appears in that view.
        TextView textView = (TextView) this.bannerContainer.findViewById(R.id.news_title);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return textView;
    }

    @Override
    public TextView getTitleView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    @Override
    public void initIcon() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // Uses the BannerImageRender constructor that takes only the pixel corner size, and sets
        // no image style, unlike style 14.
        setListener(new BannerImageRender(getBannerContainer(), this.bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871042L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
