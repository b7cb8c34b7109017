/*
 * Reports goods-config analytics events to the Sensors SDK. Each public tracker builds a shared
 * property set, adds an action-specific value and the page entry, and hands the result to one
 * sending method. A JSONException inside a tracker drops that event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class  EventTracker2 {

    /**
     * Extends the base properties from SensorsEventReporter with one fixed entry. When a config is
     * given, it also adds the product id and config id. JSONObject.put replaces existing keys, so
     * these values win over any same-named base key.
     */
    private static JSONObject buildProperties(AdInfo2.Data.GoodsConfig goodsConfig) throws JSONException {
        JSONObject jsonObject = SensorsEventReporter.buildProperties(goodsConfig);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(goodsConfig != null){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.PRODUCT_ID);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodsConfig.configId);
        }
        return jsonObject;
    }

    public static void trackClick(AdInfo2.Data.GoodsConfig goodsConfig, String activityPageEntry) {
        try {
            // The page entry is put before the fixed value here and after it in the other
            // trackers. If the two decoded keys were ever equal, the later put would decide which
            // value is kept.
            JSONObject jsonObject = buildProperties(goodsConfig);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackExposure(AdInfo2.Data.GoodsConfig goodsConfig, String activityPageEntry) {
        try {
            JSONObject jsonObject = buildProperties(goodsConfig);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            trackEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackDisplay(AdInfo2.Data.GoodsConfig goodsConfig, String activityPageEntry) {
        try {
            JSONObject jsonObject = buildProperties(goodsConfig);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);

            trackEvent(jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * Every tracker sends through this one decoded event name on the shared SDK instance. Only the
     * properties tell the actions apart.
     */
    private static void trackEvent(final JSONObject properties) {
        //sdk 上报
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}
