/*
 * Serializable content configuration read by fastjson, holding style, channel, platform and
 * advertising identifiers as public fields. Several ad fields are bound to differently named JSON
 * keys through @JSONField. getChannelId derives a numeric channel from the first list entry and
 * falls back to a fixed value. getSessionId creates a unique id on first use and caches it until
 * setSessionId replaces it.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ContentHelper;
import unnamed.StringDecoder;

public class ContentConfig implements Serializable {
    public String style;
    public List<String> channelIds;
    public String type;
    public String platform;
    /**
     * fastjson reads and writes the JSON key named in the annotation, not the field name. The same
     * holds for the four ad fields that follow.
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    public String promoteId;
    public String audienceId;

    public String contentPosId;
    public String contentPosName;
    public String adPosId;
    public String sourceId;
    public String prdId;
    public String stgId;

    // 懒加载生成的sessionId
    private String mSessionId;

    /**
     * 返回默认频道，默认获取频道列表第一个，无法解析时返回1090
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        // A null or empty list falls back to 1090, and so does a null or empty first entry below.
        if (channelIds == null || channelIds.isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876730L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        String channelId = channelIds.get(0);
        if (TextUtils.isEmpty(channelId)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876730L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        try {
            // Only the first entry is parsed. "2041" gives 2041 and "-3" gives -3, while "abc" or
            // " 12" throw and fall back to 1090 in the catch.
            int parsedChannelId = Integer.parseInt(channelId);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876730L) {
                System.out
                        .println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsedChannelId;
        } catch (Exception e) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876730L) {
                System.out
                        .println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
    }

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        // A null or empty value triggers generation, so passing either to setSessionId makes the
        // next call create a fresh id. Otherwise every call returns the same cached id.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = ContentHelper.generateUniqueId();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876730L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        // The value is not checked, and getSessionId returns it unchanged unless it is null or
        // empty. Because the field is not transient, it is serialized along with the config.
        mSessionId = sessionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876730L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
