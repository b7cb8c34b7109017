/*
 * Checks how RequestDataAction.checkDone builds the tip view's episode list from the recommended
 * dramas and the dramas that were fetched. There are three recommendations, a, b and c, but only a
 * and c were fetched. The list keeps one slot per recommendation in recommendation order, with
 * null in the slot for b.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Ref;
import unnamed.DramaItem;
import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class RequestDataActionTest {
    /**
     * Only the id is set, since it is the id the list is matched against.
     */
    private static UserInfo2.ConfigInfo.RecommendDrama recommend(String id) {
        UserInfo2.ConfigInfo.RecommendDrama drama = new UserInfo2.ConfigInfo.RecommendDrama();
        drama.id = id;
        return drama;
    }

    /**
     * Only the drama code is set, since it is the code the recommendation ids are matched against.
     */
    private static DramaItem fetched(String code) {
        DramaItem item = new DramaItem();
        item.gzZpDrama = new UserInfo2.ConfigInfo.TopDramaConfig();
        item.gzZpDrama.dramaCode = code;
        return item;
    }

    @Test
    public void aDramaTheServerDidNotReturnLeavesItsOwnPlaceEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipView tipView = new NewUserTipView(activity);
        tipView.getDramaList().addAll(Arrays.asList(recommend("a"), recommend("b"), recommend("c")));
        Ref.BooleanRef csjDone = new Ref.BooleanRef();
        // Both done flags are passed as true.
        csjDone.element = true;
        Ref.BooleanRef zpDone = new Ref.BooleanRef();
        zpDone.element = true;
        // the hidden marker is "", so every drama id counts as a local one and is matched in the second list
        List<DramaItem> zp = new ArrayList<>(Arrays.asList(fetched("a"), fetched("c")));

        // The last list is empty, so every drama has to be matched in the zp list.
        RequestDataAction.checkDone(csjDone, zpDone, tipView, 1, zp, new ArrayList<>());

        assertEquals(3, tipView.getEpisodeList().size());
        assertEquals("a", tipView.getEpisodeList().get(0).getDramaCode());
        // b was not fetched, so its slot stays null and c keeps its third place.
        assertNull(tipView.getEpisodeList().get(1));
        assertEquals("c", tipView.getEpisodeList().get(2).getDramaCode());
    }
}
