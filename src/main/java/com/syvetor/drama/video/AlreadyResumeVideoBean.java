/*
 * Immutable pair of a video key and a long order, fixed at construction and only read back through
 * the getters.
 */
package com.syvetor.drama.video;

/**
 * 已恢复播放过的视频：视频 id（key）与它的序号
 */
public class AlreadyResumeVideoBean {
    private final String key;
    private final long order;

    public AlreadyResumeVideoBean(String key, long order) {
        this.key = key;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public long getOrder() {
        return order;
    }
}
