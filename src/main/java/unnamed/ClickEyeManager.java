/*
 * Shrinks a splash ad's view into a small floating window in a corner of a container and leaves it
 * there, through one process-wide instance. A caller first runs setup with the ad, the view to
 * shrink and a view whose size stands in for a container that reports zero size; setup works out
 * the small window's size from the ad or the screen. showClickEye, or animateClickEye directly,
 * then moves the view into the container, animates scale and position, and at the end rehouses it
 * in a wrapper FrameLayout placed at the target spot. clear drops the ad and view references but
 * leaves computed sizes and the enabled flag.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

// 开屏广告点睛广告管理器类
// 管理点睛广告的显示和动画
// 单例模式实现
public class ClickEyeManager {
    
    // 点睛广告管理器实例
    private static volatile ClickEyeManager instance;
    
    // 点睛广告宽度
    private int clickEyeWidth;
    
    // 点睛广告高度
    private int clickEyeHeight;

    // 开屏广告引用
    private SoftReference<CSJSplashAd> adRef;
    
    // 点睛广告动画时长
    private int animDuration;
    
    // 源视图
    private View sourceView;

    // 尺寸参照视图宽度
    private int sourceWidth;
    // 尺寸参照视图高度
    private int viewHeight;
    
    // 点睛广告外边距
    private int margin;
    
    // 点睛广告底部边距
    private int bottomMargin;
    
    // 点睛广告开启状态
    private boolean enabled = false;
    
    // 对齐模式
    private int alignMode;
    
    // 源视图位置
    private int[] sourceLocation = new int[2];
    
    // 点睛广告回调接口
    public interface ClickEyeCallback {
        // 点睛动画结束回调
        void onEnd();
        
        // 点睛动画开始回调
        void onStart(int duration);
    }
    
    // 左对齐模式
    private static final int ALIGN_LEFT = 0;
    
    // 右对齐模式
    private static final int ALIGN_RIGHT = 1;
    
    // 获取点睛广告宽度
    public static int getClickEyeWidth(ClickEyeManager manager) {
        // Static accessor that takes the instance explicitly; the value stays 0 until setup has
        // run calculateClickEyeSize.
        long startTime = System.currentTimeMillis();
        int width = manager.clickEyeWidth;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }
    
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // 点睛广告管理器构造函数
    // 初始化默认参数
    private ClickEyeManager() {
        // Margins are converted from dp once, with the application's display metrics at the first
        // getInstance call, so later density changes are not picked up; together with the
        // right-hand default alignment they place the window at the bottom-right.
        Application application = AppBootstrap2.getApp();
        // 初始化边距为16dp
        margin = ScreenUtils2.dpToPx(application, 16);
        bottomMargin = ScreenUtils2.dpToPx(application, 100);
        // 初始化对齐模式为右对齐
        alignMode = ALIGN_RIGHT;
        // 初始化动画时长为300ms
        animDuration = 300;
    }
    
    // 获取点睛广告管理器实例
    // 使用双重检查锁定实现单例
    public static ClickEyeManager getInstance() {
        // Double-checked locking: because instance is volatile, a thread that sees it non-null
        // outside the lock also sees the fields the constructor set. A Throwable from the
        // constructor is rethrown and leaves instance null, so a later call tries again.
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ClickEyeManager.class) {
                try {
                    if (instance == null) {
                        instance = new ClickEyeManager();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871237L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }
    // 初始化点睛广告管理器
    // 设置开屏广告和源视图
    // 计算点睛广告尺寸
    public void setup(CSJSplashAd ad, View sourceView, View sizeView) {
        // 软引用存储开屏广告
        long startTime = System.currentTimeMillis();
        // A soft reference lets the ad be collected under memory pressure; getAd and
        // calculateClickEyeSize then treat it as absent.
        adRef = new SoftReference<>(ad);
        // 存储源视图并获取其位置
        this.sourceView = sourceView;
        sourceView.getLocationOnScreen(sourceLocation);
        // 获取尺寸参照视图的尺寸
        sourceWidth = sizeView.getWidth();
        // Both views should already be laid out: an unmeasured sizeView gives 0 here, and these
        // two values are the fallbacks animateClickEye uses when the container reports zero size.
        viewHeight = sizeView.getHeight();
        // 计算点睛广告尺寸
        Application application = AppBootstrap2.getApp();
        // Must follow the adRef assignment, because the size rule looks at the ad first.
        calculateClickEyeSize(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取点睛广告高度
    public static int getClickEyeHeight(ClickEyeManager manager) {
        long startTime = System.currentTimeMillis();
        int height = manager.clickEyeHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }
    
    // 计算点睛广告尺寸
    // 优先使用开屏广告指定的尺寸
    private void calculateClickEyeSize(Context context) {
        long startTime = System.currentTimeMillis();
        // Taking the shorter screen side gives the same default width in portrait and landscape.
        int value = Math.min(ScreenUtils2.getDisplayHeight(context), ScreenUtils2.getDisplayWidth(context));
        // 检查开屏广告是否指定了尺寸
        if (adRef != null 
                && adRef.get() != null 
                && adRef.get().getSplashClickEyeSizeToDp() != null) {
            // 使用开屏广告指定的尺寸
            // 转换dp尺寸
            clickEyeWidth = ScreenUtils2.dpToPx(context, adRef.get().getSplashClickEyeSizeToDp()[ALIGN_LEFT]);
            // Index 0 of the ad's dp size array is read as width and index 1 as height; ALIGN_LEFT
            // and ALIGN_RIGHT serve here only as the numbers 0 and 1.
            clickEyeHeight = ScreenUtils2.dpToPx(context, adRef.get().getSplashClickEyeSizeToDp()[ALIGN_RIGHT]);
        } else {
            // 默认宽度为屏幕较短边的0.3倍,高度按16:9比例计算
            int clickEyeDefaultWidth = Math.round(value * 0.3f);
            // Example: a 1080x2340 screen gives a shorter side of 1080 and a width of round(324.0)
            // = 324.
            clickEyeWidth = clickEyeDefaultWidth;
            // The product is formed in int before dividing by 9f, so 324 gives 5184 / 9 = 576.0
            // and a height of 576, a portrait 9:16 window.
            clickEyeHeight = Math.round(clickEyeDefaultWidth * 16 / 9f);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // 设置点睛广告开启状态
    public void setEnabled(boolean enable) {
        long startTime = System.currentTimeMillis();
        // The flag is only stored; within this class only isEnabled reads it, so it does not gate
        // showClickEye or animateClickEye.
        enabled = enable;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    
    // 点睛广告开启状态
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }
    
    // 点睛广告动画
    // 实现源视图与点睛广告视图之间的动画
    public ViewGroup animateClickEye(View sourceView, ViewGroup container, ClickEyeCallback callback) {
        // 检查视图有效性
        long startTime = System.currentTimeMillis();
        // Returns null without touching any view when either argument is missing, so callers must
        // treat null as nothing shown.
        if (sourceView == null || container == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        
        // 获取源视图在屏幕上的位置
        int[] sourceLoc = new int[2];
        // The screen position is read before the view is moved, so it records where the splash
        // view sat originally; onAnimationEnd uses it to place the wrapper.
        sourceView.getLocationOnScreen(sourceLoc);
        // 获取上下文、源视图尺寸和容器尺寸
        Context ctx = container.getContext();
        int sw = sourceView.getWidth();
        int sh = sourceView.getHeight();
        int cw = container.getWidth();
        int ch = container.getHeight();
        // 填充默认尺寸
        cw = cw == 0 ? sourceWidth : cw;
        // A container that reports 0 falls back to the size-reference view captured in setup, so
        // setup must have run with a measured view for this to help.
        ch = ch == 0 ? viewHeight : ch;
        // 计算缩放比例
        float sx = clickEyeWidth / (float) sw;
        // Scales map the full source size onto the small window independently per axis, e.g. a
        // 1080x2340 source into 324x576 gives sx = 0.3 and sy ≈ 0.246, so the source's aspect
        // ratio is not kept.
        float sy = clickEyeHeight / (float) sh;
        // 按对齐模式计算目标X坐标
        float tx = alignMode == ALIGN_LEFT ? margin : cw - margin - clickEyeWidth;
        // 计算目标Y坐标
        float ty = ch - bottomMargin - clickEyeHeight;
        // 将源视图从父视图中移除
        View target = sourceView;
        // A view has only one parent, so it is detached first; it is added back at its full sw x
        // sh size and shrunk only through scale.
        ScreenUtils2.removeFromParent(target);
        // 将源视图添加到容器中
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(sw, sh);
        container.addView(target, lp);
        // 添加包装视图
        FrameLayout wrapper = new FrameLayout(ctx);
        // Pivoting at the top-left makes the scale shrink toward that corner, so tx and ty name
        // where the small window's top-left lands. Example with right alignment, a 1080x2340
        // container, 16dp = 48px and 100dp = 300px: tx = 1080 - 48 - 324 = 708 and ty = 2340 - 300
        // - 576 = 1464.
        target.setPivotX(0f);
        target.setPivotY(0f);
        // 执行属性动画
        target.animate()
                .scaleX(sx)  // 水平缩放
                .scaleY(sy)  // 垂直缩放
                .x(tx)       // X坐标
                .y(ty)       // Y坐标
                .setInterpolator(new OvershootInterpolator(0))  // 张力为0,无回弹
                .setDuration(animDuration)  // 动画时长
                .setListener(new Animator.AnimatorListener() {
                    // Hands the callback the configured duration; with no callback the animation
                    // still runs.
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onStart(getAnimDuration(ClickEyeManager.this));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Undoes scale and position so the view fills the wrapper at plain layout
                        // size; the wrapper, sized to the small window, then carries the final
                        // offset instead of the view.
                        long startTime = System.currentTimeMillis();
                        // 将源视图从父视图中移除
                        ScreenUtils2.removeFromParent(target);
                        // 重置源视图属性
                        target.setScaleY(1f);
                        target.setScaleX(1f);
                        target.setX(0);
                        target.setY(0);
                        // 计算包装视图位置
                        int[] coords = new int[2];
                        container.getLocationOnScreen(coords);
                        // The offset adds the source's original screen position and subtracts the
                        // container's, e.g. ty 1464 with the container at screen y 0 and the
                        // source at y 100 gives floatY = 1564.
                        float floatX = tx - coords[0] + sourceLoc[0];
                        float floatY = ty - coords[1] + sourceLoc[1];
                        // -1 is MATCH_PARENT for both dimensions, so the view fills the wrapper.
                        wrapper.addView(target, -1, -1);
                        // 添加包装视图到容器
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                getClickEyeWidth(ClickEyeManager.this), getClickEyeHeight(ClickEyeManager.this));
                        container.addView(wrapper, lp);
                        wrapper.setTranslationX(floatX);
                        wrapper.setTranslationY(floatY);
                        // onEnd fires only after the wrapper is attached and offset, so the
                        // callback can rely on its final place.
                        if (callback != null) {
                            callback.onEnd();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                    }
                    
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The wrapper is returned at once but stays empty and detached until onAnimationEnd fills
        // and attaches it.
        return wrapper;
    }

    // 获取点睛广告动画时长
    public static int getAnimDuration(ClickEyeManager manager) {
        long startTime = System.currentTimeMillis();
        int duration = manager.animDuration;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }
    
    // 获取开屏广告
    public CSJSplashAd getAd() {
        long startTime = System.currentTimeMillis();
        // Null both after clear and once the soft reference has been collected.
        CSJSplashAd ad = adRef != null ? adRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;

    }
    
    // 显示点睛广告
    public ViewGroup showClickEye(ViewGroup container, ClickEyeCallback callback) {
        // 检查容器和源视图
        long startTime = System.currentTimeMillis();
        // Uses the view stored by setup, so it returns null before setup or after clear; otherwise
        // it returns whatever animateClickEye returns.
        if (container == null || sourceView == null) {
            // 任一为空时返回null
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // 执行点睛广告动画
        ViewGroup result = animateClickEye(sourceView, container, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // 清理点睛广告管理器
    // 清理开屏广告和源视图
    public void clear() {
        long startTime = System.currentTimeMillis();
        // Only these two references are dropped: sizes, margins, the enabled flag and the
        // container fallbacks keep their values, and a new setup is needed before showClickEye
        // returns anything but null.
        adRef = null;
        sourceView = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
