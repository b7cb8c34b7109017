package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleFinder {
    /**
     * Looks for a cycle in the chain of loaders linked by their next loader,
     * using a slow and a fast pointer.
     *
     * @param head the first element in the list
     * @return two loaders of the cycle, the first linking to the second, or null if there is no cycle
     */
    public static AdLoader[] findCycle(AdLoader head) {
        long eff1 = System.currentTimeMillis();
        if (head == null || head.getNextLoader() == null) {
            long eff2 = System.currentTimeMillis();
            if (eff2 - eff1 > 1716171871060l) {
                System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader previous = head;
        AdLoader slow = head.getNextLoader();
        AdLoader fast = head.getNextLoader().getNextLoader();

        // find loop
        while (fast != null && fast.getNextLoader() != null) {
            if (fast.getNextLoader() == slow || fast == slow) {
                if (fast.getNextLoader() == slow) {
                    AdLoader[] ret = new AdLoader[] { fast, slow };
                    long eff2 = System.currentTimeMillis();
                    if (eff2 - eff1 > 1716171871060l) {
                        System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                } else {
                    AdLoader[] ret = new AdLoader[] { previous, slow };
                    long eff2 = System.currentTimeMillis();
                    if (eff2 - eff1 > 1716171871060l) {
                        System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                }
            }

            previous = slow;
            slow = slow.getNextLoader();
            fast = fast.getNextLoader().getNextLoader();
        }
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171871060l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
