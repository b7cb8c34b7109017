package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.drama.fuli.DramaFuliFragment;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.mine.DramaMineFragment;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DramaMainEventB;
import unnamed.FragmentState;

@RunWith(RobolectricTestRunner.class)
public class DramaMainFragmentTest {
    @Test
    public void tabsOpenTheHomeWelfareAndMinePages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaMainFragment main = (DramaMainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // the tabs RequestTabLambda builds: its colours are hidden strings (Color.parseColor("") throws) and the
        // operate mode it waits for comes from the server, so the pages are handed to showTabPage here
        List<FragmentState> tabs = Arrays.asList(new FragmentState(new DramaHomeFragment()),
                new FragmentState(new DramaFuliFragment()), new FragmentState(new DramaMineFragment()));
        main.showTabPage(tabs);
        // all pages are placed at once; the mine page's content is an ARouter page whose path is a hidden string
        assertThrows(HandlerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        RecyclerView tabBar = main.requireView().findViewById(R.id.weather_tab_container);
        ViewPager2 pager = main.requireView().findViewById(R.id.view_pager);
        assertEquals(3, tabBar.getAdapter().getItemCount());
        assertTrue(tabs.get(0).getFragment().isResumed());
        Fragment welfare = tabs.get(1).getFragment();
        assertTrue(welfare.isAdded() && welfare.getView() != null);
        assertTrue(tabs.get(2).getFragment().isAdded());

        // the aborted layout pass is done again for the tab bar
        tabBar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        tabBar.layout(0, 0, 1080, 150);
        for (int position = 1; position <= 2; position++) {
            View tab = tabBar.findViewHolderForAdapterPosition(position).itemView;
            // each page change places the pages again, and the mine page's content route throws again
            assertThrows(HandlerException.class, tab::performClick);
            assertEquals(position, pager.getCurrentItem());
        }
    }

    @Test
    public void aMaskShownWhileItsHideAnimationRunsStaysShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaMainFragment main = (DramaMainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View mask = main.requireView().findViewById(R.id.tab_container_mask);
        main.tabMaskEvent(new DramaMainEventB(true, null, 300, null));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the hide animation has started and still runs when the show event comes
        main.tabMaskEvent(new DramaMainEventB(false, null, 300, null));
        main.tabMaskEvent(new DramaMainEventB(true, null, 300, null));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(1f, mask.getAlpha(), 0f);
    }
}
