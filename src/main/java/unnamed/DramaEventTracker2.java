/*
 * Builds analytics events about dramas, popups, ads and ticket balance and reports them through
 * the Sensors Data SDK. Each public track method passes a numeric state code and its decoded label
 * to buildBaseProperties. That method first calls buildDramaProperties to gather drama fields plus
 * cached user and cache statistics from DataCenter, then appends the state, module name, module
 * order and search keywords. The track method adds its own extra fields and hands the object to
 * sendEvent. The class keeps no state of its own, so the methods can be called in any order. A
 * JSONException anywhere while building is caught and dropped before sendEvent runs, so that event
 * is simply not sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several public methods share a state code: 50 is used by trackPopupDetail, trackPopupName and
 * trackPopupPrice, and 51 by trackPopupEcpm, trackPopupButtonClick and trackDramaPopup. Those
 * events differ only in the extra keys they add.
 */
public class DramaEventTracker2 {

    /**
     * Sends state 3 with no extra fields. A null searchKeywords leaves the keyword key out,
     * because Android's JSONObject.put with a null value removes the mapping instead of storing
     * null.
     */
    public static void trackDramaPlay(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(3, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * adEcpmNumber is put as a double, and JSONObject rejects NaN or infinite doubles with
     * JSONException. For example, an ecpm of Double.NaN ends in the catch block and no event is
     * sent.
     */
    public static void trackAdEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject jsonObject = buildBaseProperties(9, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), adEcpmNumber);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Enter and expose events always pass null keywords, so their payload never carries the search
     * keyword key.
     */
    public static void trackDramaEnter(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            sendEvent(buildBaseProperties(1, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem));
        } catch (JSONException e) {
        }
    }

