/*
 * Builds a GradientDrawable with one radius on every corner. It is either filled with the color,
 * or transparent with an outline in that color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

	public static GradientDrawable createRoundedDrawable(int radius, int color, boolean isFill,int colorAndStrokeWidth) {
		// Corner radii are four x/y pairs, so there are eight entries.
		final float[] radiusArray= new float[8];
		radiusArray[0] = radius;
		radiusArray[1] = radius;
		radiusArray[2] = radius;
		radiusArray[3] = radius;
		radiusArray[4] = radius;
		radiusArray[5] = radius;
		radiusArray[6] = radius;
		radiusArray[7] = radius;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(radiusArray);
		drawable.setColor(isFill ? color : Color.TRANSPARENT);
		// The last argument only sets stroke width. A filled drawable gets width 0, so it has no
		// outline.
		drawable.setStroke(isFill ? 0 : colorAndStrokeWidth, color);
		return drawable;
	}
}
