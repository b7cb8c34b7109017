/*
 * Assembles analytics event properties and sends them through the Sensors Data SDK. Each public
 * report method starts with buildProperties. That method fills goods, payment and merchant fields
 * when a MemberGoods is given, then adds the usage count. The report method then stamps its own
 * numeric code and a second value, adds the optional page entry (and, for code 4, the supplier
 * detail), and passes the object to trackEvent. A JSONException anywhere in that chain leaves the
 * method before tracking, so the event is dropped without any report.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventReporter {
    /**
     * Key under which putPageEntry stores the page entry; it is decoded once when the class loads,
     * and being public lets outside callers read the same key.
     */
    public static final String pageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passes null to buildProperties, so apart from the fields added here the properties hold only
     * the usage count.
     */
    public static void reportGoodsEvent1(String activityPageEntry) {
        try {
            JSONObject object = buildProperties(null);
            // Each report method writes a distinct integer under this key: 1 to 4 for the goods
            // events, and 51, 53, 54 and 55 for the others.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(object, activityPageEntry);
            // Tracking comes last so the SDK receives the object only after every field is in
            // place.
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports code 4 with the goods fields, and is the only method that also attaches the supplier
     * return detail, which is skipped when null or empty.
     */
    public static void reportGoodsEvent4(String activityPageEntry, UserInfo2.MemberInfo.MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            JSONObject object = buildProperties(goodConfig);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(object, activityPageEntry);
            putSupplierReturnDetail(object, supplierReturnDetail);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports code 3; the properties carry the goods fields from goodConfig, or only the usage
     * count when goodConfig is null.
     */
    public static void reportGoodsEvent3(String activityPageEntry, UserInfo2.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject object = buildProperties(goodConfig);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(object, activityPageEntry);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports code 2, built the same way as code 3.
     */
    public static void reportGoodsEvent2(String activityPageEntry, UserInfo2.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject object = buildProperties(goodConfig);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(object, activityPageEntry);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports code 54. popName and popButton are put as given, and org.json removes a key whose
     * value is null, so a null name or button leaves that field out.
     */
    public static void reportPopupButtonClick(String activityPageEntry, String popName, String popButton) {
        try {
            JSONObject object = buildProperties(null);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            putPageEntry(object, activityPageEntry);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports code 53 and carries only the pop name beyond the page entry.
     */
    public static void reportPopupExpose(String activityPageEntry, String popName) {
        try {
            JSONObject object = buildProperties(null);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putPageEntry(object, activityPageEntry);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Codes 51 and 55 carry no goods and no fields beyond the page entry.
     */
    public static void reportEvent51(String activityPageEntry) {
        try {
            JSONObject object = buildProperties(null);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(object, activityPageEntry);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    public static void reportEvent55(String activityPageEntry) {
        try {
            JSONObject object = buildProperties(null);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(object, activityPageEntry);
            trackEvent(object);
        } catch (JSONException e) {
        }
    }

    /**
     * Adds the page entry only when it is non-empty, so a blank entry never creates the key.
     */
    private static void putPageEntry(JSONObject properties, String activityPageEntry) throws JSONException {
        if (properties != null && !TextUtils.isEmpty(activityPageEntry)) {
            properties.put(pageEntryKey, activityPageEntry);
        }
    }

    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties != null && !TextUtils.isEmpty(supplierReturnDetail)) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
        }
    }

    /**
     * Public, and accepts null; with null it returns an object holding only the usage count.
     */
    public static JSONObject buildProperties(UserInfo2.MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject result = new JSONObject();
        if (goodConfig != null) {
            // Numeric strings are parsed as BigDecimal so their exact decimal value is sent. A
            // value that fails to parse is logged and its key left out, while the rest of the
            // object is still built.
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                try {
                    BigDecimal decimal = new BigDecimal(goodConfig.firstPrice);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), decimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            double goodsUnit;
            // Period type 2 divides firstPeriod by 24, rounded half-up to two places: 36 becomes
            // 1.50 and 1 becomes 0.04. Any other type sends firstPeriod unchanged.
            if (goodConfig.firstPeriodType == 2) {
                try {
                    BigDecimal bigDecimal = new BigDecimal(goodConfig.firstPeriod);
                    BigDecimal hourCov = new BigDecimal(24);
                    goodsUnit = bigDecimal.divide(hourCov, 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    goodsUnit = 0;
                }
            } else {
                goodsUnit = goodConfig.firstPeriod;
            }

            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodsUnit);
            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    BigDecimal decimal = new BigDecimal(goodConfig.unitPrice);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), decimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    BigDecimal decimal = new BigDecimal(goodConfig.timeliness);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), decimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Pay times are read from the shared DataCenter user state at the moment of reporting,
            // and the field is omitted when no user info is loaded.
            UserInfo2.MemberInfo.UserMemberInfo userMemberInfo = DataCenter.Companion.getInstance().getUserInfoStatus();
            if (userMemberInfo != null) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMemberInfo.payTimes);
            }
            // commodityName is put even when null; org.json then removes the key instead of
            // storing a null.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityName);
            // Merchant id and subject name are added only when non-empty.
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.mchid);
            }
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.merchantSubjectName);
            }
        }
        // This sits outside the goodConfig check, so every object built here carries the usage
        // count.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs2.instance.getUsageCount());
        return result;
    }

    private static void trackEvent(final JSONObject properties) {
        // Sends the properties under one event name; what tells the events apart is the code field
        // each caller sets.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
