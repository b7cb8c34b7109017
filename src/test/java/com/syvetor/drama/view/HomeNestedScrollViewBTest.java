/*
 * Inflates home layout B and finds the HomeNestedScrollViewB that holds the search icon. It then
 * sends two vertical drags that start on the icon and records every action the icon's touch
 * listener receives. The recorded actions show whether the scroll view takes over each drag, not
 * only the first.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeNestedScrollViewBTest {
    /**
     * Builds one single-pointer event whose down time and event time are both now, dispatches it
     * to the view and recycles it.
     */
    private static void send(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void everyVerticalDragAboveTheListIsTakenByThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(activity).inflate(R.layout.gz_drama_home_fragment_b, null);
        activity.setContentView(page);
        // Idling the looper runs layout, so the views have positions before any coordinates are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View searchIcon = page.findViewById(R.id.search_icon_v);
        View scrollView = searchIcon;
        // Walks up from the icon through its parents to the nearest HomeNestedScrollViewB.
        while (!(scrollView instanceof HomeNestedScrollViewB)) {
            scrollView = (View) scrollView.getParent();
        }
        HomeNestedScrollViewB scroll = (HomeNestedScrollViewB) scrollView;
        List<Integer> iconEvents = new ArrayList<>();
        // ArrayList.add returns true, so the listener consumes every event it records.
        searchIcon.setOnTouchListener((v, e) -> iconEvents.add(e.getActionMasked()) || true);
        Rect icon = new Rect();
        searchIcon.getDrawingRect(icon);
        // The icon's bounds are turned into the scroll view's coordinates, so events sent to the
        // scroll view land on the icon's centre.
        scroll.offsetDescendantRectToMyCoords(searchIcon, icon);

        // Each drag goes down, then moves 60 px and 120 px down, then lifts at 120 px.
        for (int drag = 0; drag < 2; drag++) {
            send(scroll, MotionEvent.ACTION_DOWN, icon.centerX(), icon.centerY());
            send(scroll, MotionEvent.ACTION_MOVE, icon.centerX(), icon.centerY() + 60);
            send(scroll, MotionEvent.ACTION_MOVE, icon.centerX(), icon.centerY() + 120);
            send(scroll, MotionEvent.ACTION_UP, icon.centerX(), icon.centerY() + 120);
        }

        // the page takes each drag at its first move, so the icon is told each time that its touch was cancelled
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), iconEvents);
    }
}
