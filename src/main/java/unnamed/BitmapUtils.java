/*
 * Helpers that turn drawables, resources and views into bitmaps, and that build filters, gradients
 * and layered backgrounds, without keeping any state except one shared Canvas. `captureViewBitmap`
 * draws a view into that Canvas, and `captureView` and `cropViewBitmap` are built on it.
 * `createBitmapSafe` and `getDrawableSafe` catch allocation or load failures and return null
 * instead of throwing, so most callers must handle a null result. A bitmap taken from an
 * `ImageView`'s `BitmapDrawable` belongs to that view and is returned as is, so `cropViewBitmap`
 * recycles only bitmaps that were drawn here.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class BitmapUtils {
    private static final String EMPTY = "";
    /**
     * Shared by every `captureViewBitmap` call, which locks on it and swaps its target bitmap in
     * and out. This avoids allocating a new Canvas for each capture.
     */
    private static final Canvas sharedCanvas = new Canvas();


    /**
     * 给一个 {@link Drawable} 叠加颜色滤镜.叠加是在颜色的原始值上叠加的
     *
     * @param drawable 原有的 {@link Drawable}
     * @param color    颜色
     * @return {@link ColorFilter}
     */
    public static ColorFilter applyColorFilter(Drawable
                                                       drawable, @ColorInt int color) {
        // In `LightingColorFilter(mul, add)` the black multiplier sets each RGB channel to zero,
        // and then the add value supplies the new colour. Each pixel ends up with `color`'s RGB
        // and keeps its own alpha. The filter is returned even when `drawable` is null, so the
        // caller can reuse it.
        final ColorFilter filter = new LightingColorFilter(Color.argb(255, 0, 0, 0),
                color);
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }
        return filter;
    }

    /**
     * 从资源文件加载一个Drawable对象并生成Bitmap
     *
     * @param res      Context对象
     * @param drawable Drawable资源Id
     * @return 加载的Bitmap，如果加载失败则返回null
     */
    public static Bitmap loadDrawableBitmap(Context res, @DrawableRes int drawable) {
        // A failed resource load becomes null here and then the null return below. The bitmap is
        // sized to the drawable's intrinsic width and height.
        final Drawable draw = getDrawableSafe(res, drawable);
        if (draw != null) {
            Bitmap bitmap = Bitmap.createBitmap(draw.getIntrinsicWidth(), draw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            draw.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * 创建渐变色Drawable
     *
     * @param startColor  开始颜色
     * @param endColor    结束颜色
     * @param radius      渐变半径
     * @param centerX     中心点的X坐标百分比
     * @param centerY     中心点的Y坐标百分比
     * @return 渐变色的GradientDrawable对象
     */
    @TargetApi(16)
    public static GradientDrawable createGradientDrawable(@ColorInt int startColor, @ColorInt int endColor,
                                                          int radius, @FloatRange(from = 0.0, to = 1.0) float centerX,
                                                          @FloatRange(from = 0.0, to = 1.0) float centerY) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The gradient is radial from startColor at the centre to endColor at `radius` pixels.
        // centerX and centerY are fractions of the bounds, so 0.5 and 0.5 put the centre in the
        // middle.
        gradientDrawable.setColors(new int[]{startColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(radius);
        gradientDrawable.setGradientCenter(centerX, centerY);
        return gradientDrawable;
    }

    /**
     * 按比例将 View 内容绘制为 Bitmap，ImageView 持有位图时直接返回该位图
     */
    public static Bitmap captureViewBitmap(View view, float scale) {
        // An `ImageView` holding a `BitmapDrawable` returns that drawable's own bitmap, not a
        // drawn copy. Its size is the bitmap's, and `scale` is not applied.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }

        Bitmap bitmap;
        view.clearFocus();
        // With a 200x100 view and scale 0.5, the bitmap is 100x50. The canvas is scaled by the
        // same factor, so the whole view fits.
        int width = (int) (view.getWidth() * scale);
        int height = (int) (view.getHeight() * scale);
        // A retryCount of 1 allows one GC and a second attempt before giving up with null.
        bitmap = createBitmapSafe(width, height, Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            // The lock keeps two threads from retargeting the shared canvas at once. save and
            // restore undo the scale for the next caller, and `setBitmap(null)` stops the canvas
            // from holding the result.
            synchronized (sharedCanvas) {
                sharedCanvas.setBitmap(bitmap);
                sharedCanvas.save();
                // White is painted first so transparent areas of the view come out white rather
                // than clear.
                sharedCanvas.drawColor(Color.WHITE);
                sharedCanvas.scale(scale, scale);
                view.draw(sharedCanvas);
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    /**
     * 创建圆角矩形背景
     *
     * @param res        资源
     * @param width      设置的宽度
     * @param height     设置的高度
     * @param radius     圆角半径，若为0则是普通矩形
     * @param fillColor  填充色
     */
    public static BitmapDrawable createRoundRectDrawable(Resources res, int width, int height, int radius, @ColorInt int fillColor) {
        Bitmap backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        if (fillColor == 0) {
            fillColor = 0;
        }
        // A positive radius draws an antialiased rounded rectangle and leaves the corners
        // transparent. Zero or a negative radius fills the whole bitmap.
        if (radius > 0) {
            Paint fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, radius, radius, fillPaint);
        } else {
            canvas.drawColor(fillColor);
        }
        return new BitmapDrawable(res, backgroundBitmap);
    }


    /**
     * 安全创建bitmap
     *
     * @param width      宽度
     * @param height     高度
     * @param config     像素格式
     * @param retryCount 重试次数，内存不够时会GC然后重试
     * @return bitmap
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        // Only `OutOfMemoryError` is caught. Each failure runs `System.gc()` and recurses with one
        // less retry, so retryCount n allows up to n+1 attempts before returning null.
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    @Nullable
    public static Drawable getDrawableSafe(Context res, @DrawableRes int drawable) {
        try {
            // Any exception from loading is logged with the resource id and name and then turned
            // into a null return.
            return AppCompatResources.getDrawable(res, drawable);
        } catch (Exception e) {
            ErrorLogger.log(EMPTY, StringDecoder.decode(new byte[]{}, new byte[]{}) + drawable + StringDecoder.decode(new byte[]{}, new byte[]{}) + res.getResources().getResourceName(drawable) + e.getMessage());
            return null;
        }
    }

    /**
     * endX and endY are margins from the right and bottom edges, not coordinates. For a 300x200
     * view with margins 10, 20, 30, 40, the result is 260x140, copied from source rect
     * (10,20,270,160).
     */
    public static Bitmap cropViewBitmap(View view, int startX, int startY, int endX, int endY) {
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            return null;
        }
        Bitmap newBitmap = createBitmapSafe(view.getWidth() - endX - startX, view.getHeight() - startY - endY, Bitmap.Config.ARGB_8888, 1);
        if (newBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(newBitmap);
        Rect srcRect = new Rect(startX, startY, view.getWidth() - endX, view.getHeight() - endY);
        Rect dstRect = new Rect(0, 0, view.getWidth() - endX - startX, view.getHeight() - startY - endY);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        // This repeats the ImageView check in `captureViewBitmap`. A bitmap owned by the view's
        // `BitmapDrawable` must not be recycled here, while a freshly drawn capture is no longer
        // needed after the copy.
        if (!(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, as a `ColorDrawable` does, and get null
        // back.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            // Opaque drawables use RGB_565, which takes 2 bytes per pixel instead of 4. Anything
            // with transparency keeps ARGB_8888 so alpha is kept.
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap captureView(View view) {
        return captureViewBitmap(view, 1.0f);
    }

    /**
     * The layers are a full background and a second fill on top of it. With racing, the top layer
     * is inset insetWidth from the top, so a strip of backgroundColor shows above it. Otherwise
     * the strip shows at the bottom.
     */
    public static LayerDrawable createInsetLayerDrawable(@ColorInt int backgroundColor, @ColorInt int insetColor, int insetWidth, boolean racing) {
        ShapeDrawable background = new ShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(backgroundColor);

        ShapeDrawable insetDrawable = new ShapeDrawable();
        insetDrawable.getPaint().setStyle(Paint.Style.FILL);
        insetDrawable.getPaint().setColor(insetColor);

        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{background, insetDrawable});
        progressDrawable.setLayerInset(1,  0, racing ? insetWidth : 0,  0, racing ? 0 : insetWidth);
        return progressDrawable;
    }
}
