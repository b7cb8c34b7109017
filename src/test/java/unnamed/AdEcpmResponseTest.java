package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The order a series eCPM list sorts in: by ad type, and within one ad type the newest first, whatever order it came in. */
public class AdEcpmResponseTest {
    private static AdEcpmResponse.SeriesEcpm entry(int adType, long execTime) {
        AdEcpmResponse.SeriesEcpm entry = new AdEcpmResponse.SeriesEcpm();
        entry.adType = adType;
        entry.ecpm = "12.5";
        entry.execTime = execTime;
        return entry;
    }

    @Test
    public void aListOfTwoAdTypesSortsTheSameFromEitherOrder() {
        AdEcpmResponse.SeriesEcpm older = entry(1, 1000L);
        AdEcpmResponse.SeriesEcpm otherType = entry(2, 5000L);
        AdEcpmResponse.SeriesEcpm newer = entry(1, 3000L);
        List<AdEcpmResponse.SeriesEcpm> given = new ArrayList<>(Arrays.asList(older, otherType, newer));
        List<AdEcpmResponse.SeriesEcpm> reversed = new ArrayList<>(Arrays.asList(newer, otherType, older));
        Collections.sort(given);
        Collections.sort(reversed);
        assertEquals(Arrays.asList(newer, older, otherType), given);
        assertEquals(Arrays.asList(newer, older, otherType), reversed);
    }
}
