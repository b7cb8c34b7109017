// Part of the stand-in for the CSJ content (news / draw video) SDK: one item of the catalogue fed to DPSdk.
package com.bytedance.sdk.dp;

import java.util.HashMap;
import java.util.Map;

public class DPNews implements IDPNativeData {
    public final long groupId;
    public final String title;
    public final String source;
    public final String url;

    public DPNews(long groupId, String title, String source, String url) {
        this.groupId = groupId;
        this.title = title;
        this.source = source;
        this.url = url;
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getUrl() {
        return url;
    }

    Map<String, Object> toMap() {
        Map<String, Object> m = new HashMap<>();
        m.put("group_id", groupId);
        m.put("title", title);
        m.put("source", source);
        m.put("url", url);
        return m;
    }
}
