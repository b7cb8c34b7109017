/*
 * Decides whether a shown eCPM qualifies, using reward statistics loaded from JsonConfigStore, and
 * returns false when none are stored. First it finds the VideoAdStats tier whose start and end
 * counts include the stored finished-reward count, and passes if the shown eCPM meets that tier's
 * ecpm. Otherwise it compares the shown eCPM with the average of the most recent stored eCPMs,
 * scaled by the preload's beyondPercent and a decoded factor. The debug-only branches only build
 * strings and discard them.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ThresholdChecker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean checkThreshold(List<VideoAdStats> videoAdManyiData, PreloadStats currentPreload, String showECPM) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (videoAdManyiData != null) {
                videoAdManyiData.toString();
            }
            if (currentPreload != null) {
                currentPreload.toString();
            }
        }
        RewardStatsData rewardTestCache = JsonConfigStore.loadConfig();
        if (rewardTestCache != null) {
            String cacheMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardTestCache.toString();
            if (videoAdManyiData != null) {
                long rewardTimes = rewardTestCache.rewardVideoFinishCount;
                Iterator<VideoAdStats> iterator = videoAdManyiData.iterator();
                while (iterator.hasNext()) {
                    VideoAdStats video = iterator.next();
                    // Ranges include both ends. The first matching tier decides, because the break
                    // below ends the search whether the tier passed, fell short or failed to
                    // parse.
                    if (video.startVideoTimes <= rewardTimes && rewardTimes <= video.endVideoTimes) {
                        if (DebugConfig.isDebug()) {
                            String debugMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + video.toString();
                        }
                        try {
                            // An unparsable showECPM or tier ecpm is swallowed by the empty catch,
                            // which counts as a miss and moves on to the average check.
                            BigDecimal videoShow = new BigDecimal(showECPM);
                            BigDecimal videoRule = new BigDecimal(video.ecpm);
                            if (videoShow.compareTo(videoRule) >= 0) {
                                if (DebugConfig.isDebug()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ex) {
                        }
                        break;
                    }
                }
            }
            if (DebugConfig.isDebug()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // The average check runs after any tier miss, but only when a preload and a stored
            // eCPM list both exist.
            if (currentPreload != null && rewardTestCache.lastRewardVideoEcpms != null) {
                List<String> ecpmsUpdate = Arrays.asList(rewardTestCache.lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int recentTimes = currentPreload.recentTimes;
                if (DebugConfig.isDebug()) {
                    String debugMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmsUpdate.size();
                }
                // When fewer values are stored than recentTimes, the average check is skipped and
                // the method ends with false.
                if (ecpmsUpdate.size() >= recentTimes) {
                    if (DebugConfig.isDebug()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    int ecpmsUpdateSize = ecpmsUpdate.size();
                    // Keeps only the last recentTimes entries. Example: stored 5,6,7,8 with
                    // recentTimes 2 keeps 7,8.
                    if (ecpmsUpdateSize > recentTimes) {
                        ecpmsUpdate = ecpmsUpdate.subList(ecpmsUpdateSize - recentTimes, ecpmsUpdate.size());
                    }
                    BigDecimal totalEcpms = new BigDecimal(0);
                    for (String ecpm : ecpmsUpdate) {
                        // This parse sits outside the try below, so an exception here is not
                        // caught by this method.
                        BigDecimal bigDec = new BigDecimal(ecpm);
                        totalEcpms = totalEcpms.add(bigDec);
                    }
                    try {
                        // divide keeps the sum's scale, so whole-number eCPMs give a whole
                        // average: 7+8=15 over 2 is 7.5, which HALF_UP rounds to 8. A recentTimes
                        // of 0 leaves an empty list, and the resulting divide by zero is caught,
                        // ending in false.
                        BigDecimal avg = totalEcpms.divide(new BigDecimal(ecpmsUpdate.size()), RoundingMode.HALF_UP);
                        BigDecimal multipler = new BigDecimal(currentPreload.beyondPercent);
                        BigDecimal multiplse = new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // threshold = average × beyondPercent × factor. Example: an average of 8
                        // and beyondPercent 1.2 give 9.6 × factor, and a shown eCPM at or above
                        // that passes.
                        BigDecimal threshold = avg.multiply(multipler.multiply(multiplse));

                        if (DebugConfig.isDebug()) {
                            String debugMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold.toString();
                        }
                        BigDecimal videoShow = new BigDecimal(showECPM);
                        if (videoShow.compareTo(threshold) >= 0) {
                            if (DebugConfig.isDebug()) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
