/*
 * Decides whether an ad placement may be shown, based on per-placement frequency rules that arrive
 * as a JSON array. cacheRules parses the rules into an in-memory map at once and writes the raw
 * JSON to MMKV on a background executor. getRules re-parses the stored JSON lazily while the map
 * is still null. shouldShow looks up a placement's rule and splits its dayAndTimes into a day
 * limit and a count limit. It compares these with the days elapsed since the account's createTime
 * and the count from AdShowCounter, and any missing rule or failure yields false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdFrequencyController {

    /**
     * Null until a parse produces a list. A parse can be skipped when no device identifier exists,
     * or can fail, so getRules keeps retrying from storage on each call while this stays null.
     */
    private Map<String, FrequencyRule> rules = null;
    private final MMKV storage = MmkvManager.defaultMmkv().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdFrequencyController.class.getSimpleName();

    private AdFrequencyController() {
    }

    /**
     * Failures are swallowed, so the in-memory rules can be newer than the persisted copy.
     */
    private void saveRules(String json) {
        try {
            storage.encode(storeKey, json);
        } catch (Exception ignored) {
        }
    }

    /**
     * The holder class is initialised on first access, and JVM class initialisation creates the
     * single instance exactly once, without explicit locking.
     */
    public static AdFrequencyController getInstance() {
        return InstanceHolder.getHeldInstance();
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        private static final AdFrequencyController instance = new AdFrequencyController();

        public static AdFrequencyController getHeldInstance() {
            return instance;
        }
    }

    /**
     * Reads the stored JSON with an empty default. If parsing leaves the map null, the next call
     * reads storage again.
     */
    private Map<String, FrequencyRule> getRules() {
        if (rules == null) {
            parseRules(storage.decodeString(storeKey, ""));
        }
        return rules;
    }


    private void parseRules(String allAdFreJson) {
        // Without a device identifier nothing is touched, so any map from an earlier parse stays
        // in use.
        if (TextUtils.isEmpty(DeviceInfo2.getDeviceIdentifier(AppContext.getApplication()))) {
            return;
        }
        if (allAdFreJson != null) {
            try {
                List<FrequencyRule> allAdRules = JSON.parseArray(allAdFreJson, FrequencyRule.class);
                if (allAdRules != null) {
                    // The previous map is replaced only when the JSON yields a list. A parse
                    // exception leaves the old map in place.
                    rules = new HashMap<>();
                    for (FrequencyRule rule : allAdRules) {
                        String[] ids = rule.splitUserGroups();
                        for (String id : ids) {
                            // A rule is kept if at least one of its user-group ids passes the
                            // check. A later rule for the same adPlacement overwrites an earlier
                            // one, and repeated puts for several passing ids are harmless.
                            if (CodeVerifier.containsCheckDigit(id)) {
                                rules.put(rule.adPlacement, rule);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true only when a rule exists for the placement, the current day is below its day
     * limit, and the count limit is either -1 or not yet exceeded. Every other path, including
     * exceptions, returns false.
     */
    public boolean shouldShow(String adPlacement) {
        String log = StringDecoder.decode(new byte[]{}, new byte[]{});
        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<String, FrequencyRule> rules = getRules();
        if (rules == null) {
            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            log = StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (rules.isEmpty()) {
            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            log = StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (rules.containsKey(adPlacement)) {
            FrequencyRule rule = rules.get(adPlacement);
            if (rule != null) {
                log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                String freqRaw = rule.dayAndTimes;
                try {
                    String reg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // A null dayAndTimes, fewer than two parts, or a non-numeric part throws, and
                    // the catch below turns that into false.
                    String[] dayAndTimesArr = freqRaw.split(reg);
                    int expectedDay = Integer.parseInt(dayAndTimesArr[0]);
                    int expectedCounter = Integer.parseInt(dayAndTimesArr[1]);
                    log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedDay;
                    log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedCounter;

                    UserInfo3 userInfo = ComponentManager.ComponentProvider.getInstance().getAccountComponent().getUserInfo();
                    // With no user info, the day span starts at the current moment rather than at
                    // an account creation time.
                    long loginTime = System.currentTimeMillis();
                    if (userInfo != null) {
                        loginTime = userInfo.createTime;
                    }
                    long currentTime = System.currentTimeMillis();
                    long currentDay = DateUtils2.daysBetweenDates(loginTime, currentTime);

                    log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDay + StringDecoder.decode(new byte[]{}, new byte[]{});

                    long currentCounter;

                    // Example: with dayAndTimes giving day limit 3 and count limit 5, currentDay
                    // 0, 1 and 2 are inside the window. From day 3 onward the result is always
                    // false.
                    if (currentDay < expectedDay) {
                        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDay;
                        // -1 means no limit on the number of shows
                        if (expectedCounter == -1) {
                            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedCounter;
                            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            log = StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        // getShowCount takes no placement, so the same count is compared against
                        // every placement's limit.
                        currentCounter = AdShowCounter.getShowCount();
                        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCounter
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The comparison is inclusive: with a limit of 5, a count of 5 still
                        // returns true, and only 6 or more returns false.
                        if (currentCounter <= expectedCounter) {
                            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedCounter;
                            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            log = StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDay;
                        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        log = StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    } else {
                        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDay;
                        log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        log = StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                } catch (Exception e) {
                    log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    log = StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
            } else {
                log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                log = StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        } else {
            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            log = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            log = StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    /**
     * A fastjson bean whose public fields are filled by name from each array element in
     * parseRules.
     */
    public static class FrequencyRule {
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * A null userGroup gives no ids, so parseRules drops the rule.
         */
        public String[] splitUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return new String[0];
        }

        @JSONField(name = "adPlacement")
        public String adPlacement;

        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;
    }

    /**
     * Null or empty input is ignored, keeping both the current rules and the stored JSON. Parsing
     * runs synchronously so that shouldShow sees new rules immediately, while the save runs on the
     * executor. The raw JSON is saved even when parsing it fails.
     */
    public void cacheRules(String allAdFreJson) {
        if (TextUtils.isEmpty(allAdFreJson)) {
            return;
        }
        parseRules(allAdFreJson);
        ExecutorManager.getInstance().execute(() -> saveRules(allAdFreJson));
    }
}
