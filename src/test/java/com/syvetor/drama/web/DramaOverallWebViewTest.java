/*
 * Checks that the overlay web view lets touches through except inside rectangles its page has
 * claimed. The touch helper converts dp to pixels and sends a single ACTION_DOWN. A touch listener
 * that counts its calls and returns true shows which touches the overlay kept.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.syvetor.drama.R;
import com.syvetor.web.view.QuanWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.DensityUtils3;

@RunWith(RobolectricTestRunner.class)
public class DramaOverallWebViewTest {
    private static boolean touch(DramaOverallWebView overlay, float dpX, float dpY) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, DensityUtils3.toPx(dpX), DensityUtils3.toPx(dpY), 0);
        return overlay.dispatchTouchEvent(down);
    }

    /** The page over the home screen claims areas (its floating window); touches elsewhere go to the screen below. */
    @Test
    public void theOverlayTakesTouchesOnlyInTheAreasItsPageClaims() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaOverallWebView overlay = new DramaOverallWebView(activity);
        int[] taken = {0};
        // The listener bumps the counter and returns true on every call, so taken counts the
        // touches that reached it.
        overlay.setOnTouchListener((v, event) -> ++taken[0] > 0);
        assertFalse("no area claimed yet", touch(overlay, 30, 30));

        // The claimed area runs from x 20 to 120 and y 20 to 70: the touch at 30,30 falls inside
        // it, 200,30 lies to its right and 30,100 lies below it.
        DisableTouchAreaBean window = new DisableTouchAreaBean();
        window.setX(20);
        window.setY(20);
        window.setW(100);
        window.setH(50);
        QuanWebView page = overlay.findViewById(R.id.quan_web_view);
        page.setDisableTouchAreas(Collections.singletonList(window));

        assertTrue(touch(overlay, 30, 30));
        assertEquals(1, taken[0]);
        assertFalse(touch(overlay, 200, 30));
        assertFalse(touch(overlay, 30, 100));
        // Still 1, because the touches outside the area never reached the listener.
        assertEquals(1, taken[0]);
    }
}
