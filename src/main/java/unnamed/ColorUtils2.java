/*
 * Performs arithmetic on packed ARGB ints: blending two colors channel by channel, replacing the
 * alpha byte, and formatting a color with a decoded pattern.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils2 {
    public static int blendColors(@ColorInt int color1,
                                  @ColorInt int color2,
                                  float ratio) {
        // Clamping keeps ratio in [0, 1], so each channel stays between its two inputs. For
        // example, alpha going from 255 to 0 at ratio 0.5 gives 255 + (int)(-127.5) = 128, because
        // the cast truncates toward zero.
        ratio = NumberUtils.clamp(ratio, 0.0F, 1.0F);
        final int a = Color.alpha(color1)
                + (int) ((Color.alpha(color2) - Color.alpha(color1)) * ratio);
        final int r = Color.red(color1) + (int)
                ((Color.red(color2) - Color.red(color1)) * ratio);
        final int g = Color.green(color1) + (int)
                ((Color.green(color2) - Color.green(color1)) * ratio);
        final int b = Color.blue(color1) + (int)
                ((Color.blue(color2) - Color.blue(color1)) * ratio);

        return Color.argb(a, r, g, b);
    }

    public static int multiplyAlpha(@ColorInt int color,
                                    float multiplier) {
        // Passing true makes the new alpha equal to multiplier times 255, ignoring the color's
        // current alpha. A multiplier of 0.5 gives alpha 127 even if the input was half
        // transparent.
        return applyAlpha(color, multiplier, true);
    }

    public static String formatColor(@ColorInt int color) {
        // The whole packed int is the pattern's only argument.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
    }

    // Replaces the alpha channel with factor times full opacity (flag set) or times the color's own alpha.
    public static int applyAlpha(@ColorInt int color,
                                 float factor,
                                 boolean preserveAlpha) {
        final int baseAlpha = preserveAlpha ? 0xFF : Color.alpha(color);
        final int applied = (int) (factor * baseAlpha);
        // The mask keeps the RGB bits, and the shift places the new alpha in the top byte. For
        // example, factor 0.5 with the flag set gives (int) 127.5 = 127, which becomes 0x7F000000
        // ORed with the RGB.
        return (color & 0x00FFFFFF) | (applied << 24);
    }
}
