/*
 * Lists the positions to preload and how many may be queued for loading together, as public fields
 * for JSON reading and writing.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置：同时排队加载的广告位个数与要预加载的广告位列表（JSON 读写）。
 */
public class PreLoadBean {
    /**
     * Primitive, 0 when not given.
     */
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
