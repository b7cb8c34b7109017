/*
 * Supplies a banner ad renderer with its layout resource and with the child views that ad data is
 * bound into. Each getter searches the view held in bannerContainer by id, so it returns null when
 * that view has no child with the id. The subtitle, second subtitle and logo getters return null
 * without any lookup. The CTA button doubles as the default view, and initIcon attaches an image
 * renderer sized from a corner dimension to the image area.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsStyle14AdView extends AbstractBannerRender {
    public NewsStyle14AdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The layout returned here must contain the ids looked up below, otherwise those getters
        // return null.
        int yg_sdk_interction_style_14 = R.layout.yg_sdk_interction_style_14;
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return yg_sdk_interction_style_14;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The cast expects this id to name a ViewGroup, and any other view type throws
        // ClassCastException. initIcon passes this same group to its image renderer.
        ViewGroup viewGroup = (ViewGroup) this.bannerContainer.findViewById(R.id.news_single_img);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The button is looked up again on every call, and getDefaultView returns this same
        // lookup.
        TextView textView = (TextView) this.bannerContainer.findViewById(R.id.default_btn);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return textView;
    }

    @NonNull
    public View getDefaultView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The default view is the CTA button, not the whole container, so anything the base class
        // does with the default view acts on that button alone.
        TextView defaultButton = getCtaView();
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return defaultButton;
    }

    public ImageView getAdTagView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.bannerContainer.findViewById(R.id.ad_tag);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imageView;
    }

    @Override
    public View getCloseView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // This layout's close control has id close_btn, while the style 25 view looks up iv_btn,
        // so ids differ between styles.
        View findViewById = this.bannerContainer.findViewById(R.id.close_btn);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return findViewById;
    }

    @Override
    public ImageView getIconView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.bannerContainer.findViewById(R.id.iv_ad_icon);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imageView;
    }

    @Override
    public TextView getSourceTextView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // Source text goes into the news_info view, which is separate from the news_title view
        // used for the title.
        TextView textView = (TextView) this.bannerContainer.findViewById(R.id.news_info);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return textView;
    }

    @Override
    public TextView getTitleView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        TextView textView = (TextView) this.bannerContainer.findViewById(R.id.news_title);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return textView;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
		// Returns null without a lookup, so callers of getSubtitleView must accept null for this
		// style.
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    /**
     * Not marked as an override, and it returns null just like getSubtitleView.
     */
    public TextView getSubtitleView5() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
		// No logo view is offered for this style, so callers get null.
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    @Override
    public void initIcon() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // getDimensionPixelSize converts the dimension to whole pixels. For example, 4dp at
        // density 2.0 gives 8, so the renderer gets 8, 8, 0, 0.
        int action = this.bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        BannerImageRender controller = new BannerImageRender(getBannerContainer(), action, action, 0, 0);
        // Image style 1 is set before setListener hands the renderer to the base class, so the
        // style is already set when the base class receives it.
        controller.setImageStyle(1);
        setListener(controller);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871030L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
