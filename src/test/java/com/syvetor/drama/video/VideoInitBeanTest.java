/*
 * Checks that the can-skip-reward flag survives being written to a Parcel, read back once through
 * CREATOR and once through readFromParcel.
 */
package com.syvetor.drama.video;

import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInitBeanTest {
    @Test
    public void theSkipRewardFlagComesBackFromAParcel() {
        VideoInitBean bean = new VideoInitBean();
        bean.setCanSkipReward(true);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);

        // The read position is moved back to the start before each read, so both readers read the
        // same written bytes.
        parcel.setDataPosition(0);
        VideoInitBean restored = VideoInitBean.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        VideoInitBean readBack = new VideoInitBean();
        readBack.readFromParcel(parcel);
        // The parcel is recycled only after both reads have finished with it.
        parcel.recycle();

        assertTrue(restored.isCanSkipReward());
        assertTrue(readBack.isCanSkipReward());
    }
}
