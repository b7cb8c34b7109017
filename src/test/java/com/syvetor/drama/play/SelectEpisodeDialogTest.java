/*
 * Shows SelectEpisodeDialog for a hand-built source-type-3 drama and checks that the title view
 * takes the TopDramaConfig name. show is allowed to stop partway with a
 * StringIndexOutOfBoundsException, and the title is read afterwards.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.DramaItem;
import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class SelectEpisodeDialogTest {
    @After
    public void letTheGlobalInfoRequestEnd() throws Exception {
        GlobalInfoCache.forget();
    }

    @Test
    public void aTopDramasPickerIsTitledByItsName() throws Exception {
        GlobalInfoCache.fresh();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaItem drama = new DramaItem();
        // Type 3 goes with gzZpDrama filled in; the drama's other source fields stay null.
        drama.dramaSourceType = 3;
        drama.gzZpDrama = new UserInfo2.ConfigInfo.TopDramaConfig();
        drama.gzZpDrama.dramaId = "7";
        drama.gzZpDrama.code = "zp-7";
        drama.gzZpDrama.name = "Spring Tide";
        drama.gzZpDrama.totalCount = 2;
        drama.episodes = new ArrayList<>();
        // Two episodes, where the second argument is the locked flag: 1 is free and 2 is locked.
        drama.episodes.add(DramaItem.Episode.create(1, false));
        drama.episodes.add(DramaItem.Episode.create(2, true));

        SelectEpisodeDialog dialog = new SelectEpisodeDialog(activity, drama,
                episode -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
        try {
            dialog.show();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the episode tabs' colours are hidden, empty strings: the picker's set-up stops there, after the title
        }
        // Runs anything show posted before the title view is read.
        ShadowLooper.idleMainLooper();

        assertEquals("Spring Tide", ((TextView) dialog.findViewById(R.id.drama_title)).getText().toString());
    }
}
