/*
 * Binds a native ad with several images to views inside the inherited bannerContainer, using the
 * layout id that getLayoutId returns to NativeAdBannerBase. The overrides give the base class the
 * source, title and close views by id lookup, and return null for the icon, single-image, sponsor
 * and banner-container hooks. setNativeDate lets the base class bind first, then fills the
 * multiple_img_container row from the controller's image URLs through ImageLoader. The lookups
 * read bannerContainer at call time, so they find views only when it holds that layout. Every
 * method times its own body and prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

/**
 * 多图
 */
public class NewsNativeAdView extends NativeAdBannerBase {

    public NewsNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This layout id decides which view ids the lookups below can find.
        int yg_sdk_native_ad_style_4 = R.layout.yg_sdk_native_ad_style_4;
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return yg_sdk_native_ad_style_4;
    }

    @Override
    public TextView getSourceTextView() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the layout lacks news_info, and the cast passes that null
        // through.
        TextView txtInfo = (TextView) bannerContainer.findViewById(R.id.news_info);
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return txtInfo;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Looked up again on every call rather than cached, so it follows whatever bannerContainer
        // holds at that moment.
        TextView titleView = (TextView) bannerContainer.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        // Returns null, so this style supplies no icon view.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        // Returns null for the single image. This style shows its pictures through the row that
        // setNativeDate fills.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // Returned as a plain View, so any clickable view with id close_btn works here.
        View closeButton = bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return closeButton;
    }

    /**
     * Not an override. It always returns null, so no sponsor text view is supplied.
     */
    public TextView getSponsorView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Returns null even though the field exists. The root view is exposed through getContainer
        // instead.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getContainer() {
        long startTime = System.currentTimeMillis();
        // The @NonNull annotation is only a marker. The result is whatever the inherited field
        // holds at call time.
        ViewGroup viewGroup = bannerContainer;
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setNativeDate(NativeAdController<?> controller) {
        long startTime = System.currentTimeMillis();
        // The super call comes first so the base binding of text and close views finishes before
        // the images load.
        super.setNativeDate(controller);

        LinearLayout multiImgContainer = (LinearLayout) bannerContainer.findViewById(R.id.multiple_img_container);
        // A layout without the image row skips image loading and leaves the other bound views as
        // they are.
        if (multiImgContainer != null) {
            loadImages(multiImgContainer, controller.getImageUrls());
        }
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 动态加载图片
     */
    private void loadImages(LinearLayout container, List<String> urls) {
        long startTime = System.currentTimeMillis();
        // A null or empty URL list hides the whole row and returns early, so no child views are
        // touched.
        if (urls == null || urls.isEmpty()) {
            ViewUtils.hide(container);
            long endTime = System.currentTimeMillis();
            long durtion = endTime - startTime;
            if (durtion > 1716171871044L) {
                System.out.println(durtion + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The loop bound is the smaller of the URL count and the child count. With 5 URLs and 3
        // children, only the first 3 URLs show. With 2 URLs and 3 children, the third child is not
        // touched and keeps its earlier visibility.
        int size = Math.min(urls.size(), container.getChildCount());
        //遍历图片，动态设置image view的显示和图片
        for (int i = 0; i < size; i++) {
            // The cast expects every child to be an ImageView. Any other child type throws
            // ClassCastException.
            ImageView imageView = (ImageView) container.getChildAt(i);
            if (i < container.getChildCount()) {
                ViewUtils.show(imageView);
                // Each shown child gets the URL at the same index, loaded with the shared options
                // from ImageLoaderHelper.
                ImageLoader.getInstance().displayImage(urls.get(i), imageView, ImageLoaderHelper.getConfig());
            } else {
                //如果图片不够，就隐藏imageView
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // The row is shown again after its children are set, so a row hidden by an earlier empty
        // list reappears when the view is reused.
        ViewUtils.show(container);
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871044L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
