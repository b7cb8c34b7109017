/*
 * A Robolectric test of the permission tip page. showTip starts GZPermissionTipActivity with the
 * given text and returns an ActivityFinisher. The page is built from the started intent and shows
 * that text in R.id.text. It stays open until the finisher runs.
 */
package com.syvetor.basis.permission.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GZPermissionTipActivityTest {
    @Test
    public void theTipShowsItsTextWhileAskingAndClosesWhenTheAnswerComes() {
        GZPermissionTipActivity.ActivityFinisher closeTip = GZPermissionTipActivity.showTip("storage is used for the cache");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GZPermissionTipActivity.class.getName(), started.getComponent().getClassName());

        // The activity is built only now from the captured intent, after showTip has already
        // returned its finisher.
        GZPermissionTipActivity tip = Robolectric.buildActivity(GZPermissionTipActivity.class, started).setup().get();
        assertEquals("storage is used for the cache", ((TextView) tip.findViewById(R.id.text)).getText().toString());
        assertFalse(tip.isFinishing());

        // The finisher was made before this page existed, yet running it finishes the page.
        closeTip.run();
        assertTrue(tip.isFinishing());
    }
}
