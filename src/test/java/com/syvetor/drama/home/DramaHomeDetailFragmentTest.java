/*
 * Checks that the home tab fragments fill their RecyclerView from the group whose type name
 * matches their own. Each fragment is given the home page's groups before it is added to a bare
 * FragmentActivity. Detaching and attaching it destroys its view and makes a new one, and the new
 * view must be filled again. Removing the plain tab must clear its presenter's callback.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import unnamed.DramaInfo;
import unnamed.DramaItem;
import unnamed.DramaTypeGroup;

@RunWith(RobolectricTestRunner.class)
public class DramaHomeDetailFragmentTest {
    /**
     * Ids count from 1 within each group, so the same ids repeat across groups.
     */
    private static DramaTypeGroup group(String typeName, String... titles) {
        DramaTypeGroup group = new DramaTypeGroup();
        group.setTypeName(typeName);
        DramaItem[] items = new DramaItem[titles.length];
        for (int i = 0; i < titles.length; i++) {
            items[i] = new DramaItem();
            items[i].gzdpDrama = new DramaInfo();
            items[i].gzdpDrama.dramaId = String.valueOf(i + 1);
            items[i].gzdpDrama.title = titles[i];
            items[i].gzdpDrama.scriptAuthor = "author";
            items[i].gzType = 1; // a tagged type: its tip is hidden (the tip colours are hidden strings)
        }
        group.setDramaList(Arrays.asList(items));
        return group;
    }

    /** As the home page's tab pager makes a tab: its type name and the groups the home page holds. */
    @Test
    public void aHomeTabInflatesItsLayoutShowsItsTypesDramasAgainInAViewMadeAgainAndLetsGoOfItsPresenterWhenRemoved() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DramaHomeDetailFragment tab = DramaHomeDetailFragment.Factory.newInstance("romance");
        // Set before the fragment is added, so the groups are in place when its view is made.
        tab.setDramaList(Arrays.asList(group("thriller", "t1"), group("romance", "r1", "r2")));
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        DramaHomeDetailAdapter adapter = (DramaHomeDetailAdapter) list.getAdapter();
        // Only the two "romance" dramas are shown, not the thriller one.
        assertEquals(2, adapter.getData().size());
        assertEquals("r2", adapter.getData().get(1).gzdpDrama.title);
        // While attached, the presenter reports back to this tab.
        assertSame(tab, tab.presenter.getCallback());

        // Detach destroys the view and attach builds a new one with a new adapter, which must be
        // refilled from the stored groups.
        host.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ShadowLooper.idleMainLooper();
        list = tab.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, ((DramaHomeDetailAdapter) list.getAdapter()).getData().size());

        host.get().getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // After removal the presenter no longer holds the fragment.
        assertNull(tab.presenter.getCallback());
    }

    /** As the B home's tab pager makes a tab; its argument keys are hidden (empty) strings, so its type name reads empty. */
    @Test
    public void aBHomeTabShowsItsDramasAgainInTheViewItGetsWhenItComesBack() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DramaHomeDetailFragmentB tab = DramaHomeDetailFragmentB.Companion.newInstance("romance", 0);
        tab.setDramaList(Arrays.asList(group("thriller", "t1"), group("", "r1", "r2")));
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Detach and attach come straight after the add, with no looper idle in between.
        host.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, ((DramaHomeDetailAdapterB) list.getAdapter()).getData().size());
    }
}
