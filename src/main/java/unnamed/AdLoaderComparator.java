/*
 * Orders ad loaders by their eCPM. compare casts both arguments to AdLoader and defers to
 * compareLoaders, which reads each eCPM and hands the pair to the inherited compare2.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        long startTime = System.currentTimeMillis();
        // The raw Comparator accepts any Object, so anything that is not an AdLoader (and not
        // null) fails here with a ClassCastException.
        AdLoader l1 = (AdLoader) o;
        AdLoader l2 = (AdLoader) t1;
        int ret = compareLoaders(l1, l2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int compareLoaders(AdLoader l1, AdLoader l2) {
        long startTime = System.currentTimeMillis();
        // -1.0 stands in for a null loader, so compareLoaders(null, x) with x at eCPM 2.5 becomes
        // compare2(-1.0, 2.5).
        double firstEcpm = -1.0d;
        double secondEcpm = -1.0d;
        if (l1 != null) {
            firstEcpm = l1.getEcpm();
        }
        if (l2 != null) {
            secondEcpm = l2.getEcpm();
        }
        // The same reference on both sides, including two nulls, short-circuits to equal without
        // consulting compare2.
        if (l1 == l2) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int ret = compare2(firstEcpm, secondEcpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
