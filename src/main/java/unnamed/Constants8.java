/*
 * Holds one string key, computed once when StringKeys is initialized.
 */
package unnamed;

public interface Constants8 {

    interface StringKeys {
        String lookupKey = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    }
}
