package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewHolder3Test {

    /** A news item view made with the application's context: no activity, so its ad holder has no loader and loads nothing. */
    @Test
    public void anAdItemInAViewWithoutAnActivityShowsNoAdAndDoesNotCrash() {
        ContentBaiduInfoItemXmView view = new ContentBaiduInfoItemXmView(RuntimeEnvironment.getApplication());

        view.showAd(new ValueHolder("feed"));

        assertEquals(0, view.getChildCount());
    }
}
