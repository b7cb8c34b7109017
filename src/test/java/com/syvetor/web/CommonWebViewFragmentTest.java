/*
 * Checks how the web tab handles the back key and cleans up. While the web view can go back, the
 * fragment takes the back key and calls goBack once; otherwise it returns false. Removing the
 * fragment destroys its web view. The shadow's canGoBack flag drives each case.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {
    @Test
    public void theBackKeyGoesBackInThePageFirstAndTheWebViewGoesWithTheTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment tab = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewFragment.KEY_URL, "about:blank");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowWebView web = shadowOf(tab.mQuanWebView.getWebView());

        web.setCanGoBack(true);
        assertTrue(tab.onBackPressed());
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        assertFalse("the first page leaves the back key to the screen", tab.onBackPressed());

        // commitNow removes the fragment synchronously, so the destroy can be checked right after.
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertTrue(web.wasDestroyCalled());
    }
}
