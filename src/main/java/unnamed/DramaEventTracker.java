/*
 * Builds analytics events as JSON objects and sends each one through SensorsDataAPI. Every public
 * track method calls createEventJson with a numeric state code and a label, optionally adds drama
 * fields through attachDramaItem and its own extra fields, then passes the object to sendEvent.
 * createEventJson also adds a settings flag, the cached account balance and the cached count from
 * DataCenter. Red-packet events are held back until markReadyAndFlush sets pageReady, and
 * resetState clears that gate so buffering applies again. The three static fields are shared by
 * all callers.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧事件追踪管理器
 * 统一处理短剧播放过程中的各种事件埋点
 */
public class DramaEventTracker {
    
    // 页面准备状态标志
    private static AtomicBoolean pageReady = new AtomicBoolean(false);
    // 待发送红包标志
    private static AtomicBoolean redpacketPending = new AtomicBoolean(false);
    // 待发送红包金额
    private static double pendingRedpacketPrice = 0.0;
    
    /**
     * 页面准备就绪，上报事件并发送暂存的红包事件
     */
    public static void markReadyAndFlush() {
        // The ready event (code 1) is sent before pageReady is set, so it always precedes any
        // flushed red-packet event; a JSONException only drops this event, and the page is still
        // marked ready.
        try {
            JSONObject eventJson = createEventJson(
                1,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
        
        // Setting ready before the pending check lets the flushed call below pass the gate in
        // trackRedpacket instead of being buffered again.
        pageReady.set(true);
        
        // 处理待发送的红包
        if (redpacketPending.compareAndSet(true, false)) {
            // compareAndSet clears the pending flag in one step, so only one caller flushes it;
            // the stored amount is just the latest one, e.g. calls with 0.5 then 1.2 before ready
            // produce a single event carrying 1.2.
            trackRedpacket(pendingRedpacketPrice);
        }
    }
    
    /**
     * 上报会话开始
     */
    public static void trackSessionStart() {
        // Sends state code 2; as in every tracker here, a JSONException while building skips the
        // send with no other effect.
        try {
            JSONObject eventJson = createEventJson(
                2,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报会话结束
     */
    public static void trackSessionEnd() {
        // State code 13, with no fields beyond the base ones.
        try {
            JSONObject eventJson = createEventJson(
                13,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报会话恢复
     */
    public static void trackSessionResume() {
        // State code 14, with no fields beyond the base ones.
        try {
            JSONObject eventJson = createEventJson(
                14,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报状态事件（类型 11）
     */
    public static void trackActivityState() {
        // State code 11, with no fields beyond the base ones.
        try {
            JSONObject eventJson = createEventJson(
                11,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报带短剧信息的状态事件（类型 5）
     */
    public static void trackDramaState(DramaItem dramaItem) {
        try {
            // attachDramaItem returns the same object it received, so this chained call sends the
            // base event with drama code and title added; a null dramaItem sends the base event
            // only.
            sendEvent(attachDramaItem(createEventJson(
                5,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            ), dramaItem));
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报短剧播放事件
     */
    public static void trackDramaEvent(DramaItem dramaItem) {
        try {
            // State code 3; attachDramaItem changes eventJson in place, so its return value is not
            // needed here.
            JSONObject eventJson = createEventJson(
                3,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            attachDramaItem(eventJson, dramaItem);
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }      
      
    
    /**
     * 上报红包事件，页面未就绪时先暂存
     */
    public static void trackRedpacket(double redpacketPrice) {

        // Before markReadyAndFlush has run, only the amount is stored and nothing is sent;
        // repeated calls overwrite it, so at most one red-packet event is pending.
        if (!pageReady.get()) {
            pendingRedpacketPrice = redpacketPrice;
            redpacketPending.set(true);
            return;
        }
        
        try {
            // State code 4, with the amount added under an extra key after the base fields.
            JSONObject eventJson = createEventJson(
                4,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    
    /**
     * 上报广告关闭事件，包含时长
     * @param adposId 广告位 ID
     * @param adCloseState 广告关闭状态
     * @param actionTimeMiss 时长
     */
    public static void trackAdCloseWithTime(String adposId, String adCloseState, long actionTimeMiss) {
        try {
            // State code 12, shared with trackAdClose; this variant adds a duration field on top
            // of the ad position and close state.
            JSONObject eventJson = createEventJson(
                12,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            // The long duration is turned into a string and passed to DecimalMath.divideString
            // with a decoded second operand and 1 as the third argument, and the formatted result
            // is stored as the value.
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatString(DecimalMath.divideString(String.valueOf(actionTimeMiss), 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1)));
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报广告关闭事件（不含时长）
     */
    public static void trackAdClose(String adposId, String adCloseState) {
        try {
            // Same code 12 as trackAdCloseWithTime, so both close events share a code and differ
            // only by the presence of the duration field.
            JSONObject eventJson = createEventJson(
                12,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报自定义弹窗展示事件
     * @param popName 弹窗名称
     * @param dramaItem 短剧信息
     */
    public static void trackPopupShow(String popName, DramaItem dramaItem) {
        try {
            // State code 50; drama fields are added before the popup name, and reassigning from
            // attachDramaItem keeps the same object.
            JSONObject eventJson = createEventJson(
                50,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            eventJson = attachDramaItem(eventJson, dramaItem);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 上报自定义弹窗按钮点击事件
     * @param popName 弹窗名称
     * @param popButton 按钮名称
     * @param dramaItem 短剧信息
     */
    public static void trackPopupButtonClick(String popName, String popButton, DramaItem dramaItem) {
        try {
            // State code 51; like the popup-show event, but it also records the button name.
            JSONObject eventJson = createEventJson(
                51,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            eventJson = attachDramaItem(eventJson, dramaItem);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(eventJson);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 创建基础事件 JSON
     */
    private static JSONObject createEventJson(int activityStateValue, String activityState) throws JSONException {
        // The label and the numeric code are always present; the flag from SettingsManager is
        // added on every event.
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsManager.getInstance().isValueNotDefault());
        // 添加账户金额
        UserInfo2 userIndexInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();
        // The balance is added only when both the cached user info and its balanceInfo are
        // non-null; otherwise the key is omitted rather than set to zero.
        if (userIndexInfo != null && userIndexInfo.balanceInfo != null) {
            double accountMoney = userIndexInfo.balanceInfo.balance;
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountMoney);
        }
        // 添加缓存数量（大于 0 时）
        int remainingCount = DataCenter.Companion.getInstance().getCachedCount();
        // A count of zero or below leaves the key out, so receivers see the field only for
        // positive counts, e.g. 3 is sent and 0 is not.
        if (remainingCount > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remainingCount);
        }
        return json;
    }
    
    /**
     * 附加短剧信息
     */
    private static JSONObject attachDramaItem(JSONObject json, DramaItem dramaItem) throws JSONException {
        // If either argument is null the object is returned unchanged; the drama code goes through
        // String.valueOf, so it is always stored as text.
        if (dramaItem != null && json != null) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaCode()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getTitle());
        }
        return json;
    }
    
    /**
     * 发送事件
     */
    private static void sendEvent(final JSONObject eventJson) {
        // 发送到神策数据分析
        SensorsDataAPI.sharedInstance().track(
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            eventJson
        );
        
        // Debug模式下格式化事件内容
        if (DebugConfig.isDebug()) {
            String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String formattedJson = StringDecoder.decode(new byte[]{}, new byte[]{})
                + JsonUtils.formatJson(eventJson.toString());
        }
    }

    /**
     * 重置所有状态
     */
    public static void resetState() {
        // Clearing both flags and the amount makes the next trackRedpacket call buffer again until
        // markReadyAndFlush runs.
        pageReady.set(false);
        redpacketPending.set(false);
        pendingRedpacketPrice = 0.0;
    }
}
