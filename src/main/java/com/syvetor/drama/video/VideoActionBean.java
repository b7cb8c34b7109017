/*
 * Immutable carrier, set once through the constructor and read through getters; @Keep makes
 * shrinking tools keep the class and its members under their own names.
 */
package com.syvetor.drama.video;

import androidx.annotation.Keep;

/**
 * 一次视频行为（进入、答题、翻页）要带上的位置信息
 */
@Keep
public class VideoActionBean {
    private final String groupId;
    private final String seqId;
    private final String categoryId;
    private final String parentSeqId;
    /**
     * order and hasAd are boxed and may be null, so callers must check them before unboxing to
     * primitives.
     */
    private final Long order; //该视频第几次被看到
    private final Boolean hasAd;

    public VideoActionBean(String groupId, String seqId, String categoryId, String parentSeqId, Long order, Boolean hasAd) {
        this.groupId = groupId;
        this.seqId = seqId;
        this.categoryId = categoryId;
        this.parentSeqId = parentSeqId;
        this.order = order;
        this.hasAd = hasAd;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getParentSeqId() {
        return parentSeqId;
    }

    public Long getOrder() {
        return order;
    }

    public Boolean getHasAd() {
        return hasAd;
    }
}
