/*
 * Supplies city and channel information through CityInfoSource, taking the city from the UserInfo
 * record held by UserService. getCurrentCity returns that record's current city, or null when
 * UserService has no user info. getPriority and getChannelId both return the fixed value -1
 * whatever context is passed. initWithCallback starts nothing and reports failure to any non-null
 * callback. setApplication only forwards to BaseApplicationHolder.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class CitySdkProvider extends BaseApplicationHolder implements CityInfoSource {
    @Override
    public String getCurrentCity() {
        long currentTimeMillis = System.currentTimeMillis();
        // The registry result is dereferenced directly, so UserService must be registered before
        // this runs; only a null UserInfo is handled.
        UserInfo userInfo = ServiceRegistry.get(UserService.class).getUserInfo();
        if (userInfo != null) {
            String currentCity = userInfo.getCurrentCity();
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171871008L)
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentCity;
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871008L)
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached when there is no user info, so callers must cope with a null city.
        return null;
    }

    @Override
    public int getPriority(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871008L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871008L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initWithCallback(Context context, ResultCallback2<Boolean> callback2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (callback2 != null) {
            // Initialisation never succeeds here: a non-null callback gets onFailure with a
            // decoded message, and a null callback is skipped so nothing is reported at all.
            callback2.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871008L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getChannelId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871008L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }
}
