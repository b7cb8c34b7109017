/*
 * The object is immutable, and the constructor chosen decides which half is filled while the other
 * half stays null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One entry offered to the listeners of ads: a loaded ad (its loader, ranked by its price) or a change of a
 * source's config (the config, the kind of change and its code).
 */
public class AdTypeResolver {

    public final AdLoader loader;
    public final AdConfig3 config;
    public final int type;
    public final int code;
    public final double ratio;

    public AdTypeResolver(AdLoader loader) {
        this.loader = loader;
        this.config = null;
        // Type 1 marks a loaded-ad entry, while config entries take their type from the caller.
        this.type = 1;
        this.code = 0;
        // The ratio is the loader's price at construction and is not refreshed later. For example,
        // a loader with ecpm 12.5 gets ratio 12.5, and a null loader gets -1.0, the same value a
        // config entry gets.
        this.ratio = loader != null ? loader.getEcpm() : -1.0d;
    }

    public AdTypeResolver(AdConfig3 config, int type, int code) {
        this.loader = null;
        this.config = config;
        this.type = type;
        this.code = code;
        this.ratio = -1.0d;
    }
}
