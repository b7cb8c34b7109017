/*
 * Source of the user's city data. Implementations supply the four abstract methods, and the three
 * defaults only forward to them under other names, so overriding getPriority, for example, also
 * changes getCityId.
 */
package unnamed;

import android.content.Context;

/**
 * The user's city, as the city service knows it. The callers' other names for the same calls are
 * the default methods at the end.
 */
public interface CityInfoSource extends ApplicationProvider {

    String getCurrentCity();

    int getPriority(Context context);

    void initWithCallback(Context context, ResultCallback2<Boolean> callback);

    int getChannelId(Context context);

    default String getCityInfo() {
        return getCurrentCity();
    }

    /** The id of the city the user is in; -1 when unknown. */
    default int getCityId(Context context) {
        return getPriority(context);
    }

    /** The id of the user's home city; -1 when unknown. */
    default int started(Context context) {
        return getChannelId(context);
    }
}
