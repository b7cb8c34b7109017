/*
 * Wraps an AdLoader so that loaders can be sorted by eCPM through the natural ordering of
 * Comparable. compareTo casts its argument and delegates to compareByEcpm, which puts the higher
 * eCPM first. Ties are broken by the loaders' hash codes, so two different loaders with equal
 * prices usually still get a fixed order.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderPriceComparator implements Comparable {
    public final AdLoader loader;

    public LoaderPriceComparator(AdLoader loader) {
        this.loader = loader;
    }


    @Override
    public int compareTo(Object other) {
        long startTime = System.currentTimeMillis();
        // Any argument that is not a LoaderPriceComparator throws ClassCastException; a null
        // argument passes the cast and then throws NullPointerException in compareByEcpm.
        int result = compareByEcpm((LoaderPriceComparator) other);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870854L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    // higher eCPM sorts first
    public int compareByEcpm(LoaderPriceComparator other) {
        long startTime = System.currentTimeMillis();
        // The same loader instance on both sides counts as equal before any price is read.
        if (this.loader == other.loader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870854L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        double ownEcpm = this.loader.getEcpm();
        double otherEcpm = other.loader.getEcpm();
        // Example: eCPM 3.0 against 1.5 returns -1, so the 3.0 loader comes first in an ascending
        // sort.
        if (ownEcpm > otherEcpm) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870854L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (ownEcpm < otherEcpm) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870854L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870854L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Equal prices fall back to hash codes, and distinct loaders whose hash codes collide
            // also compare as 0.
            return Integer.compare(this.loader.hashCode(), other.loader.hashCode());
        }
    }


    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Reads the source, position, ad id, session id and load status from the loader; a null
        // result from getStatistics would throw here.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getStatistics().getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getLoadStatus() + "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870854L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
