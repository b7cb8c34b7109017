/*
 * Reports analytics events through the Sensors Data SDK. Each public track method starts from
 * buildBaseProperties, which reads the cached user info from DataCenter. The method then adds a
 * numeric type code (1, 2, 3 or 4, one per method), a fixed key/value string pair and its own
 * arguments. sendToSensors passes the result to SensorsDataAPI.track under the event name taken
 * from IIi1Ill.li1llI1ll. A JSONException in any step is caught and ignored, so that single event
 * is dropped without any log.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策
 */
public class SensorsEventReporter2 {

    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        try {
            JSONObject properties = buildBaseProperties();   // 创建通用属性
            // Type code 4 is used only by this method. The result count is sent as given, zero
            // included.
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 4);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

            // If keywords or source is null, JSONObject.put removes the key instead of storing a
            // null value, so the property is simply absent from the event.
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchSource);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchResultNum);

            sendToSensors(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackTypeOneEvent() {
        try {
            JSONObject properties = buildBaseProperties();    // 创建通用属性

            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 1);

            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

            sendToSensors(properties);
        } catch (JSONException e) {
        }
    }

    // 构建通用属性
    private static JSONObject buildBaseProperties() throws JSONException {
        // With no cached user info this stays empty, and the event carries only the fields its
        // track method adds. Balance and the view-episode count are each added only when their own
        // sub-object is present.
        JSONObject properties = new JSONObject();

        // 从缓存获取用户信息
        UserInfo2 userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();

        // 添加通用数据
        if (userInfo != null) {
            // The ticket count is sent whenever user info exists, unlike the two fields below,
            // which also need their sub-object.
            int totalTickets = userInfo.currMovieTicket;
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), totalTickets);

            UserInfo2.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), balance);
            }

            if (userInfo.userStatisticalData != null) {
                properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        userInfo.userStatisticalData.totalViewEpisode);
            }
        }

        return properties;
    }

    public static void trackSearchEvent(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildBaseProperties();    // 创建通用属性

            // Type code 3. Unlike trackSearchResult, this event carries no result count.
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 3);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchSource);

            sendToSensors(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackTypeTwoEvent() {
        try {
            JSONObject properties = buildBaseProperties();    // 创建通用属性

            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 2);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

            sendToSensors(properties);
        } catch (JSONException e) {
        }
    }


    // 发送事件到神策
    private static void sendToSensors(final JSONObject properties) {
        // The properties object is passed exactly as built. Each track method creates a new one,
        // so no state is shared between events.
        SensorsDataAPI.sharedInstance().track(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), properties);

        // 调试输出
        if (DebugConfig.isDebug()) {
            String tag = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            String log = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }
}
