/*
 * Builds a countdown-style ad view on top of AbstractBannerRender. The constructor pulses the
 * bottom button, and the getters hand the base class views looked up by id inside bannerContainer.
 * setNativeDate puts the controller's ad source text on that same button. setupTextView attaches a
 * CountdownTimer to the countdown text view. The timer writes the remaining seconds while the
 * count is positive, then hides the countdown title row and shows the scene title image. The icon,
 * subtitle and logo getters return null, so this layout offers none of them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class CountdownAdView extends AbstractBannerRender {
   /**
    * These initializers run right after super(context, root) returns and before the constructor
    * body, so they rely on bannerContainer already holding the layout by then; an id missing from
    * it leaves the field null.
    */
   private TextView bottomButton = bannerContainer.findViewById(R.id.bottom_btn);
   private LinearLayout countdownTitleLayout = bannerContainer.findViewById(R.id.ll_countdown_title);
   private ImageView sceneTitleImage = bannerContainer.findViewById(R.id.scene_title_iv);

   public CountdownAdView(Context context, ViewGroup root) {
      super(context, root);
      // The button scales from 90% to full size on both axes around its own centre (pivot type 1
      // is RELATIVE_TO_SELF, at 0.5).
      ScaleAnimation animation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, 1, 0.5F, 1, 0.5F);
      // Repeat mode 2 is REVERSE and count -1 is INFINITE, so the button keeps growing and
      // shrinking, one full 200 ms in, 200 ms out cycle every 400 ms.
      animation.setRepeatMode(2);
      animation.setRepeatCount(-1);
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      animation.setDuration(200L);
      this.bottomButton.setAnimation(animation);
      animation.start();
   }

   /**
    * Hands CountdownTimer the cached scene title image so it can show it when the count ends.
    */
   public static ImageView getSceneTitleImage(CountdownAdView view) {
      long start = System.currentTimeMillis();
      ImageView image = view.sceneTitleImage;
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return image;
   }

   /**
    * Hands CountdownTimer the cached countdown title row so it can hide it when the count ends.
    */
   public static LinearLayout getCountdownTitle(CountdownAdView view) {
      long start = System.currentTimeMillis();
      LinearLayout layout = view.countdownTitleLayout;
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return layout;
   }

   @Override
   public TextView getTitleView() {
      long start = System.currentTimeMillis();
      // Looked up again on every call rather than cached in a field.
      TextView view = bannerContainer.findViewById(R.id.sceneadsdk_sub_title);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   @Override
   public ImageView getIconView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   @Override
   public ViewGroup getBannerContainer() {
      long start = System.currentTimeMillis();
      ViewGroup group = bannerContainer.findViewById(R.id.advanced_view_container);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return group;
   }

   @Override
   public TextView getCtaView() {
      long start = System.currentTimeMillis();
      // Resolves the same bottom_btn view that getClickView returns from the bottomButton field,
      // so the call-to-action and the click target are one view.
      TextView view = bannerContainer.findViewById(R.id.bottom_btn);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   public int getStyleType() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      // A fixed style code for this layout; its meaning is set by whoever reads it.
      return 1;
   }

   @NonNull
   public View getClickView() {
      long start = System.currentTimeMillis();
      TextView view = this.bottomButton;
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   public ImageView getAdTagView() {
      long start = System.currentTimeMillis();
      ImageView view = bannerContainer.findViewById(R.id.ad_tag);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      long start = System.currentTimeMillis();
      int layoutId = R.layout.yg_sdk_interction_style_12;
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return layoutId;
   }

   @Override
   public void setupTextView() {
      long start = System.currentTimeMillis();
      // The text view is resolved once, here, and kept by the timer; if it is null, setCount does
      // nothing.
      this.setListener(new CountdownTimer(this.getTextView()));
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public TextView getSubtitleView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   @Override
   public TextView getTextView() {
      long start = System.currentTimeMillis();
      TextView view = bannerContainer.findViewById(R.id.native_interction_countdown_text);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   @Override
   public View getCloseView() {
      long start = System.currentTimeMillis();
      View view = bannerContainer.findViewById(R.id.close_btn);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
   }

   @Override
   public ImageView getLogoView() {
      long start = System.currentTimeMillis();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   @Override
   public void setNativeDate(NativeAdController<?> controller) {
      long start = System.currentTimeMillis();
      // The base class handles the controller first. The button text is replaced only when a
      // controller is given, so null leaves the previous text in place.
      super.setNativeDate(controller);
      if (controller != null) {
         this.bottomButton.setText(controller.getAdSource());
      }

      long end = System.currentTimeMillis();
      if (end - start > 1716171871029L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public class CountdownTimer extends TextViewHolder {
      public CountdownTimer(TextView view) {
         super(view);
      }

      @Override
      public void setCount(int seconds) {
         long start = System.currentTimeMillis();
         TextView view = this.getView();
         if (view != null) {
            // Zero and negative counts both take the else branch. 8 and 0 are View.GONE and
            // View.VISIBLE, so the title row gives up its space to the image.
            if (seconds > 0) {
               // For a count of 5, the decoded pattern is formatted with 5 and the result replaces
               // the text.
               view.setText(
                  String.format(
                     StringDecoder.decode(new byte[]{}, new byte[]{}),
                     seconds
                  )
               );
            } else {
               // countdown finished: swap the countdown title for the scene title image
               CountdownAdView.getCountdownTitle(CountdownAdView.this).setVisibility(8);
               CountdownAdView.getSceneTitleImage(CountdownAdView.this).setVisibility(0);
            }
         }

         long end = System.currentTimeMillis();
         if (end - start > 1716171871028L) {
            System.out.println(
               end - start + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
         }
      }
   }
}
