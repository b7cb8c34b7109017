/*
 * Gives EventBus a prebuilt table of subscriber methods, so that it can look up handlers by
 * subscriber class. The static block fills one shared map with SimpleSubscriberInfo entries for
 * MainActivity and SplashScreen, and getSubscriberInfo reads from that map.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // true asks EventBus to check superclasses as well. Each entry pairs a decoded method name
        // with its event type on the main thread; the five-argument entries also set priority 0
        // and sticky delivery.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainSubscriber.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SecondSubscriber.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ThirdSubscriber.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), FourthSubscriber.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), FifthSubscriber.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SixthSubscriber.class, ThreadMode.MAIN, 0, true),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // Keyed by subscriber class, so a second entry for the same class would replace the first.
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not registered in the static block.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
