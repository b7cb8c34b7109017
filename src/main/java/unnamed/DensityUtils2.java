/*
 * Static helpers that pass a float to DensityUtils and return its int result, timing each call and
 * printing only when the elapsed time passes a fixed threshold.
 */
package unnamed;

/**
 * Density conversion helpers
 */
public class DensityUtils2 {

    public static int dpToPx(float dpValue) {
        long startTime = System.currentTimeMillis();
        // Returns DensityUtils.pxToDp(dpValue) as is; no further scaling happens here.
        int result = DensityUtils.pxToDp(dpValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870942L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int spToPx(float spValue) {
        long startTime = System.currentTimeMillis();
        // Converted with DensityUtils.dpToPx, the same routine a dp value would use.
        int result = DensityUtils.dpToPx(spValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870942L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
