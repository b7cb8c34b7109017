/*
 * Checks three things about the main screen's float window: it lays the overall web overlay over
 * the activity content, the shared controller gives the back key to the overlay's page only once
 * that page has asked for it, and destroying the main screen removes the overlay. The user mode
 * and balance are written into the data center's private fields by reflection before the float
 * window is asked for. They are cleared after each test, so later tests see no mode.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.main.MainActivity;
import com.syvetor.web.view.QuanWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class DramaCommonWebViewTest {
    /**
     * The user mode (the lottery mode the overlay shows in) and the balance come with the server's global info,
     * read by hidden JSON keys: they are put in place in the data center.
     */
    private static void userMode(String mode, UserInfo2.BalanceInfo balance) throws Exception {
        // Reflection sets the private fields on whatever instance getInstance returns at this
        // moment; after FreshDataCenter.install, that is the fresh center.
        DataCenter center = DataCenter.Companion.getInstance();
        Field authKey = DataCenter.class.getDeclaredField("authKey");
        authKey.setAccessible(true);
        authKey.set(center, mode);
        Field balanceInfo = DataCenter.class.getDeclaredField("balanceInfo");
        balanceInfo.setAccessible(true);
        balanceInfo.set(center, balance);
    }

    @After
    public void forgetTheUserMode() throws Exception {
        // Nulls both fields on the current instance, so a mode set by one test is not left in
        // place for the next.
        userMode(null, null);
    }

    @Test
    public void theMainScreensFloatWindowShowsTheOverlayThatTakesTheBackKeyWhenItsPageDoesAndGoesWithTheScreen() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // the start's requests wait on the data center it had (given the user mode, they would go on to the tab
        // colours, hidden strings): the float window asks a fresh one
        FreshDataCenter.install();
        // The mode must be set after install, or it would land on the center that the start's
        // requests still hold.
        userMode("lottery", new UserInfo2.BalanceInfo());
        DramaMainFragment main = (DramaMainFragment) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        main.showFloatWindow();
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        DramaOverallWebView overlay = null;
        // The overlay appears only after posted work runs: the main looper is advanced 20 ms at a
        // time, for up to 100 rounds (two seconds of looper time). The content's direct children
        // are scanned after each round, and the loop ends once an overlay is found.
        for (int i = 0; i < 100 && overlay == null; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (int child = 0; child < content.getChildCount(); child++) {
                if (content.getChildAt(child) instanceof DramaOverallWebView) {
                    overlay = (DramaOverallWebView) content.getChildAt(child);
                }
            }
        }
        assertNotNull("the float window lays the overlay over the screen", overlay);

        DramaCommonWebView controller = DramaCommonWebView.getInstance();
        // Before enableOnBackPressed the controller declines the back key, leaving it to the
        // activity.
        assertFalse("the page has not taken the back key", controller.handleBackPressed());
        QuanWebView page = overlay.findViewById(R.id.quan_web_view);
        page.enableOnBackPressed(true);
        assertTrue(controller.handleBackPressed());

        // After destroy the overlay has no parent and the controller declines the back key again.
        screen.destroy();
        assertNull("the main screen's end hides the overlay", overlay.getParent());
        assertFalse(controller.handleBackPressed());
    }
}
