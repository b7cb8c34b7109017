/*
 * Checks ThresholdChecker.checkThreshold against rules that tie a range of reward-video finish
 * counts to a minimum ecpm. With 4 finishes saved in JsonConfigStore, the rule for 4 to 10
 * applies, so ecpm 100 passes and 99.9 fails. The count has to be saved before the check reads it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThresholdCheckerTest {
    @Test
    public void aRedPacketAdPassesWhenItsEcpmReachesTheRuleOfTheRewardCount() {
        JsonConfigStore.saveConfig("{\"rewardVideoFinishCount\":4}");
        // This rule covers 0 to 3 and asks only 50, so passing at 99.9 would mean the wrong rule
        // matched.
        VideoAdStats firstVideos = new VideoAdStats();
        firstVideos.startVideoTimes = 0;
        firstVideos.endVideoTimes = 3;
        firstVideos.ecpm = "50";
        VideoAdStats laterVideos = new VideoAdStats();
        laterVideos.startVideoTimes = 4;
        laterVideos.endVideoTimes = 10;
        laterVideos.ecpm = "100";

        assertTrue(ThresholdChecker.checkThreshold(Arrays.asList(firstVideos, laterVideos), null, "100"));
        assertFalse(ThresholdChecker.checkThreshold(Arrays.asList(firstVideos, laterVideos), null, "99.9"));
    }
}
