/*
 * Sends analytics events through the SensorsDataAPI singleton. Each public method gets base
 * properties from buildEventProperties, adds its own fields and passes the object to trackEvent; a
 * JSONException while building drops that event without reporting it.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEventHelper {

    /**
     * The debug branch runs only when DebugConfig.isDebug() is true and formats the properties as
     * indented JSON.
     */
    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Activity state value 4 plus three withdrawal fields added on top of the shared base
     * properties.
     */
    public static void trackWithdrawal(int thresholdOrder, double thresholdMoney, int withdrawalOrder) {
        try {
            JSONObject jsonObject = buildEventProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            trackEvent(jsonObject);
        } catch (JSONException e) {

        }
    }

    /**
     * Launch event: base properties only, with activity state value 1.
     */
    public static void trackLaunch() {
        try {
            JSONObject jsonObject = buildEventProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackEvent(jsonObject);
        } catch (JSONException e) {

        }
    }

    /**
     * Always sets the state name and numeric value; viewed-episode count and withdrawal config
     * version are added only when each nested cached object exists, and the cached count only when
     * above zero, so a count of 0 leaves that key out.
     */
    private static JSONObject buildEventProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        DataCenter dataCenter = DataCenter.Companion.getInstance();
        UserInfo2 userInfoByCache = dataCenter.getDramaIndexByCache();
        if (userInfoByCache != null) {
            if (userInfoByCache.userStatisticalData != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfoByCache.userStatisticalData.totalViewEpisode);
            }
            if (userInfoByCache.balanceInfo != null && userInfoByCache.balanceInfo.userWithdrawInfo != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfoByCache.balanceInfo.userWithdrawInfo.configVersion);
            }
        }

        int cachedCount = DataCenter.Companion.getInstance().getCachedCount();
        if (cachedCount > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedCount);
        }
        return jsonObject;
    }


}
