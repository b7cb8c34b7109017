package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.web.CommonWebViewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {
    static class Answers implements CompletionHandler<Object> {
        final List<Object> got = new ArrayList<>();

        @Override
        public void complete(Object retValue) {
            got.add(retValue);
        }

        @Override
        public void complete() {
            got.add(null);
        }

        @Override
        public void setProgressData(Object value) {
        }
    }

    @Test
    public void theWebTabLoadsItsPageAndAnswersThePagesMemberQuestion() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment page = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewFragment.KEY_URL, "about:blank");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("about:blank", shadowOf(page.mQuanWebView.getWebView()).getLastLoadedUrl());

        DramaWebInterface bridge = new DramaWebInterface();
        page.mQuanWebView.setTouchAreaInjector(bridge, null);
        Answers answers = new Answers();
        bridge.isMemberUser(new JSONObject(), answers);
        for (int i = 0; i < 100 && answers.got.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20); // the request fails on the network thread, its answer comes back to the main thread
        }
        assertEquals(1, answers.got.size());
        assertEquals("no server here: not a member", "false", answers.got.get(0));
    }
}
