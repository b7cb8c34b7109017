/*
 * Drives the search presenter with a blank keyword and checks the list it hands back to its view;
 * the anonymous view records only the result list and ignores the other callbacks.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.DramaItem;
import unnamed.SearchDramaView;

/**
 * The search screen itself can't open here: its initView parses colours that are hidden (empty) strings.
 * Its presenter is driven with the answers going to a recording view in the screen's place. A search for a
 * keyword answers only once the drama SDK is started and the server's global info has come (DataCenter lists
 * the catalogue only then), which can't happen here.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchPresenterTest {
    /**
     * Last list passed to searchDramaResultCallback; it stays null until the presenter answers, so
     * the size check also fails if no answer came at all.
     */
    private List<? extends DramaItem> results;

    private final SearchDramaView screen = new SearchDramaView() {
        @Override public void searchDramaResultCallback(List<? extends DramaItem> list) { results = list; }
        @Override public void searchDramaTipCallback(List<? extends DramaItem> list) { }
        @Override public void searchRecordListCallback(List<String> list) { }
        @Override public void allSeeDramaListCallback(List<? extends DramaItem> list) { }
        @Override public void guestYouLikeDramaListCallback(List<? extends DramaItem> list) { }
    };

    @Test
    public void aBlankKeywordAnswersNoDramasAtOnce() {
        // The keyword is only spaces, and the assertion right after the call shows that the answer
        // comes synchronously, as an empty list.
        new DramaSearchPresenter(screen).searchDramaResult("  ", "");
        assertEquals(0, results.size());
    }
}
