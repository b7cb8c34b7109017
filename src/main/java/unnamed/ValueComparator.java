/*
 * A raw Comparator that orders AdTypeResolver objects by their ratio field through compare2 from
 * DoubleComparator. In compare, any object that is not an AdTypeResolver throws
 * ClassCastException. The same instance compared with itself returns 0 before compare2 is called.
 */
package unnamed;

import java.util.Comparator;

public class ValueComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // The casts make the raw Comparator usable only with collections whose elements are all
        // AdTypeResolver.
        int result = compareValues((AdTypeResolver) o1, (AdTypeResolver) o2);
        long endTime = System.currentTimeMillis();
        long timeSubtract1 = endTime - startTime;
        if (timeSubtract1 > 1716171870579L) {
            System.out.println(timeSubtract1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按 ratio 比较，同一对象视为相等
     */
    public int compareValues(AdTypeResolver data1, AdTypeResolver data2) {
        long startTime = System.currentTimeMillis();
        double ratio1 = data1.ratio;
        double ratio2 = data2.ratio;
        // Both ratios are read before this identity check, so a null argument throws even when
        // both arguments are the same null.
        if (data1 == data2) {
            long endTime = System.currentTimeMillis();
            long timeSubtract2 = endTime - startTime;
            if (timeSubtract2 > 1716171870579L) {
                System.out.println(timeSubtract2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // The direction of the order, and how equal ratios compare, come from compare2.
        int compare = compare2(ratio1, ratio2);
        long endTime = System.currentTimeMillis();
        long timeSubtract3 = endTime - startTime;
        if (timeSubtract3 > 1716171870579L) {
            System.out.println(timeSubtract3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare;
    }
}
