/*
 * Binds a native interaction ad into the layout from getLayoutId, giving the base renderer each
 * slot view by looking it up by id inside the inherited bannerContainer; the icon and logo slots
 * return null. initIcon builds an ImageStripBinder from the big-image container and the
 * little-image row, and registers it with setListener. When that binder gets an ad, it picks a
 * path by image count. More than one URL fills the row with up to three thumbnails; otherwise a
 * BannerImageRender draws one image into the big container. Every lookup searches bannerContainer,
 * so views are found only once the layout's views are inside it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class NaiveInteractionAdView extends AbstractBannerRender {
    /**
     * Upper bound on thumbnails in the row. URLs past this index are never read, even when earlier
     * ones are empty and skipped.
     */
    private static final int MAX_IMAGE_COUNT = 3;


    /**
     * 构造函数
     *
     * @param context   上下文环境
     * @param container 广告视图的容器
     */
    public NaiveInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();

        TextView retView = bannerContainer.findViewById(R.id.naive_interction_subTitle_tv);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return retView;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();

        // This layout has no icon slot, so the base renderer gets null instead of a looked-up
        // view.
        ImageView resultImageView = null;

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultImageView;
    }

    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();

        // The big-image container comes from getBannerContainer, not the raw bannerContainer.
        // Single-image ads draw into that child, while multi-image ads go to the little-image row.
        // The generic findViewById result is assigned straight to a LinearLayout parameter, so
        // that id must name a LinearLayout or the cast fails at runtime.
        ImageStripBinder resultBinder = new ImageStripBinder(getBannerContainer(), bannerContainer.findViewById(R.id.naive_interction_little_img_container));

        setListener(resultBinder);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();

        // findViewById's generic return is cast to ViewGroup here, so the view behind this id must
        // be a ViewGroup.
        ViewGroup bigImageContainer = bannerContainer.findViewById(R.id.naive_interction_bigimg_iv);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bigImageContainer;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();

        TextView result = bannerContainer.findViewById(R.id.naive_interction_ad_click_btn);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @NonNull
    public View getTitleImage() {
        long currentTimeMillis = System.currentTimeMillis();

        // The method is declared @NonNull, so it relies on the layout containing this id.
        View targetView = bannerContainer.findViewById(R.id.interction_title_img);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return targetView;
    }

    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();

        ImageView dstImageView = bannerContainer.findViewById(R.id.native_interction_ad_tag);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dstImageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();

        // The layout that every id in this class is looked up in.
        int res = R.layout.yg_sdk_interction_style_1;

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();

        TextView result = bannerContainer.findViewById(R.id.naive_interction_title_tv);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public TextView getTextView() {
        long currentTimeMillis = System.currentTimeMillis();

        // The text slot given to the base renderer is the countdown label.
        TextView countdownView = bannerContainer.findViewById(R.id.native_interction_countdown_text);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return countdownView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();

        View resultView = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultView;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();

        // This layout has no logo slot.
        ImageView resultImageView = null;

        long threshold = 1716171871027L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultImageView;
    }

    /**
     * Image binder created by initIcon. It holds the single-image container and the thumbnail row,
     * plus one ImageOptions read at construction and reused for every thumbnail.
     */
    public static class ImageStripBinder extends AbstractAspectRatio {
        private ViewGroup container;
        private LinearLayout imageRow;
        private ImageOptions imageOptions;


        public ImageStripBinder(ViewGroup container, LinearLayout imageRow) {
            this.imageOptions = ImageLoaderHelper.getConfig();

            this.container = container;
            this.imageRow = imageRow;
        }

        private void fillImageRow(NativeAdController<?> ad) {
            long currentTimeMillis = System.currentTimeMillis();

            // With no row, nothing is cleared or loaded.
            if (imageRow == null) {

                long threshold = 1716171871027L;


                long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

                if (elapsedMillis > threshold) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            // Cleared first so that binding a new ad replaces the old thumbnails instead of
            // appending to them.
            imageRow.removeAllViews();

            final List<String> candidateImageUrls = ad.getImageUrls();

            final int maxImageCount = MAX_IMAGE_COUNT;

            // Example: five URLs give min(5, 3) = 3, so indices 0 to 2 are read; two URLs give 2.
            final int imageUrlCount = Math.min(candidateImageUrls.size(), maxImageCount);

            for (int index = 0; index < imageUrlCount; index++) {
                final String thumbnailUrl = candidateImageUrls.get(index);

                // An empty or null URL leaves a gap, not a blank view. With ["a", "", "b", "c"]
                // only a and b are shown, because c sits at index 3.
                if (TextUtils.isEmpty(thumbnailUrl)) {

                    continue;
                }

                final ImageView candidateImageView = new ImageView(imageRow.getContext());

                candidateImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                final int bgColorId = R.color.yg_sdk_naive_interction_ad_img_bg;

                final int backgroundColor = imageRow.getContext().getResources().getColor(bgColorId);


                candidateImageView.setBackgroundColor(backgroundColor);

                // The view is added before its params are read. addView gives it LinearLayout
                // params from the row, so getLayoutParams is non-null and the cast below holds;
                // before adding, it would return null.
                imageRow.addView(candidateImageView);

                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) candidateImageView.getLayoutParams();

                // -1 is MATCH_PARENT, so each thumbnail fills the row's height while its width is
                // fixed.
                layoutParams.height = -1;

                // The width and the margins below are sp values converted to pixels by
                // DensityUtils2.
                layoutParams.width = DensityUtils2.spToPx(104.f);

                final int leftMargin = DensityUtils2.spToPx(2.5f);

                final int bottomMargin = 0;

                final int rightMargin = DensityUtils2.spToPx(2.f);

                final int topMargin = 0;

                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

                // Setting the params back makes the row lay out again with the new size and
                // margins.
                candidateImageView.setLayoutParams(layoutParams);

                ImageLoader.getInstance().displayImage(thumbnailUrl, candidateImageView, imageOptions);
            }

            // The row is shown even when every URL was empty and no view was added. The
            // single-image container's visibility is not changed on this path.
            ViewUtils.show(imageRow);

            long threshold = 1716171871027L;


            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

            if (elapsedMillis > threshold) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindSingleImage(NativeAdController<?> ad) {
            long currentTimeMillis = System.currentTimeMillis();

            // Builds a fresh renderer on each bind, on the container captured at construction, and
            // sets its style before binding. The thumbnail row is not hidden on this path.
            BannerImageRender binder = new BannerImageRender(container);

            int imageStyle = 1;

            binder.setImageStyle(imageStyle);

            binder.bindData(ad);

            ViewUtils.show(container);

            long threshold = 1716171871027L;


            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

            if (elapsedMillis > threshold) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void bindData(NativeAdController<?> ad) {
            long currentTimeMillis = System.currentTimeMillis();

            // A null ad is ignored, so whatever was bound before stays in place.
            if (ad == null) {

                long threshold = 1716171871027L;


                long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

                if (elapsedMillis > threshold) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            boolean multipleImages = false;

            final List<String> imageUrls = ad.getImageUrls();

            if (imageUrls != null) {
                // Only more than one URL picks the row. A null list, an empty list or a single URL
                // all go to the single-image renderer.
                multipleImages = imageUrls.size() > 1;
            }

            if (multipleImages) {
                fillImageRow(ad);
            } else {
                bindSingleImage(ad);
            }

            long threshold = 1716171871027L;


            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

            if (elapsedMillis > threshold) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
