/*
 * Supplies an AdConfig4 by building a ListedNameFilter with a null argument, so ListedNameFilter
 * must be an AdConfig4.
 */
package unnamed;

public class DefaultConfigFactory {
    /**
     * Creates a new configuration.
     *
     * @return a new configuration object
     */
	public AdConfig4 create() {
        long eff1 = System.currentTimeMillis();
        ListedNameFilter ret = new ListedNameFilter(null);
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870534l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
