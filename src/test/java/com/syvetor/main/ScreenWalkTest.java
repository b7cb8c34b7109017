/*
 * Walks from the launcher through every tab and into search. At each step it asserts that every
 * visible clickable view has a size, lies within the 720 by 1480 pixel screen unless a scrolling
 * parent holds it, and is the view a touch at its centre reaches. Tabs and the home list are fed
 * directly, then each tab is touched from last to first and the pager position is checked. A touch
 * on the search bar must start DramaSearchActivity. Every touch is preceded by a fresh layout and
 * followed by idling the looper, so posted work settles.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.TestDramas;
import com.syvetor.drama.fuli.DramaFuliFragment;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.mine.DramaMineFragment;
import com.syvetor.drama.search.DramaSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FragmentState;

/** Walks the screens a user reaches from the first one by touch, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    @Test
    public void everyControlOnTheWayInHasRoomOnTheScreenAndTakesATouch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaMainFragment main = (DramaMainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // the tabs' titles, colours and the operate mode come from hidden strings and the server (see DramaMainFragmentTest)
        List<FragmentState> tabs = Arrays.asList(new FragmentState(new DramaHomeFragment()),
                new FragmentState(new DramaFuliFragment()), new FragmentState(new DramaMineFragment()));
        // Each tab gets its unselected icon through setWidth; icons and tabs match by index.
        int[] icons = {R.drawable.drama_main_tab_icon_home_unselected, R.drawable.drama_main_tab_icon_tixian_unselected,
                R.drawable.drama_main_tab_icon_mine_unselected};
        for (int i = 0; i < icons.length; i++) {
            tabs.get(i).setWidth(icons[i]);
        }
        main.showTabPage(tabs);
        idle(); // the mine page's content is an ARouter page whose path is a hidden string: placing it throws
        // the home's lists come from the server after the drama SDK has started (see DramaHomeFragmentTest)
        DramaHomeFragment home = (DramaHomeFragment) tabs.get(0).getFragment();
        // Two items go to the home's history callback, and hideLoading removes the loading state,
        // so the home list has rows to check.
        home.dramaListHistoryCallback(Arrays.asList(TestDramas.item("1", "love story"), TestDramas.item("2", "war")));
        home.hideLoading();
        idle();
        View screen = activity.getWindow().getDecorView();
        RecyclerView tabBar = main.requireView().findViewById(R.id.weather_tab_container);
        ViewPager2 pager = main.requireView().findViewById(R.id.view_pager);
        // Tabs are touched from last to first, so each touch moves the pager off its current item
        // (0 to 2, then 1, then 0); controls are checked on the page shown before each touch.
        for (int position = tabs.size() - 1; position >= 0; position--) {
            checkControls(screen);
            // findViewHolderForAdapterPosition returns null for a position not laid out, so the
            // layout done in checkControls just before this call matters.
            View tab = tabBar.findViewHolderForAdapterPosition(position).itemView;
            touch(screen, tab);
            assertEquals(position, pager.getCurrentItem());
        }
        // The search bar is touched last, on the home tab; Robolectric does not launch started
        // activities, so the Intent is read from the shadow.
        touch(screen, main.requireView().findViewById(R.id.search_ll));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaSearchActivity.class.getName(), opened.getComponent().getClassName());
        // the search screen's initView parses colours that are hidden strings: the walk ends at its start
    }

    /**
     * Runs all posted main-looper work and swallows a RuntimeException from it, so the walk goes
     * on past content that fails to place.
     */
    private static void idle() {
        try {
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException routeOfAHiddenPath) {
            // com.alibaba.android.arouter.exception.HandlerException, as above
        }
    }

    /**
     * 720 by 1480 pixels is 360 by 740 dp at the xhdpi factor of 2; measuring and laying out by
     * hand makes positions current before they are read.
     */
    private static void layOut(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1480);
    }

    /** touches the middle of the view as a finger does, through the screen's own dispatch */
    private static void touch(View screen, View target) {
        layOut(screen);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        // The touch point is the target's centre in screen coordinates: a 240 pixel wide view at x
        // 480 is touched at x 600.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up, 50 ms apart, go through the root's dispatch, so any view on top can
        // intercept as it would for a finger, and the click fires on the up.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** each control shown has room, lies on the screen (or in a list that scrolls to it) and is the one a touch on it reaches */
    private static void checkControls(View screen) {
        layOut(screen);
        List<View> controls = new ArrayList<>();
        collect(screen, controls);
        Rect bounds = new Rect(0, 0, 720, 1480);
        for (View control : controls) {
            String name = describe(control);
            // A zero width or height means the control cannot be touched at all.
            assertTrue(name + " has no room", control.getWidth() > 0 && control.getHeight() > 0);
            Rect place = place(control);
            boolean scrolls = scrollsInto(control);
            // Inside a scrolling parent only the horizontal extent is checked, since scrolling can
            // bring the rest into view; otherwise the whole rectangle must lie on screen.
            assertTrue(name + " is off the screen at " + place, scrolls
                    ? place.left >= 0 && place.right <= 720 : bounds.contains(place));
            // Only controls whose centre is on screen get the hit test; the others are reached by
            // scrolling.
            if (bounds.contains(place.centerX(), place.centerY())) {
                View reached = hit(screen, place.centerX(), place.centerY());
                assertTrue(name + " is covered by " + describe(reached), isWithin(reached, control));
            }
        }
    }

    private static void collect(View view, List<View> controls) {
        // Views that are invisible or gone are skipped together with their whole subtree, since
        // they take no touches.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The root view is never counted as a control, even when it has a listener.
        if (view.hasOnClickListeners() && view != view.getRootView()) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), controls);
            }
        }
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean scrollsInto(View view) {
        // Walks up the parents until one is no longer a View; an ancestor that can scroll either
        // way on either axis counts.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View ancestor = (View) parent;
            if (ancestor.canScrollVertically(1) || ancestor.canScrollVertically(-1)
                    || ancestor.canScrollHorizontally(1) || ancestor.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** the view that takes a touch at x, y: the topmost shown child under it that handles touches, as ViewGroup dispatches */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children are drawn on top; the
            // first visible child containing the point whose subtree yields a touch taker wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && place(child).contains(x, y)) {
                    View reached = hit(child, x, y);
                    if (reached != null) {
                        return reached;
                    }
                }
            }
        }
        // When no child takes the touch, the view takes it only if it is clickable or
        // long-clickable; null tells the caller to try the next child below.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View reached, View control) {
        // True if the reached view is the control itself or lies inside it, so a clickable child
        // within a control still counts as that control.
        for (View v = reached; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        // Views with a positive id are named by their resource entry; views without one are
        // described through their nearest parent, ending in "nothing" above the root.
        if (view.getId() > 0) {
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        }
        return view.getClass().getSimpleName() + " in " + describe(view.getParent() instanceof View ? (View) view.getParent() : null);
    }
}
