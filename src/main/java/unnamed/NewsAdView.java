/*
 * Supplies a news-style ad layout to NativeAdBannerBase. getLayoutId names the layout, and the
 * getters look up the title, image group and close button inside bannerContainer. getClickView
 * returns the whole bannerContainer, so the entire card takes clicks. initIcon registers a
 * BannerImageRender on the image group rather than an icon view. The CTA, ad tag, subtitle and
 * logo getters return null, so this layout offers none of them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends NativeAdBannerBase {
   public NewsAdView(Context context, ViewGroup root) {
      super(context, root);
   }

   @Override
   public TextView getTitleView() {
      long start = System.currentTimeMillis();
      // Looked up on each call, not cached; null if the layout lacks this id.
      TextView view = bannerContainer.findViewById(R.id.news_title);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   @Override
   public void initIcon() {
      long start = System.currentTimeMillis();
      // getBannerContainer() here is the override below, so the renderer gets the news_single_img
      // group, not the root bannerContainer field.
      this.setListener(new BannerImageRender(this.getBannerContainer(), true));
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public ViewGroup getBannerContainer() {
      long start = System.currentTimeMillis();
      // Despite the name, this returns a child group inside the root, not the root itself.
      ViewGroup group = bannerContainer.findViewById(R.id.news_single_img);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return group;
   }

   @Override
   public TextView getCtaView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   @NonNull
   public View getClickView() {
      long start = System.currentTimeMillis();
      // Uses the root field rather than the overridden getBannerContainer(), so clicks anywhere on
      // the layout count, not just on the image group.
      ViewGroup root = bannerContainer;
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return root;
   }

   public ImageView getAdTagView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   @Override
   public int getLayoutId() {
      long start = System.currentTimeMillis();
      int layoutId = R.layout.yg_sdk_native_ad_style_23;
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return layoutId;
   }

   @Override
   public TextView getSubtitleView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   @Override
   public View getCloseView() {
      long start = System.currentTimeMillis();
      View view = bannerContainer.findViewById(R.id.close_btn);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   @Override
   public ImageView getLogoView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871041L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }
}
