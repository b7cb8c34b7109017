/*
 * Exercises the web bridge in two ways. A CommonWebViewFragment loading a blank page answers a
 * member question asked through its JavaScript interface object. DramaWebInterface's static
 * callbacks turn drama lists into JSON cut to a requested count. Answers keeps whatever a
 * CompletionHandler is given, so the JSON can be parsed and checked afterwards.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.web.CommonWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import unnamed.DramaItem;
import unnamed.DramaTypeGroup;
import unnamed.UserInfo2;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {
    /**
     * Records each completion in call order; a completion without a value is stored as null, and
     * progress updates are dropped.
     */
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
    public void theWebTabLoadsItsPageAndAnswersThePagesMemberQuestionThroughTheBridge() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment page = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewFragment.KEY_URL, "about:blank");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fragment's view exists only after commitNow, so the web view is read after the
        // transaction.
        ShadowWebView web = shadowOf(page.mQuanWebView.getWebView());
        assertEquals("about:blank", web.getLastLoadedUrl());

        // the page's script calls the bridge the web view gives it, as a page's JavaScript would
        DWebView.PageCalls bridge = (DWebView.PageCalls) web.getJavascriptInterface(DWebView.BRIDGE_NAME);
        // The arguments are the method name, its arguments as JSON, and the script function that
        // gets the answer; the answer comes back as a call to onMember evaluated in the page.
        bridge.call("isMemberUser", "{}", "onMember");
        // Polls up to 500 times, idling the main looper and sleeping 20 ms each round, so it waits
        // about ten seconds at most for any script to be evaluated.
        for (int i = 0; i < 500 && web.getLastEvaluatedJavascript() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20); // the request fails on the network thread, its answer comes back to the main thread
        }
        assertEquals("no server here: not a member", "onMember(\"false\")", web.getLastEvaluatedJavascript());
    }

    /**
     * Builds items that carry only the top-drama config, with id and code derived from the name:
     * "a" gives a-id and a-code.
     */
    private static List<DramaItem> topDramas(String... names) {
        List<DramaItem> items = new ArrayList<>();
        for (String name : names) {
            DramaItem item = new DramaItem();
            item.gzZpDrama = new UserInfo2.ConfigInfo.TopDramaConfig();
            item.gzZpDrama.dramaId = name + "-id";
            item.gzZpDrama.dramaName = name;
            item.gzZpDrama.dramaCode = name + "-code";
            items.add(item);
        }
        return items;
    }

    @Test
    public void theDramaListsThePageAsksForAreCutToItsCountWithTheirDramaInfo() {
        Answers history = new Answers();
        // Three items with a count of 2 give a JSON array of the first two, so index 1 is "b",
        // whose dramaName appears as title inside gzdpDrama.
        DramaWebInterface.dramaHistoryCallback(2, history, topDramas("a", "b", "c"));
        JSONArray dramas = JSON.parseArray((String) history.got.get(0));
        assertEquals(2, dramas.size());
        assertEquals("b", dramas.getJSONObject(1).getJSONObject("gzdpDrama").getString("title"));

        DramaTypeGroup big = new DramaTypeGroup();
        big.setDramaList(topDramas("a", "b", "c"));
        DramaTypeGroup small = new DramaTypeGroup();
        small.setDramaList(topDramas("d"));
        Answers groups = new Answers();
        // The count applies to each group separately: the three-item group is cut to 2 and the
        // one-item group keeps its single drama.
        DramaWebInterface.heatTypeCallback(2, groups, Arrays.asList(big, small));
        JSONArray answer = JSON.parseArray((String) groups.got.get(0));
        assertEquals(2, answer.getJSONObject(0).getJSONArray("dramas").size());
        assertEquals(1, answer.getJSONObject(1).getJSONArray("dramas").size());
    }
}
