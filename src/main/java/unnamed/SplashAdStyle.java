/*
 * Splash-screen native ad style that binds layout views, runs a three-second countdown ring that
 * clicks the close button when it completes, and, on tall screens, shows a blurred copy of the ad
 * image as a backdrop. setNativeDate is the entry point: it caches the ring, close button and
 * background, sizes the ring, builds the animator that feeds updateProcess, calls the base
 * setNativeDate, then showAndStart posts startAnimation onto the image frame. The render set up in
 * initIcon blurs each applied bitmap through blurBitmap into backgroundImage. cancelAnimation
 * detaches the animator's listeners and drops it, and the anonymous listeners read the private
 * fields through static accessors.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAdStyle extends NativeAdBannerBase {

    private CircleProgressView2 progressView;
    /**
     * Assigned only in setNativeDate, so getCloseView returns null until that method has run.
     */
    private View closeButton;
    /**
     * Null before setNativeDate and after cancelAnimation; startAnimation and cancelAnimation both
     * check for null.
     */
    private ValueAnimator animator;
    /**
     * Assigned in setNativeDate; the blur render writes into it and startAnimation shows or hides
     * it.
     */
    private ImageView backgroundImage;

    public SplashAdStyle(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public ImageView getIconView() {
        long j = System.currentTimeMillis();
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.ad_icon);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getSubtitleView() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.ad_subtitle);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initIcon() {
        long j = System.currentTimeMillis();
        // After the base render applies the bitmap, the same bitmap is blurred. On success the
        // blurred copy fills backgroundImage with centre crop; on failure the background is
        // hidden. backgroundImage is assigned in setNativeDate, so if this runs before that,
        // backgroundOf returns null.
        final BannerImageRender bannerImageRender = new BannerImageRender(getBannerContainer()) {
            @Override
            public void applyBitmap(Bitmap bitmap, ImageView background) {
                long j = System.currentTimeMillis();
                super.applyBitmap(bitmap, background);
                // RenderScript is created from the background view's context; blurBitmap returns
                // null on any exception, which selects the hide branch below.
                Bitmap blurBitmap = SplashAdStyle.this.blurBitmap(background.getContext(), bitmap);
                if (blurBitmap != null) {
                    backgroundOf(SplashAdStyle.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    backgroundOf(SplashAdStyle.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(backgroundOf(SplashAdStyle.this));
                }
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871046L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        bannerImageRender.setImageStyle(1);
        setListener(bannerImageRender);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ImageView getTagView() {
        long j = System.currentTimeMillis();
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.fl_ad_img);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getCtaView() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.default_btn);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getLayoutId() {
        long j = System.currentTimeMillis();
        int layout = R.layout.yg_sdk_splash_style_layout_1;
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public View getCloseView() {
        long j = System.currentTimeMillis();
        // Returns the cached field instead of a lookup, so it reflects whatever setNativeDate
        // stored.
        View view = closeButton;
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(NativeAdController<?> nativeAdController) {
        long j = System.currentTimeMillis();
        // These views are cached so the animator callbacks, getCloseView and startAnimation can
        // reuse them without further lookups.
        progressView = (CircleProgressView2) bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = bannerContainer.findViewById(R.id.close_btn);
        backgroundImage = bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = progressView.getContext();
        // The stroke width is in pixels, taken from a dimension resource, and drives both the ring
        // and the close button margin below.
        int processWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(processWidth);
        ViewGroup.LayoutParams params = closeButton.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // The margin is half the stroke width on every side; for example, 6 px gives 3 px, and
            // 5 px gives 2 because the cast truncates. Layout params that are not
            // MarginLayoutParams are left untouched.
            int m = (int) (processWidth / 2F);
            ((ViewGroup.MarginLayoutParams) params).setMargins(m, m, m, m);
            closeButton.setLayoutParams(params);
        }
        // The animated value runs from 0 to 1 and is used as the filled fraction of the ring.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long j = System.currentTimeMillis();
                // Each frame passes the current fraction to the ring, so the ring fills over the
                // animator's duration.
                float value = (float) animation.getAnimatedValue();
                progressViewOf(SplashAdStyle.this).updateProcess(value);
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871046L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long j = System.currentTimeMillis();
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871047L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long j = System.currentTimeMillis();
                // When the countdown finishes, the close button is clicked programmatically, so
                // the ad closes through whatever click listener is attached to that button.
                closeButtonOf(SplashAdStyle.this).performClick();
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871047L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long j = System.currentTimeMillis();
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871047L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long j = System.currentTimeMillis();
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871047L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Three seconds is 3000 ms; the ring fills and the auto-close fires after this span once
        // started.
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // The animator is fully built before the base call and before it is handed to the ring and
        // started, so the later steps never see a null animator.
        super.setNativeDate(nativeAdController);
        progressView.setAnimator(animator);
        showAndStart();
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动动画
     */
    public void showAndStart() {
        long j = System.currentTimeMillis();
        ViewGroup viewGroup = getBannerContainer();
        // This is the same view that getInfoView returns; it is made visible before the countdown
        // starts.
        View otherView = bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        otherView.setVisibility(View.VISIBLE);
        // Posting to the view's message queue defers startAnimation until after the current pass,
        // by which point bannerContainer normally has the measured sizes that its aspect-ratio
        // check reads.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                long j = System.currentTimeMillis();
                startAnimation();
                long b = System.currentTimeMillis() - j;
                if (b > 1716171871047L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取作为进度条的View
     */
    public static CircleProgressView2 progressViewOf(SplashAdStyle splashAdStyle) {
        long j = System.currentTimeMillis();
        CircleProgressView2 circleProgressView2 = splashAdStyle.progressView;
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return circleProgressView2;
    }

    /**
     * 获取作为高斯模糊背景view
     */
    public static ImageView backgroundOf(SplashAdStyle splashAdStyle) {
        long j = System.currentTimeMillis();
        ImageView imageView = splashAdStyle.backgroundImage;
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * 获取作为关闭按钮view
     */
    public static View closeButtonOf(SplashAdStyle splashAdStyle) {
        long j = System.currentTimeMillis();
        View view = splashAdStyle.closeButton;
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 开始动画，会在{@link SplashAdStyle#getBannerContainer()}post启动
     */
    public void startAnimation() {
        long j = System.currentTimeMillis();
        if (bannerContainer != null) {
            // The ratio is height over width. For 1080x2340 it is about 2.17, which is above 16/9
            // (about 1.78), so the background is shown. For 1080x1920 it is exactly 16/9, which is
            // not greater, so the background is hidden. For 0x0 the ratio is NaN, the comparison
            // is false, and the background is hidden.
            final float rates = bannerContainer.getMeasuredHeight() * 1F / bannerContainer.getMeasuredWidth();
            if (rates > 16 * 1F / 9) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }
        if (animator != null) {
            // After cancelAnimation the field is null, so this becomes a no-op and the countdown
            // cannot restart.
            animator.start();
        }
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 停止动画
     */
    public void cancelAnimation() {
        long j = System.currentTimeMillis();
        if (animator != null) {
            // Listeners are removed before cancel() because ValueAnimator.cancel also delivers
            // onAnimationEnd, which would otherwise click the close button.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public View getInfoView() {
        long j = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long b = System.currentTimeMillis() - j;
        if (b > 1716171871047L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * @param bitmap 需要模糊图片
     * @return 模糊处理后的图片
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {
        long j = System.currentTimeMillis();
        RenderScript rs = null;
        try {
            // 用需要创建高斯模糊bitmap创建一个空的bitmap
            Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // 初始化RenderScript
            rs = RenderScript.create(context.getApplicationContext());
            // 创建高斯模糊对象
            ScriptIntrinsicBlur blurInstance = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 创建Allocations
            Allocation inAlloc = Allocation.createFromBitmap(rs, bitmap);
            // The input and output allocations wrap the two bitmaps; the blur reads from one and
            // writes into the other.
            Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);
            // 设定模糊度
            blurInstance.setRadius(5f);
            // 将Allocations中的数据传入到脚本中
            blurInstance.setInput(inAlloc);
            // 将获得的数据经过高斯模糊算法后重新存入到Allocation中
            blurInstance.forEach(outAlloc);
            // 将allocation中的数据拷贝到bitmap中
            outAlloc.copyTo(outBitmap);
            // 设定背景颜色
            Canvas canvas = new Canvas(outBitmap);
            // drawColor uses SRC_OVER blending, so the alpha of the parsed colour decides how much
            // of the blur shows through; an unparsable string throws IllegalArgumentException and
            // ends in the null return.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return outBitmap;
        } catch (Exception e) {
            // Any failure, such as an unavailable RenderScript or a bad colour string, yields
            // null, which the render treats as a signal to hide the background.
            return null;
        } finally {
            // The RenderScript context is released on both the success and the failure path.
            if (rs != null) {
                rs.destroy();
            }
            long b = System.currentTimeMillis() - j;
            if (b > 1716171871047L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
