/*
 * Turns an ad source key into working objects by reflection. The key is looked up in
 * AdSourceManager2's configuration to get an AdTargetInfo; its initializerClass is instantiated as
 * a BaseAdLoader, and its factoryClass is instantiated as an AdLoaderFactory3. findSource runs
 * first to get the source object, and createLoader then keys the factory lookup by that source's
 * getAdName(), so both steps depend on the same configuration entry. Missing entries and failed
 * instantiations end in a null return rather than an exception. Each method also times itself and
 * prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 加载器辅助类
 *
 */
public class AdLoaderHelper {

    /**
     * Uses the class's no-argument constructor through Class.newInstance. Because the cast sits
     * inside the try, a class that is not a BaseAdLoader is caught like a failed construction and
     * yields null.
     */
    @Nullable
    private static BaseAdLoader createSource(Class<?> loader) {
        long start = System.currentTimeMillis();
        BaseAdLoader baseAdLoader = null;
        if (loader != null) {
            try {
                baseAdLoader = (BaseAdLoader) loader.newInstance();
            } catch (Exception ignore) {
                // 实例化失败时返回 null
            }
        }

        // Logged only when construction succeeded, with the ad name and the object's string form,
        // so a null result leaves no info entry here.
        if (baseAdLoader != null) {
            AppLogger.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + baseAdLoader.getAdName() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + baseAdLoader);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1716171870794L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdLoader;
    }

    /**
     * 根据来源查找loader源对象
     *
     * @param source 来源
     * @return loader源
     */
    @Nullable
    public static BaseAdLoader findSource(String source) {
        // A null config for the key returns null without touching reflection; otherwise the result
        // is whatever createSource built, which may itself be null.
        long start = System.currentTimeMillis();
        BaseAdLoader baseAdLoader = null;
        AdTargetInfo info = AdSourceManager2.getConfig(source);
        if (info != null) {
            baseAdLoader = createSource(info.initializerClass);
            long end = System.currentTimeMillis();
            if (end - start > 1716171870794L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseAdLoader;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1716171870794L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A null class makes newInstance throw NullPointerException inside the try, so it also ends as
     * null, the same as a missing constructor or a wrong type.
     */
    @Nullable
    private static AdLoaderFactory3 createLoaderFactory(Class<?> aClass) {
        long start = System.currentTimeMillis();
        AdLoaderFactory3 factory;
        try {
            factory = (AdLoaderFactory3) aClass.newInstance();
        } catch (Exception ignore) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870794L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1716171870794L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * 根据loader源对象创建loader
     *
     * @param context      上下文
     * @param source       loader源对象
     * @param item         配置项
     * @param adListener   回调
     * @param requestState 请求状态
     * @param adPid        广告位ID
     * @return loader，无法创建时返回 null
     */
    @Nullable
    public static AdLoader createLoader(@NonNull Context context, @Nullable BaseAdLoader source,
                                        @NonNull PositionConfigBean.PositionConfigItem item,
                                        @Nullable AdListener5 adListener, AdRequestState requestState,
                                        String adPid) {
        // The tag combines adPid with fixed text and is used only by the warning at the end.
        long start = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adPid + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null source becomes an empty name instead of being dereferenced, so the factory lookup
        // still runs with that key.
        String adType = source != null ? source.getAdName() : "";
        AdLoaderFactory3 factory = null;
        AdTargetInfo info = AdSourceManager2.getConfig(adType);
        if (info != null) {
            factory = createLoaderFactory(info.factoryClass);
        }

        if (factory != null) {
            // All arguments are passed through unchanged; the factory decides how the loader is
            // built, and its result is returned as is.
            AdLoader adLoader = factory.createLoader(context, source, item, adListener, requestState, adPid);
            long end = System.currentTimeMillis();
            if (end - start > 1716171870794L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }

        // Reached when either the config has no entry for the name or the factory class could not
        // be instantiated; both cases log the same warning with adType and return null.
        AppLogger.warn(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + adType + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1716171870794L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
