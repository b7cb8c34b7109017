/*
 * Holds reward-video and splash counts together with revenue figures as public fields. fastjson
 * fills them, and each JSONField annotation ties a field to the JSON key of the same name. The
 * counts and dataTime are longs, while the revenue values stay as strings exactly as received.
 * toString renders every field as one line of text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 激励视频统计数据类
 * 包含用户的激励视频观看和收益相关数据
 */
public class RewardStatsData {

    /**
     * 激励视频完成数量
     */
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;

    /**
     * 开屏广告展示次数
     */
    @JSONField(name = "splashShowCount")
    public long splashShowCount;

    /**
     * 实时总ARPU（每用户平均收入）
     */
    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;

    /**
     * 最近激励视频eCPM
     */
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;

    /**
     * 第一次激励视频评估eCPM
     */
    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;

    /**
     * 数据时间戳
     */
    @JSONField(name = "dataTime")
    public long dataTime;

    /**
     * 今日激励视频完成数量
     */
    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;

    /**
     * 转换为字符串表示
     *
     * @return 包含所有字段的字符串表示
     */
    @Override
    public String toString() {
        // Each value is preceded by a fixed label, and a single quote follows each of the three
        // string fields. A null string field prints as null, and a closing brace ends the text.
        return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + dataTime +
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + realtimeAllArpu + '\'' +
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + rewardVideoFinishCount +
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + todayRewardVideoFinishCount +
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + splashShowCount +
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + firstRewardVideoEcpm + '\'' +
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + lastRewardVideoEcpms + '\'' +
                '}';
    }
}
