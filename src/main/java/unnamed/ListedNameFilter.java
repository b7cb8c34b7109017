/*
 * Decides whether a named entry, described by a JSON object, is filtered. It first checks a list
 * of names from AppConfig2 and then defers to an optional wrapped AdConfig4. Three specific names
 * each need their own condition on fields of the JSON object. Any other name is filtered just by
 * being on the list. Whatever this class does not decide goes to the delegate, and a null delegate
 * means not filtered.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ListedNameFilter
        implements AdConfig4 {
    private final AdConfig4 delegate;

    public ListedNameFilter(AdConfig4 adConfig4) {
        this.delegate = adConfig4;
    }

    @Override
    public boolean isFiltered(String string, JSONObject jSONObject) {
        long l2 = System.currentTimeMillis();
        List<String> list = ServiceRegistry.get(AppConfig2.class).getListedNames();
        // optInt reads 0 for an absent key and optBoolean reads false, so an object without either
        // field makes bl2 true.
        boolean bl2 = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && !jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty list means no name counts as listed.
        boolean bl3 = (list != null && list.size() > 0 && list.contains(string));
        // Listed and the integer field is not 200. An absent field reads 0, so it passes.
        boolean bl4 = bl3 && jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean bl5 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(string);
        boolean bl6 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(string);
        boolean bl7 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(string);
        // For the three special names, only their own condition can force a true result, and
        // otherwise they fall to the delegate like unlisted names.
        if (!bl6 && !bl7 && !bl5) {
            if (bl3) {
                long l7 = System.currentTimeMillis();
                if (l7 - l2 > 1716171870534L) {
                    System.out.println("" + (l7 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (bl6 && bl2 || bl7 && bl4 || bl5 && bl3) {
            long l4 = System.currentTimeMillis();
            if (l4 - l2 > 1716171870534L) {
                System.out.println("" + (l4 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean bl9 = this.delegate != null && this.delegate.isFiltered(string, jSONObject);
        long l8 = System.currentTimeMillis();
        if (l8 - l2 > 1716171870534L) {
            System.out.println("" + (l8 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl9;
    }
}
