/*
 * Gives subclasses access to the shared AppConfig2 instance held in ServiceRegistry.
 */
package unnamed;

public abstract class BaseAppHolder implements BaseActivity2 {

    // 提供AppHolder属性的外部指向
    public AppConfig2 getAppHolder() {
        long startTime = System.currentTimeMillis();
        // The lookup runs on every call rather than being cached.
        AppConfig2 ret = ServiceRegistry.get(AppConfig2.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
