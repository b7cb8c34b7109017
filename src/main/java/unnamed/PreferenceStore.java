/*
 * Declares a store contract: four decoded key constants, an enabled flag, a set of strings with
 * add, remove and membership checks, a full clear, and one stored string value with getter and
 * setter.
 */
package unnamed;

import java.util.Set;

public interface PreferenceStore {
    String KEY_ONE = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_TWO = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_THREE = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_FOUR = StringDecoder.decode(new byte[]{},new byte[]{});

    boolean isEnabled();

    void setEnabled(boolean value);

    /**
     * 指定キーがあるかどうかをチェックする
     * @param key キー
     */
    boolean containsKey(String key);

    void addEntries(Set<String> values);

    int removeEntries(Set<String> values);

    void clearAll();

    String getStoredValue();

    void setStoredValue(String value);
}
