/*
 * Robolectric tests of BaseActivity's template methods and of a routed page. DarkPage supplies a
 * layout and a black status bar colour, and finds a view in initView. FullScreenPage asks for a
 * transparent bar instead. The second test builds DramaPlayActivity with an intent extra, expects
 * create to throw, and checks that the drama id was already read from the extras.
 */
package com.syvetor.basis.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.drama.play.DramaPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.greenrobot.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /** A page as the drama pages are made: its layout, a status bar colour, its views found once laid out. */
    public static class DarkPage extends BaseActivity {
        /**
         * Set in initView; being non-null shows that initView ran after the layout was in place.
         */
        View found;

        @Override protected int layoutResID() { return R.layout.gz_drama_home_detail_fragment; }
        @Override protected int statusBarColor() { return R.color.color_000000; }
        @Override protected void initView() { found = findViewById(R.id.recycler_view); }
    }

    public static class FullScreenPage extends BaseActivity {
        /**
         * Returning true makes the page draw under a transparent status bar with no coloured bar
         * view.
         */
        @Override protected boolean isNeedTranslateBar() { return true; }
        @Override protected int statusBarColor() { return R.color.color_000000; }
    }

    @Test
    public void aPageGetsItsLayoutAndStatusBarColourOrDrawsUnderATransparentBar() {
        // setup runs create through resume, so initView has run by this point.
        DarkPage dark = Robolectric.buildActivity(DarkPage.class).setup().get();
        assertNotNull(dark.found);
        // BarUtils draws the colour in a view of its own behind the transparent status bar
        View bar = dark.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR");
        assertEquals(Color.BLACK, ((ColorDrawable) bar.getBackground()).getColor());

        FullScreenPage full = Robolectric.buildActivity(FullScreenPage.class).setup().get();
        // The full-screen window's status bar colour is transparent, and it gets no tagged colour
        // view.
        assertEquals(Color.TRANSPARENT, full.getWindow().getStatusBarColor());
        assertNull(full.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR"));
    }

    @Test
    public void aRoutedPageReadsItsIntentExtras() {
        // the extras' names are hidden (empty) strings, so the drama id goes under ""
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("", "drama 7");
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class, intent);
        DramaPlayActivity page = controller.get();
        // the page then opens its player through a route path, a hidden (empty) string that ARouter refuses
        assertThrows(HandlerException.class, controller::create);
        // After the failed create, the page is taken off the default EventBus, so later tests do
        // not find it registered.
        EventBus.getDefault().unregister(page);
        // dramaId was set from the extras before create failed.
        assertEquals("drama 7", page.dramaId);
    }
}
