/*
 * Loads a URL into an ImageView with Glide and, once its bitmap arrives, builds a downscaled
 * blurred copy kept in memory. loadBlurred passes each ready bitmap to scheduleBlur, which skips
 * keys already cached or pending and posts blurAndStore through DelayedTaskRunner. showCached
 * later shows the stored result.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BlurredImageLoader(@param:FloatRange(from = 0.0, fromInclusive = false, to = 25.0)
                         val blurRadius: Float, @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0)
                         val scale: Float) {
    /**
     * Blurred results keyed by String.hashCode of the URL, so strings with equal hash codes share
     * one entry.
     */
    private val bitmapCache = LinkedHashMap<Int, Bitmap>()
    /**
     * Hash codes of keys whose blur has been posted but has not finished yet.
     */
    private val pendingKeys = LinkedHashSet<Int>()
    val cacheKeyPrefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun clearCache() {
        bitmapCache.clear()
    }

    fun loadBlurred(context: Context, view: ImageView, url: String) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Returning false lets Glide still put the unblurred bitmap into the view; the
                    // blur only fills the cache.
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            scheduleBlur(resource, url)
                        }
                        return false
                    }
                }).into(view)
    }

    fun scheduleBlur(bitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            return
        }
        if (!bitmapCache.containsKey(key.hashCode())) {
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            // Marked pending before posting, so a repeat call that arrives before blurAndStore
            // runs returns early.
            pendingKeys.add(key.hashCode())
            DelayedTaskRunner.post(Runnable {
                blurAndStore(bitmap, key)
            })
        }
    }

    private fun blurAndStore(bitmap: Bitmap, key: String) {
        var bitmap = bitmap
        // 先按 1/8 缩小再做模糊
        try {
            // For an 800x600 input this gives 100x75; if scaling throws, the full-size bitmap is
            // blurred instead.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * 0.125f), Math.round(bitmap.height * 0.125f), false)
            if (scaledBitmap != null) {
                bitmap = scaledBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val blurredBitmap: Bitmap? = ImageUtils.renderScriptBlur(bitmap, blurRadius)
        if (blurredBitmap != null) {
            bitmapCache.put(key.hashCode(), blurredBitmap)
        }
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
        // Cleared even when the blur returned null, so a later scheduleBlur for this key queues it
        // again.
        pendingKeys.remove(key.hashCode())
    }

    fun showCached(view: ImageView, key: String) {
        val blurredBitmap = bitmapCache.get(key.hashCode())
        if (blurredBitmap != null) {
            view.setImageBitmap(blurredBitmap)
        }
    }
}
