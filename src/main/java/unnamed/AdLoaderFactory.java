/*
 * Picks a concrete ad loader for one ad source and one position. The ad source's name and the
 * position's ad type decide which loader class is built, and all six arguments pass unchanged to
 * its constructor. The caller gets the loader back as an AdLoader, or null when no case fits.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    /**
     * A null adSource counts as an empty name and a null positionConfig counts as type -1, so
     * neither argument throws here. Either case leads to a null return unless the empty name
     * happens to equal the string compared below.
     */
    public static AdLoader createLoader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig, AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
long ser = System.currentTimeMillis();
        String adName = adSource != null ? adSource.getAdName() : "";
        int positionType = positionConfig != null ? positionConfig.getAdType() : -1;
        // Stays null unless both the name test and one of the switch cases match, and null is what
        // the method returns in that case.
        BaseBiddingAdLoader adLoader = null;
        // The name must equal the string returned by this IIi1Ill call. Any other source name
        // skips the switch entirely and yields null.
        if (adName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
            // Only the listed type values build a loader. For example, type 3, 9, 13 or 24 falls
            // through with no default branch and leaves adLoader null. Type 5 builds an
            // AdType5Loader.
            switch (positionType) {
                case 1:
                    // Every branch passes the same six arguments in the same order. A new type
                    // needs only one more case with its loader class.
                    adLoader = new AdType1Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 2:
                    adLoader = new AdType2Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 4:
                    adLoader = new AdType4Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 5:
                    adLoader = new AdType5Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 7:
                    adLoader = new AdType7Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 8:
                    adLoader = new AdType8Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 12:
                    adLoader = new AdType12Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 15:
                    adLoader = new AdType15Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 16:
                    adLoader = new AdType16Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 17:
                    adLoader = new AdType17Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 20:
                    adLoader = new AdType20Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 21:
                    adLoader = new AdType21Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 22:
                    adLoader = new AdType22Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 23:
                    adLoader = new AdType23Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 25:
                    adLoader = new AdType25Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 26:
                    adLoader = new AdType26Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
                case 27:
                    adLoader = new AdType27Loader(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
                    break;
            }
        }

        // elapsed-time guard around the method body
        long ses = System.currentTimeMillis() - ser;
        if (ses > 1716171871255L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // The loader is held as a BaseBiddingAdLoader and returned as an AdLoader, so each
        // AdTypeNLoader must be a subtype of both.
        return adLoader;
    }
}
