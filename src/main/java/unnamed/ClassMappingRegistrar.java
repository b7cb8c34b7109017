/*
 * Fills ServiceRegistry with five fixed pairs, each keyed by the canonical name of one class and
 * pointing at another class. registerAll runs them in order through mapClass.
 */
package unnamed;

public class ClassMappingRegistrar {

    private static void mapClass(Class<?> from, Class<?> to) {
        long injectedTraceTs2 = System.currentTimeMillis();
        // 获取类的名称
        String fromName = from.getCanonicalName();
        // Its result is discarded; only fromName is used as the key.
        to.getCanonicalName();

        // getCanonicalName returns null for local or anonymous classes, so such a class would be
        // passed here with a null key.
        ServiceRegistry.register(fromName, to);
        long injectedTraceTs3 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs3 - injectedTraceTs2;
        if (injectedTraceMs > 1716171870554L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void registerAll() {
        long injectedTraceTs4 = System.currentTimeMillis();
        mapClass(AuthApi.class, AlipayAuthManager.class);
        mapClass(InnerBuyConfig.class, BillingService.class);
        mapClass(SdkConstants.class, AdApplication.class);
        mapClass(AdLifecycle.class, AdLauncher.class);
        mapClass(WxAuthPayService.class, WxAuthPayHandler.class);
        long injectedTraceTs9 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs9 - injectedTraceTs4;
        if (injectedTraceMs > 1716171870554L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
