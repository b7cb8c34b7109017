package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.web.view.QuanWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DramaCommonWebViewTest {
    @Test
    public void theBackKeyIsTheOverlaysOnlyWhenItShowsAndItsPageAllowsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaCommonWebView overlay = DramaCommonWebView.getInstance();
        overlay.attach(activity);
        assertFalse("hidden overlay", overlay.handleBackPressed());

        overlay.show(activity);
        assertFalse("the page has not taken the back key", overlay.handleBackPressed());
        assertTrue(overlay.isShowing());

        QuanWebView page = activity.findViewById(R.id.quan_web_view);
        page.enableOnBackPressed(true);
        ShadowWebView web = shadowOf(page.getWebView());
        web.setCanGoBack(true);
        assertTrue(overlay.handleBackPressed());
        assertEquals("back in the page's history first", 1, web.getGoBackInvocations());
        assertTrue(overlay.isShowing());

        web.setCanGoBack(false);
        assertTrue(overlay.handleBackPressed());
        assertFalse("then the overlay closes", overlay.isShowing());
    }
}