    public static void trackDramaExpose(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            sendEvent(buildBaseProperties(2, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * States 53 and 54 build identical payloads; only the code and its decoded label differ.
     */
    public static void trackDramaState53(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(53, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    public static void trackDramaState54(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(54, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * Both extras are strings; a null price or type just drops that key, and the event is still
     * sent.
     */
    public static void trackFloatingRedpacket(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject jsonObject = buildBaseProperties(7, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), floatingRedpacketType);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Parameter holder for trackPopupDetail. There, popupName and popupButtonType fill the module
     * name and module order slots of the base properties, while popName goes under its own key.
     */
    public static class Track50Data {
        public boolean isFree;
        public String popButton;
        public String popName;
        public int activityCount;
        public DramaItem dramaItem;
        public String popupName;
        public int popupButtonType;
        public String searchKeywords;
    }

    /**
     * Adds popupTag on top of the popup fields for trackDramaPopup.
     */
    public static class Track51Data extends Track50Data {
        public String popupTag;

        /**
         * Copies all eight inherited fields one by one, so a field added to Track50Data must also
         * be copied here or it will be lost. popupTag starts null and must be set after
         * construction; otherwise its key is removed from the payload.
         */
        public Track51Data(Track50Data track50Data) {
            this.dramaItem = track50Data.dramaItem;
            this.popupName = track50Data.popupName;
            this.popupButtonType = track50Data.popupButtonType;
            this.searchKeywords = track50Data.searchKeywords;
            this.popName = track50Data.popName;
            this.popButton = track50Data.popButton;
            this.isFree = track50Data.isFree;
            this.activityCount = track50Data.activityCount;
        }
    }

    /**
     * State 52 plus the caller's quitState string.
     */
    public static void trackDramaQuit(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            JSONObject jsonObject = buildBaseProperties(52, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * track50Data must be non-null: its fields are read before anything else, and only
     * JSONException is caught.
     */
    public static void trackPopupDetail(Track50Data track50Data) {
        try {
            String popupName = track50Data.popupName;
            int popupButtonType = track50Data.popupButtonType;
            String searchKeywords = track50Data.searchKeywords;
            DramaItem dramaItem = track50Data.dramaItem;
            String popName = track50Data.popName;
            String popButton = track50Data.popButton;
            boolean isFree = track50Data.isFree;
            int activityCount = track50Data.activityCount;
            JSONObject jsonObject = buildBaseProperties(50, StringCipher.decode(new byte[]{}, new byte[]{}), popupName, popupButtonType, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popName);
            // popButton is written only when non-empty, so both null and "" omit the key.
            // trackPopupEcpm and trackPopupButtonClick write it unconditionally.
            if (!TextUtils.isEmpty(popButton)) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popButton);
            }
            // isFree and activityCount are always written, so a count of 0 is still sent as 0.
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), isFree);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), activityCount);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * State 50 with only the popup name added. It shares its code with trackPopupDetail but lacks
     * the button, free flag and count keys.
     */
    public static void trackPopupName(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        try {
            JSONObject jsonObject = buildBaseProperties(50, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * ecpm arrives as a String here, so it skips the NaN check that applies to the double in
     * trackAdEcpm.
     */
    public static void trackPopupPrice(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String ecpm) {
        try {
            JSONObject jsonObject = buildBaseProperties(50, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * State 51 with name, button and ecpm. An empty popButton is stored as "", while a null one
     * removes the key.
     */
    public static void trackPopupEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton, String ecpm) {
        try {
            JSONObject jsonObject = buildBaseProperties(51, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popButton);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Same shape as trackPopupEcpm, but without the ecpm key.
     */
    public static void trackPopupButtonClick(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton) {
        try {
            JSONObject jsonObject = buildBaseProperties(51, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * viewTime is stored as a long exactly as given; no conversion happens here.
     */
    public static void trackViewDuration(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        try {
            JSONObject jsonObject = buildBaseProperties(4, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * States 58, 57, 56 and 59 in the next four methods all send only the base properties.
     */
    public static void trackDramaShare(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(58, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    public static void trackDramaStage(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(57, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    public static void trackDramaRecommend(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(56, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    public static void trackDramaReward(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(59, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * Same field handling as trackPopupDetail under state 51, plus popupTag; track51Data must be
     * non-null for the same reason.
     */
    public static void trackDramaPopup(Track51Data track51Data) {
        try {
            String popupName = track51Data.popupName;
            int popupButtonType = track51Data.popupButtonType;
            String searchKeywords = track51Data.searchKeywords;
            DramaItem dramaItem = track51Data.dramaItem;
            String popName = track51Data.popName;
            String popButton = track51Data.popButton;
            boolean isFree = track51Data.isFree;
            int activityCount = track51Data.activityCount;
            String popupTag = track51Data.popupTag;
            JSONObject jsonObject = buildBaseProperties(51, StringCipher.decode(new byte[]{}, new byte[]{}), popupName, popupButtonType, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popupTag);
            if (!TextUtils.isEmpty(popButton)) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), popButton);
            }
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), isFree);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), activityCount);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Unlike the other methods, dramaItem must be non-null here, because localIndex is read
     * directly. buildDramaProperties tolerates null, but this line does not, and only
     * JSONException is caught.
     */
    public static void trackDramaFavorite(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject jsonObject = buildBaseProperties(5, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.localIndex);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackDramaLoad(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            sendEvent(buildBaseProperties(8, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * Each balance field uses -1 as "not set" and is skipped in that case. Example: count 3, price
     * -1.0, timestamp 0 writes count and timestamp and omits price. A null bean sends only the
     * base properties.
     */
    public static void trackTicketBalance(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, MovieTicketBalanceBean movieTicketBalanceBean) {
        try {
            JSONObject jsonObject = buildBaseProperties(6, StringCipher.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            if (movieTicketBalanceBean != null) {
                if (movieTicketBalanceBean.getTicketCount() != -1) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.getTicketCount());
                }
                if (movieTicketBalanceBean.getTicketPrice() != -1.0) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.getTicketPrice());
                }
                if (movieTicketBalanceBean.getTicketTimestamp() != -1L) {
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.getTicketTimestamp());
                }
            }
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 短剧及用户的公共属性
     */
    private static JSONObject buildDramaProperties(DramaItem dramaItem) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // With a null dramaItem the result is an empty object, so the cached user fields, drama
        // level and cached count are skipped too, not just the drama fields.
        if (dramaItem == null) {
            return jsonObject;
        }
        // The drama code is converted with String.valueOf, so it is always sent as a string.
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaCode()));
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaType());
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaTag());
        // Subtitle is added only when gzdpDrama is present.
        if (dramaItem.gzdpDrama != null) {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.getSubtitle());
        }
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.getProgressNo());
        // All three checks compare the same int, so at most one matches. A dramaSourceType outside
        // 1 to 3 adds no source key at all.
        if (dramaItem.dramaSourceType == 1) {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.dramaSourceType == 2) {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.dramaSourceType == 3) {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        DataCenter.Companion companion = DataCenter.Companion;
        // User data comes from DataCenter's cache rather than a fresh request. When the cache is
        // empty, every user-derived key in the block below is skipped.
        UserInfo2 userInfo = companion.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            int movieTicket = userInfo.currMovieTicket;
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), movieTicket);
            UserInfo2.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                // The balance is sent as the string returned by DecimalMath.formatWithPattern, not
                // as the raw double.
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), DecimalMath.formatWithPattern(balance));
            }
            // The episode totals need userStatisticalData; when it is null these two keys are
            // omitted, but the rest of the user block still runs.
            if (userInfo.userStatisticalData != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalViewEpisode);
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalFinishViewEpisode);
            }
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), userInfo.userExp);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), userInfo.userLevel);
            // Finished-episode count and highest finished episode come from dramaItem, yet they
            // are written only when cached user info exists.
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.countFinishedEpisodes());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), dramaItem.getMaxFinishedEpisodeNo());
            String localLabel = dramaItem.localLabel;
            if (!TextUtils.isEmpty(localLabel)) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), localLabel);
            }
        }
        // The drama level is added only when positive; 0 or negative values leave the key out.
        int level = companion.getInstance().getLevelOfDrama(dramaItem);
        if (level > 0) {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), level);
        }
        // The cached count follows the same rule: for example 0 is omitted and 4 is sent as 4.
        int cachedCount = companion.getInstance().getCachedCount();
        if (cachedCount > 0) {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), cachedCount);
        }
        return jsonObject;
    }

    /**
     * 公共属性加上活动状态和模块信息
     */
    private static JSONObject buildBaseProperties(int activityStateValue, String activityState, String moduleName, int moduleOrder, String searchKeywords, DramaItem dramaItem) throws JSONException {
        // The drama and user properties go in first and the five base keys after them, so any base
        // key with the same name as a drama key overwrites it.
        JSONObject jsonObject = buildDramaProperties(dramaItem);
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), activityState);
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), activityStateValue);
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), moduleName);
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), moduleOrder);
        // A null searchKeywords removes the key rather than sending a JSON null.
        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return jsonObject;
    }

    private static void sendEvent(final JSONObject jsonObject) {
        // Every tracker funnels into this single track call with the same event name, so events
        // are told apart only by the state code and label fields. The call happens whether or not
        // debug mode is on.
        SensorsDataAPI.sharedInstance().track(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
        if (DebugConfig.isDebugEnabled()) {
            StringCipher.decode(new byte[]{}, new byte[]{});
            String item = StringCipher.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }
    }
}
