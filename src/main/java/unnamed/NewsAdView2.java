/*
 * Renders a news-style native ad banner from layout yg_sdk_native_ad_style_3 on top of
 * NativeAdBannerBase. Each getter finds its child of bannerContainer by id on every call, so
 * results follow the current view tree rather than a cache. The title, source text, close button,
 * logo tag and single-image region come from the layout, while the subtitle and icon getters
 * return null. initIcon attaches a BannerImageRender to the region from getBannerContainer.
 * getInfoView reuses getSourceTextView, so both return the same news_info view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends NativeAdBannerBase {

    public NewsAdView2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;

        // elapsed time is only reported above this threshold
        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return group;
    }


    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @NonNull
    public View getInfoView() {
        long startTime = System.currentTimeMillis();
        TextView view = getSourceTextView();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_3;
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    @Override
    public TextView getSourceTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }
}
