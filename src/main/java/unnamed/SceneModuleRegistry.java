/*
 * When the class is first used, it builds a map from interface canonical names to SdkProvider
 * instances created by reflection, so a module appears only if a matching implementation class can
 * be loaded. registerModule first tries a decoded implementation name, then falls back to the
 * interface name plus a decoded suffix, and leaves the key out when both attempts fail. getModule
 * looks a provider up by the requested class's canonical name, and initModules calls init on each
 * registered provider.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Map;

/**
 * 模块注册表
 *
 */
public final class SceneModuleRegistry {
    /**
     * Keys are canonical interface names; registerModule stores only non-null providers.
     */
    private static final Map<String, SdkProvider> modules = new Hashtable<>();

    static {
        // These run once, before any getModule or initModules call can proceed, and a missing
        // implementation just leaves that key absent.
        registerModule(ContentManager.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentAdapterContract.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoaderFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentAd.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentFeature.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLauncher.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null for an unregistered module; the unchecked cast is erased, so a provider of the
     * wrong type fails with ClassCastException at the caller's assignment, not here.
     */
    public static <T extends SdkProvider> T getModule(Class<T> clazz) {
        long t1 = System.currentTimeMillis();
        T result = (T) modules.get(clazz.getCanonicalName());
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876735L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Hashtable iteration order is unspecified, so providers are not initialised in registration
     * order.
     */
    public static void initModules(Application application, AdConfig5 config) {
        long t1 = System.currentTimeMillis();
        for (Map.Entry<String, SdkProvider> entry : modules.entrySet()) {
            SdkProvider module = entry.getValue();
            if (module != null) {
                module.init(application, config);
            }
        }
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876735L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both attempts need a class with an accessible no-arg constructor that is an SdkProvider; any
     * Exception sends the first attempt to the fallback, but Errors such as NoClassDefFoundError
     * are not caught.
     */
    private static void registerModule(String clazz, String module) {
        long t1 = System.currentTimeMillis();
        SdkProvider provider = null;
        try {
            provider = (SdkProvider) Class.forName(module).newInstance();
        } catch (Exception e) {
            try {
                provider = (SdkProvider) Class.forName(clazz + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception ex) {
                // 未找到实现，不注册
            }
        }
        if (provider != null) {
            modules.put(clazz, provider);
        }
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876735L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
