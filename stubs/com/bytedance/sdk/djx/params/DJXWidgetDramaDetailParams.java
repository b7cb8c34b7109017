// Stand-in for DJXWidgetDramaDetailParams of the CSJ short-drama (djx) content SDK: which drama the player opens and where.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public final long dramaId;
    /** episode to start with, from 1 */
    public final int index;
    public final DJXDramaDetailConfig detailConfig;
    public DJXDramaEnterFrom from = DJXDramaEnterFrom.DEFAULT;
    /** start position in the first episode, ms */
    public long currentDuration;

    private DJXWidgetDramaDetailParams(long dramaId, int index, DJXDramaDetailConfig detailConfig) {
        this.dramaId = dramaId;
        this.index = index;
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaDetailParams obtain(long dramaId, int index, DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaDetailParams(dramaId, index, detailConfig);
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        this.from = from;
        return this;
    }

    public DJXWidgetDramaDetailParams currentDuration(int durationMs) {
        this.currentDuration = durationMs;
        return this;
    }

    public enum DJXDramaEnterFrom {
        DEFAULT,
        SEARCH,
        HISTORY
    }
}
