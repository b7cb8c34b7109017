/*
 * Either an ad record holding its AdInfo2 or an activity record holding a builder with the
 * activity's name; the kind is fixed by the factory that made it. Equality and hashing go by the
 * activity name only for activity records, so a search finds an activity already on the stack
 * while each ad record stays distinct. from copies the name into pageName; sourceTag is left for
 * callers.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * What is on screen, as {@link AdStackManager} stacks it: an ad being shown, or an activity.
 */
public class ActivityRecord {

    private static final int TYPE_AD = 1;
    private static final int TYPE_ACTIVITY = 2;

    /**
     * Set once by a factory; an ad record has no builder and an activity record has no adInfo.
     */
    private final int type;
    public final AdInfo2 adInfo;
    public final ActivityRecordBuilder builder;
    /** The page the record stands for. */
    public String pageName;
    /** Where the ad was asked for. */
    public String sourceTag;

    private ActivityRecord(int type, AdInfo2 adInfo, ActivityRecordBuilder builder) {
        this.type = type;
        this.adInfo = adInfo;
        this.builder = builder;
    }

    public static ActivityRecord fromAdInfo(AdInfo2 adInfo) {
        return new ActivityRecord(TYPE_AD, adInfo, null);
    }

    /**
     * The builder must not be null, since its name is read at once.
     */
    public static ActivityRecord from(ActivityRecordBuilder builder) {
        ActivityRecord record = new ActivityRecord(TYPE_ACTIVITY, null, builder);
        record.pageName = builder.activityName;
        return record;
    }

    public boolean isAdRecord() {
        return type == TYPE_AD;
    }

    public boolean isBuilderType() {
        return type == TYPE_ACTIVITY;
    }

    /** Two activity records of the same activity are the same record; an ad record is only itself. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivityRecord)) {
            return false;
        }
        ActivityRecord other = (ActivityRecord) o;
        // An ad record, or an activity record without a name, equals only itself, through the
        // identity check above.
        return isBuilderType() && other.isBuilderType() && builder != null && other.builder != null
                && builder.activityName != null && builder.activityName.equals(other.builder.activityName);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: records of the same activity hash the same, and every other record
        // uses its identity hash.
        return isBuilderType() && builder != null && builder.activityName != null
                ? builder.activityName.hashCode() : System.identityHashCode(this);
    }

    @NonNull
    @Override
    public String toString() {
        // String.valueOf gives "null" instead of throwing when the field is null.
        return isAdRecord() ? String.valueOf(adInfo) : String.valueOf(pageName);
    }

    /** The activity a record stands for, and the action done on it. */
    public static class ActivityRecordBuilder {

        public String activityName;
        /**
         * Not part of equality: two records of the same activity with different actions are equal.
         */
        public String actionName;
    }
}
