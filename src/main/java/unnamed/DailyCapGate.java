/*
 * Remembers, for the current day, the strategy keys whose events matched a fixed type code and
 * tag, and then answers report queries for those keys at random. configure must run first with a
 * non-empty position list. Until then, recordEvent ignores everything and shouldReport returns 0.
 * recordEvent adds a key on a matching event and removes it on any other event of the expected ad
 * type. shouldReport returns 5 with chance percent in 100 only for a remembered key at an allowed
 * position with neither flag set. Both paths call resetIfNewDay before touching the key set, which
 * is a plain field with no synchronization.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天记录策略ID，并按概率给出判定结果的检测器
 */
public class DailyCapGate implements StrategyReporter {
    /**
     * This field is compared with recordEvent's adTypeCode parameter, which shadows it, so that
     * comparison must keep the this prefix.
     */
    private final int adTypeCode = 20001;  // 期望的类型码
    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});  // 预期标签
    /**
     * This is a chance out of 100 tested against nextInt(100), which yields 0 to 99. So 0 never
     * hits and 100 or more always hits.
     */
    private int percent;  // 概率

    /**
     * -1 marks that no day has been seen yet.
     */
    private int lastDay = -1;//保存上次日期
    private Set<String> shownKeys = new HashSet<>();//当天记录的策略ID

    private boolean enabled = false;// 默认不启用

    private List<String> allowedPositions;  // 允许的位置列表

    /**
     * 检查是否是新的一天，是则清空记录
     */
    private void resetIfNewDay() {
        long t = System.currentTimeMillis();
        // Calendar.DATE is the day of the month, so a day change is detected by comparing
        // day-of-month values. For example, a last value of 14 and a current value of 15 clear the
        // set.
        int today = Calendar.getInstance().get(Calendar.DATE);
        // On the first call the day is only recorded; the set is still empty, so there is nothing
        // to clear.
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownKeys.clear();
            lastDay = today;
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870776L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 规范化键名
     * @param key 键名
     * @return 规范化后的键名
     */
    private String normalizeKey(String key) {
        // Recording, removal and lookup all go through this method, so any change to key handling
        // here affects all three the same way.
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1716171870776L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * 接收打点
     * @param scene 附加信息
     * @param key 策略ID
     * @param adType 广告类型
     * @param adTypeCode 类型码
     * @param str 标签
     */
    @Override
    public void recordEvent(String scene, String key, String adType, int adTypeCode, String str) {
        long t = System.currentTimeMillis();
        if (!enabled) {
            t = System.currentTimeMillis() - t;
            if (t > 1716171870776L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Events of another ad type neither add nor remove keys.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            t = System.currentTimeMillis() - t;
            if (t > 1716171870776L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetIfNewDay();  // 检查是否是新的一天
        if (this.adTypeCode == adTypeCode && expectedTag.equals(str)) {
            // 类型码与标签都符合时记录该策略ID
            if (shownKeys.add(normalizeKey(key))) {
                AdEventDispatcher.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "   " + scene);
            }
        } else if (shownKeys.remove(normalizeKey(key))) {
            // 否则移除该策略ID
            AdEventDispatcher.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "   " + scene + adTypeCode + "  " + str);
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870776L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置概率和允许的位置
     * @param percent                 随机概率
     * @param positions               允许的位置列表
     */
    public void configure(int percent, List<String> positions) {
        long t = System.currentTimeMillis();
        this.percent = percent;
        this.allowedPositions = positions;
        // A null or empty list disables the gate. A later call with an empty list turns it off but
        // keeps the keys already recorded for today.
        this.enabled = (positions != null && positions.size() > 0);
        String pzStr = (positions != null) ? positions.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        AdEventDispatcher.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + percent
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + pzStr
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        t = System.currentTimeMillis() - t;
        if (t > 1716171870775L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failures are ignored and leave the recorded keys untouched.
     */
    @Override
    public void recordFailure(String key, String sxssp, String adType) {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1716171870776L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否命中
     * @param key 策略ID
     * @param adType 广告类型
     * @param position 位置
     * @param clicked 标志一
     * @param shown 标志二
     * @return 命中时返回 5，否则返回 0
     */
    @Override
    public int shouldReport(String key, String adType, String position, boolean clicked, boolean shown) {
        long t = System.currentTimeMillis();
        if (!enabled) {
            t = System.currentTimeMillis() - t;
            if (t > 1716171870776L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            t = System.currentTimeMillis() - t;
            if (t > 1716171870776L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 任一标志为 true 时直接返回 0
        if (clicked || shown) {
            t = System.currentTimeMillis() - t;
            if (t > 1716171870776L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 位置为空或不在允许的列表中，直接返回 0
        if (TextUtils.isEmpty(position) || allowedPositions == null || !allowedPositions.contains(position)) {
            t = System.currentTimeMillis() - t;
            if (t > 1716171870776L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        resetIfNewDay();  // 检查是否是新的一天
        // Only keys recorded since the last day change can hit. With percent 30, draws 0 to 29
        // return 5, which is 30 of 100 possible values.
        if (shownKeys.contains(normalizeKey(key))) {
            if (new Random().nextInt(100) < percent) {
                // 按概率命中
                AdEventDispatcher.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                t = System.currentTimeMillis() - t;
                if (t > 1716171870776L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // 概率未命中
                AdEventDispatcher.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870776L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An unknown key, or a remembered key whose draw missed, both end here with 0.
        return 0;
    }
}
