/*
 * Converts between pixels and dp using the system display density, read once when the class loads.
 * Both conversions round by adding 0.5 before the int cast truncates.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 分辨率转换工具
 */
public class DensityUtils {

    /*手机屏幕密度*/
    private static float density = 1;

    static {
        // Resources.getSystem gives system-wide metrics, not those of any one Context. If it is
        // null, density stays 1 and both conversions just round the input.
        final Resources system = Resources.getSystem();
        if (system != null) {
            DisplayMetrics mDisplayMetrics = system.getDisplayMetrics();
            density = mDisplayMetrics.density;
        }
    }

    /**
     * px转dp
     */
    public static int pxToDp(float pxValue) {
        long startTime = System.currentTimeMillis();
        // With density 3 and 100 px, 100 / 3 + 0.5 = 33.83, which gives 33 dp. For negative input
        // the cast truncates toward zero, so -1.6 + 0.5 = -1.1 gives -1.
        int as56 = (int) (pxValue / density + 0.5f);
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871301L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return as56;
    }

    /**
     * dp转px
     */
    public static int dpToPx(float dpValue) {
        long startTime = System.currentTimeMillis();
        // With density 2.75 and 16 dp, 16 * 2.75 + 0.5 = 44.5, which truncates to 44 px.
        int dbpx56 = (int) (dpValue * density + 0.5f);
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871301L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return dbpx56;
    }

}
