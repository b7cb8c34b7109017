/*
 * Static helpers that change a TextView's Paint in place for fake bold, strike-through and filled
 * stroke widths. Each stroke helper either goes through setStrokeWidth or sets FILL_AND_STROKE
 * itself.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStyleUtils {

    public static void setBold(TextView textView) {

        textView.getPaint().setFakeBoldText(true);
    }

    public static void setNormalBold(TextView textView) {

        textView.getPaint().setFakeBoldText(false);
    }

    public static void setStrikeThrough(TextView textView) {

        // setFlags replaces every paint flag, so fake bold set by setBold is cleared here and only
        // strike-through and anti-aliasing remain.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    public static void setStrokeTextStyle(TextView textView) {

        // By the calls, the widths are 4 here, 3 for thick, 2 for thin and 1 for medium.
        setStrokeWidth(textView, 4);
    }


    public static void setStrokeThin(TextView textView) {

        setStrokeWidth(textView, 2);

    }


    public static void setStrokeMedium(TextView textView) {

        setStrokeWidth(textView, 1);
    }


    public static void setStrokeThick(TextView textView) {

        setStrokeWidth(textView, 3);
    }

    public static void setFillAndStroke(TextView textView) {

        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0);

    }

    public static void setStrokeWidth(TextView textView, int width) {
        // Negative widths are clamped, so -3 becomes 0, the same width setFillAndStroke uses.
        if (width < 0) {
            width = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
    }


}
