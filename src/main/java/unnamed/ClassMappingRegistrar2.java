/*
 * Binds four interface types to implementation classes in ServiceRegistry, keyed by each
 * interface's canonical name.
 */
package unnamed;

/**
 * 注册
 */
public class ClassMappingRegistrar2 {

    private static void registerMapping(Class<?> interfaceClass, Class<?> implClass) {
        // Canonical name is null for anonymous or local classes; each type registered here is a
        // named class.
        String interfaceName = interfaceClass.getCanonicalName();
        ServiceRegistry.register(interfaceName, implClass);
    }

    public static void registerAll() {

        registerMapping(AppConfig2.class, AppInfoProvider.class);
        registerMapping(CityInfoSource.class, CitySdkProvider.class);
        registerMapping(AdCallbacks.class, TimedAdBridge.class);
        registerMapping(UserService.class, UserInfoService.class);

    }
}
