/*
 * Lazily creates one shared BaseActivity2 on the first get() call, using double-checked locking on
 * a volatile field with BaseActivity2.class as the lock.
 */
package unnamed;

public class ProviderHolder {

    private static volatile BaseActivity2 instance;

    public static BaseActivity2 get() {
        long start = System.currentTimeMillis();
        // If initInstance throws an Error rather than an Exception, instance stays null and the
        // next get() tries again.
        if (instance == null) {
            synchronized (BaseActivity2.class) {
                if (instance == null) {
                    initInstance();
                }
            }
        }
        BaseActivity2 __r = instance;
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870540L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    private static void initInstance() {
        long start = System.currentTimeMillis();
        AppConfig2 appConfig = ServiceRegistry.get(AppConfig2.class);
        // An EventLogListener stands in when the config is disabled or names no class. The same
        // fallback covers any Exception from reflective construction, which needs an accessible
        // no-arg constructor.
        if (appConfig.isDisabled() || appConfig.getActivityClass() == null) {
            instance = new EventLogListener();
        } else {
            Class<? extends BaseActivity2> mClass = appConfig.getActivityClass();
            try {
                instance = mClass.newInstance();
            } catch (Exception e) {
                instance = new EventLogListener();
            }
        }
        long __timelog_end = System.currentTimeMillis() - start;
        if (__timelog_end > 1716171870540L)
            System.out.println(__timelog_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
