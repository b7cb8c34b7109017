/*
 * Maps string keys to AdVersion values in a static table filled once at class load, and turns a
 * key into an AdVersionInfo carrying a code and a name. loadVersionInfo builds that info from
 * AdSourceManager2.getConfig and caches it in infoCache, so later calls for the same key return
 * the same object. preloadAll walks every registered key to fill that cache ahead of use.
 * getVersionInfo instead builds a fresh object on each call from the AdVersion's own target code
 * and name. Each method measures its elapsed milliseconds and prints them only when they exceed a
 * fixed constant.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {
    public static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled only by the static block below; being a HashMap, its iteration order in preloadAll is
     * unspecified.
     */
    public static final Map<String, AdVersion> versionsByKey = new HashMap<>();
    /**
     * Holds only successful lookups: keys absent from versionsByKey, or with no config, are never
     * stored, so they are looked up again on every call.
     */
    public static final Map<String, AdVersionInfo> infoCache = new HashMap<>();

    static {
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }

    /**
     * The result of each loadVersionInfo call is discarded; the loop is run only to populate
     * infoCache for every registered key.
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        for (String key : versionsByKey.keySet()) {
            loadVersionInfo(key);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870819L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the key is unregistered or getConfig gives null for it; otherwise returns
     * the cached info, creating it on first use from the config's sourceId and sourceAlias.
     */
    public static AdVersionInfo loadVersionInfo(String key) {
        long startTime = System.currentTimeMillis();
        AdVersion version = versionsByKey.get(key);
        if (version == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870819L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (infoCache.containsKey(key)) {
            AdVersionInfo info = infoCache.get(key);
            long endTime2 = System.currentTimeMillis() - startTime;
            if (endTime2 > 1716171870819L) {
                System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        } else {
            AdTargetInfo targetInfo = AdSourceManager2.getConfig(key);
            if (targetInfo == null) {
                long endTime3 = System.currentTimeMillis() - startTime;
                if (endTime3 > 1716171870819L) {
                    System.out.println(endTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdVersionInfo info2 = new AdVersionInfo();
            info2.code = targetInfo.sourceId;
            info2.name = targetInfo.sourceAlias;
            infoCache.put(key, info2);
            long endTime4 = System.currentTimeMillis() - startTime;
            if (endTime4 > 1716171870819L) {
                System.out.println(endTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info2;
        }
    }

    @NonNull
    public static AdVersionInfo getVersionInfo(String key) {
        long startTime = System.currentTimeMillis();
        AdVersionInfo info = new AdVersionInfo();
        AdVersion version = versionsByKey.get(key);
        if (version == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870819L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        info.code = version.getTargetCode();
        info.name = version.getTargetName();
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1716171870819L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Plain mutable holder; both getters return the public fields unchanged.
     */
    public static final class AdVersionInfo {
        public int code;
        public String name;

        public String getName() {
            long startTime = System.currentTimeMillis();
            String name = this.name;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870819L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        public int getCode() {
            long startTime = System.currentTimeMillis();
            int code = this.code;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870819L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return code;
        }
    }
}
