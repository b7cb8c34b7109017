package com.syvetor.drama.play.inner;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.FreshDataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.DramaItem;
import unnamed.UserInfo2;

/**
 * The play page builds this fragment through ARouter, whose route path is a hidden (empty) string: it is hosted
 * here the way the page hosts it and handed the drama detail the way its presenter hands it on. It is held at
 * started and the looper is not run: its resume replays a player that has no episode yet, and the first episode
 * it plays has no url (the fragment builds its episodes without one); both stop in the player, not here.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerDramaPlayFragmentTest {
    @After
    public void dropTheRequestsLeftInFlight() throws Exception {
        FreshDataCenter.install();
    }

    private static DramaItem drama(String name, int episodes) {
        DramaItem drama = new DramaItem();
        drama.gzZpDrama = new UserInfo2.ConfigInfo.TopDramaConfig();
        drama.gzZpDrama.name = name;
        drama.gzZpDrama.dramaCode = "d1";
        drama.gzZpDrama.totalCount = episodes;
        drama.gzZpDrama.currentEpisode = 1;
        drama.episodes = new ArrayList<>();
        for (int i = 1; i <= episodes; i++) drama.episodes.add(DramaItem.Episode.create(i, true));
        return drama;
    }

    @Test
    public void aDramaShowsInTheNewViewWhenTheFragmentsViewIsMadeAgain() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        InnerDramaPlayFragment fragment = new InnerDramaPlayFragment();
        fragment.setArguments(new Bundle()); // the page's route extras (their keys are hidden strings)
        fm.beginTransaction().replace(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        fragment.requestDramaDetailResult(drama("Drama", 2));
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        fragment.requestDramaDetailResult(drama("Drama", 2)); // asked for again when the new view is first shown

        assertEquals("Drama", ((TextView) fragment.requireView().findViewById(R.id.drama_title)).getText().toString());
        ViewPager2 pages = fragment.requireView().findViewById(R.id.video_vp);
        assertEquals(2, pages.getAdapter().getItemCount());
    }
}
