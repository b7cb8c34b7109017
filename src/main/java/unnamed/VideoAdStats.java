/*
 * One rule read from JSON: a range of reward-video counts and the eCPM threshold for that range,
 * kept as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A rule of the high-price judgement: for reward videos number startVideoTimes..endVideoTimes, the price to beat.
 */
public class VideoAdStats {

    @JSONField(name = "startVideoTimes")
    public int startVideoTimes;

    @JSONField(name = "endVideoTimes")
    public int endVideoTimes;

    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        // Prints as start-end:ecpm; for example, videos 1 to 3 with an ecpm of 12.5 give 1-3:12.5.
        return startVideoTimes + "-" + endVideoTimes + ":" + ecpm;
    }
}
