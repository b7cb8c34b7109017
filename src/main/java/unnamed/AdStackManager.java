/*
 * Keeps a process-wide stack of ActivityRecord entries with the most recently pushed record on
 * top, and reports that top record to analytics. Callers push records as screens open and pop or
 * remove them as they close. push admits only ad records of certain source types or builder-type
 * records, and remove never drops the last remaining record. reportImpression reads the current
 * top through peek, so what it sends depends on the order of earlier push, pop and remove calls.
 * Each successful change to the stack is followed by logStack.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.util.LinkedList;

public class AdStackManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Ordered top first: push and pop work at the head of the list and peek reads the head, so the
     * list behaves as a last-in, first-out stack.
     */
    private final LinkedList<ActivityRecord> items = new LinkedList<>();

    /**
     * Runs after each change. It returns early when the stack is empty or the top record has
     * neither ad info nor a builder, and does nothing outside debug mode. Otherwise it builds text
     * of the whole stack and of the top record.
     */
    private void logStack() {
        ActivityRecord top = peek();
        if (top != null) {
            if (!top.isAdRecord() || top.adInfo == null) {
                if (!top.isBuilderType() || top.builder == null) {
                    return;
                } else {
                    if (AppBootstrap2.isDebugMode()) {
                        String stackText = StringDecoder.decode(new byte[]{}, new byte[]{}) + items.toString();
                        String topText = StringDecoder.decode(new byte[]{}, new byte[]{}) + top;
                    } else {
                        return;
                    }
                }
            } else {
                if (AppBootstrap2.isDebugMode()) {
                    String stackText = StringDecoder.decode(new byte[]{}, new byte[]{}) + items.toString();
                    String topText = StringDecoder.decode(new byte[]{}, new byte[]{}) + top;
                }

            }
        }
    }

    /**
     * Holder-class idiom: the JVM creates instance once, thread-safely, when InstanceHolder is
     * first initialized, which happens on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final AdStackManager instance = new AdStackManager();

        private InstanceHolder() {

        }

        public static AdStackManager get() {
            return instance;
        }
    }

    public static AdStackManager getInstance() {
        return InstanceHolder.get();
    }

    public void pop() {
        if (items.isEmpty()) {
            return;
        }
        // LinkedList.pop removes the head, which is the record pushed most recently; the emptiness
        // check above avoids the NoSuchElementException pop throws on an empty list.
        items.pop();
        logStack();
    }

    public void remove(ActivityRecord record) {
        if (items.isEmpty()) {
            return;
        }
        // A stack holding exactly one record is left untouched, even when that record is the one
        // asked for, so remove can never empty the stack; only pop can.
        if (items.size() == 1) {
            return;
        }
        // Removes the first occurrence found by equals, wherever it sits in the stack; a record
        // that is not present leaves the list unchanged, but logStack still runs.
        items.remove(record);
        logStack();
    }

    public ActivityRecord peek() {
        if (items.isEmpty()) {
            return null;
        }
        return items.peek();
    }

    public void reportImpression() {
        // Nothing is sent unless both this app config switch and the SettingsManager option
        // checked below are on.
        if (!ComponentManager.Companion.getInstance().getAppConfig().isReportEnabled()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ActivityRecord record = peek();
        if (record == null) {
            return;
        }
        // Ad records are sent as an event with platform, slot and page names, and builder records
        // as an action with the builder's action name; a record that is neither is ignored.
        if (record.isAdRecord()) {
            AdInfo2 adInfo = record.adInfo;
            if (adInfo == null || !SettingsManager.getInstance().isOptionEnabled()) {
                return;
            } else {
                AnalyticsTracker.trackEvent(adInfo.getPlatformName(), adInfo.getSlotName(), record.pageName);
            }
        } else if (record.isBuilderType()) {
            ActivityRecord.ActivityRecordBuilder activityRecorder = record.builder;
            if (activityRecorder == null || !SettingsManager.getInstance().isOptionEnabled()) {
                return;
            } else {
                AnalyticsTracker.trackAction(activityRecorder.actionName, record.pageName);
            }
        }
    }

    public void push(ActivityRecord record) {
        // Ad records are kept only for reward video, full video, interaction and splash source
        // types, and any other type is dropped without logging. An ad record whose adInfo is null
        // falls through to the builder check below.
        if (record.isAdRecord() && record.adInfo != null) {
            AInfoAdSourceType sourceType = record.adInfo.getSourceType();
            if (sourceType != AInfoAdSourceType.REWARD_VIDEO && sourceType != AInfoAdSourceType.FULL_VIDEO
                    && sourceType != AInfoAdSourceType.INTERACTION && sourceType != AInfoAdSourceType.SPLASH) {
                return;
            }

            items.push(record);
            logStack();
            return;
        }
        // A record matching neither branch is ignored and the stack stays as it was.
        if (record.isBuilderType() && record.builder != null) {
            items.push(record);
            logStack();
        }
    }

    private AdStackManager() {
    }

}
