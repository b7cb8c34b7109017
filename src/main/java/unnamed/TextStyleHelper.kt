/*
 * applyStyle does the work; the other two names forward to it unchanged. It paints the text with a
 * vertical linear gradient whose height is the text size, so the top line of text runs from the
 * start colour to the end colour.
 */
package unnamed

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 文字渐变色：从 startColor 到 endColor 的竖直渐变
 */
object TextStyleHelper {

    @JvmStatic
    fun applyStyle(textView: TextView?, startColor: String, endColor: String) {
        // A null view returns at once, before any colour is parsed.
        textView ?: return
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. Both
        // colours are parsed on the caller's thread, before anything is posted.
        val start = Color.parseColor(startColor)
        val end = Color.parseColor(endColor)
        textView.post {
            // The gradient spans 0 to textSize pixels. CLAMP keeps the end colour below that
            // height, so the lines under the first stay in the end colour.
            val height = textView.textSize
            textView.paint.shader = LinearGradient(0f, 0f, 0f, height, start, end, Shader.TileMode.CLAMP)
            textView.invalidate()
        }
    }

    @JvmStatic
    fun applyTextStyle(textView: TextView?, startColor: String, endColor: String) {
        applyStyle(textView, startColor, endColor)
    }

    @JvmStatic
    fun applyPriceStyle(textView: TextView?, startColor: String, endColor: String) {
        applyStyle(textView, startColor, endColor)
    }
}
