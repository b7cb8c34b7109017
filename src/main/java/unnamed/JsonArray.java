/*
 * Keeps an ordered list of JSON values that callers build with add and put methods, read back with
 * get methods that throw or opt methods that fall back, and serialize through JSONStringer. Typed
 * getters and opt methods all start from get or opt and convert through JsonTypes, so every
 * conversion follows the same rules. Slots may hold Java null after put pads the list; get rejects
 * such a slot while opt returns null. Constructors accept a collection, a Java array, a JSON
 * string, or a LenientJsonParser positioned at an array.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class JsonArray {
    /**
     * Element storage; may hold Java null in slots that put skipped over, as well as
     * JsonObject.NULL.
     */
    private final List<Object> values;

    public JsonArray() {
        values = new ArrayList<>();
    }

    public boolean optBoolean(int i) {
        return optBoolean(i, false);
    }

    public JsonArray putDouble(int index, double value) throws JSONException {
        return put(index, value);
    }

    /**
     * True both for a missing or padded slot and for an explicit JSON null.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == JsonObject.NULL;
    }

    public JsonArray addInt(int value) {
        // Integers can't be non-finite, so no finiteness check is made here, unlike addDouble and
        // add.
        values.add(value);
        return this;
    }

    /**
     * Appends without the finiteness check that add performs, so a NaN or infinite Double passes
     * through unchecked.
     */
    public JsonArray addObject(Object value) {
        values.add(value);
        return this;
    }

    public JsonObject optJsonObject(int index) {
        Object value = opt(index);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonArray putInt(int index, int value) throws JSONException {
        return put(index, value);
    }

    public String optString(int index, String fallback) {
        // Any value JsonTypes.toStr can't convert, or an out-of-range index, yields the fallback.
        String result = JsonTypes.toStr(opt(index));
        return result != null ? result : fallback;
    }

    public double optDouble(int index, double fallback) {
        Double result = JsonTypes.toDouble(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Writes a complete array into the given stringer, leaving each element's encoding to
     * stringer.value, so nested arrays and objects are written however that method handles them.
     */
    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    /**
     * Pairs names from keys with values at the same position; the shorter list sets how many pairs
     * are made, and if either is empty the result is null rather than an empty object. Example:
     * keys [a, b, c] with values [1, 2] gives {a: 1, b: 2}.
     */
    public JsonObject toJsonObject(JsonArray keys) throws JSONException {
        JsonObject result = new JsonObject();
        int length = Math.min(keys.length(), values.size());
        if (length == 0)
            return null;
        for (int i = 0; i < length; i++) {
            String name = JsonTypes.toStr(keys.opt(i));
            result.put(name, this.opt(i));
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode rest on the element lists alone, so two arrays holding equal
        // elements in the same order are equal.
        return other instanceof JsonArray && ((JsonArray) other).values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * Builds a flat text of the elements separated by separator, with no surrounding brackets.
     */
    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();

        // A NULL scope lets stringer.value accept bare values with no enclosing array; the
        // matching close below must use the same scope.
        stringer.open(JSONStringer.Scope.NULL, "");
        for (int i = 0, size = values.size(); i < size; i++) {
            if (i > 0) {
                // The separator goes straight into the builder, so it is written exactly as given
                // and never encoded.
                stringer.builder.append(separator);
            }
            stringer.value(values.get(i));
        }
        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");

        return stringer.builder.toString();
    }

    /**
     * Like the other typed getters, fails first in get for a missing or null slot, then with a
     * mismatch exception when JsonTypes can't convert the value.
     */
    public int getInt(int index) throws JSONException {
        Object value = get(index);
        Integer result = JsonTypes.toInteger(value);
        if (result == null) {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Object remove(int index) {
        // Out-of-range indexes return null instead of throwing; otherwise later elements shift
        // down by one.
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.remove(index);
    }

    public JsonArray putLong(int index, long value) throws JSONException {
        return put(index, value);
    }

    public JsonArray addDouble(double value) throws JSONException {
        // The value passes through JsonTypes.checkFinite before it is stored.
        values.add(JsonTypes.checkFinite(value));
        return this;
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public long optLong(int index, long fallback) {
        Long result = JsonTypes.toLong(opt(index));
        return result != null ? result : fallback;
    }

    public JsonArray addLong(long value) {
        values.add(value);
        return this;
    }

    public boolean optBoolean(int index, boolean fallback) {
        Boolean result = JsonTypes.toBoolean(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Unlike opt, fails both for a null slot and for an out-of-range index, with distinct
     * messages; the second includes the current size.
     */
    public Object get(int index) throws JSONException {
        try {
            Object value = values.get(index);
            if (value == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JsonArray getJsonArray(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonArray) {
            return (JsonArray) value;
        } else {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never throws: a negative or too-large index gives null, as does a padded slot.
     */
    public Object opt(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }

    public double getDouble(int index) throws JSONException {
        Object value = get(index);
        Double result = JsonTypes.toDouble(value);
        if (result == null) {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Numbers go through checkFinite first. The list is then padded with Java null up to index:
     * with length 2, put(4, x) adds nulls at 2, 3 and 4 and then sets slot 4, leaving 2 and 3
     * null. A negative index skips the padding and fails in List.set.
     */
    public JsonArray put(int index, Object value) throws JSONException {
        if (value instanceof Number) {
            JsonTypes.checkFinite(((Number) value).doubleValue());
        }
        while (values.size() <= index)
            values.add(null);
        values.set(index, value);
        return this;
    }

    public JsonArray putBoolean(int index, boolean value) throws JSONException {
        return put(index, value);
    }

    public long optLong(int index) {
        return optLong(index, 0L);
    }

    public int length() {
        return values.size();
    }

    public JsonArray optJsonArray(int index) {
        Object value = opt(index);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public String getString(int index) throws JSONException {
        Object value = get(index);
        String result = JsonTypes.toStr(value);
        if (result == null) {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double optDouble(int index) {
        // Defaults to NaN, so callers must test the result with Double.isNaN, not ==.
        return optDouble(index, Double.NaN);
    }

    public boolean getBoolean(int index) throws JSONException {
        Object value = get(index);
        Boolean result = JsonTypes.toBoolean(value);
        if (result == null) {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same output as toString, except that indentSpaces is passed to the JSONStringer constructor
     * to control indentation.
     */
    public String toIndentedString(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public long getLong(int index) throws JSONException {
        Object value = get(index);
        Long result = JsonTypes.toLong(value);
        if (result == null) {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void add(Object value) throws JSONException {
        // Only Number values are checked for finiteness; everything else, including null, is
        // appended unchanged.
        if (value instanceof Number)
            JsonTypes.checkFinite(((Number) value).doubleValue());
        addObject(value);
    }

    public int optInt(int index) {
        return optInt(index, 0);
    }

    public JsonArray addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public JsonObject getJsonObject(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        } else {
            throw JsonTypes.createMismatchException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int optInt(int index, int fallback) {
        Integer result = JsonTypes.toInteger(opt(index));
        return result != null ? result : fallback;
    }

    @Override
    public String toString() {
        // A serialization failure is swallowed and null returned, so callers must handle null.
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Each element passes through JsonObject.wrap before storage; a null collection gives an empty
     * array.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray(Collection copyFrom) {
        this();
        if (copyFrom != null) {
            Iterator it = copyFrom.iterator();
            while (it.hasNext()) {
                addObject(JsonObject.wrap(it.next()));
            }
        }
    }

    /**
     * Adopts the list of the array the parser produced instead of copying it; any other kind of
     * value fails with a type exception.
     */
    public JsonArray(LenientJsonParser readFrom) throws JSONException {
        Object nextValue = readFrom.nextValue();
        if (nextValue instanceof JsonArray) {
            this.values = ((JsonArray) nextValue).values;
        } else {
            throw JsonTypes.createTypeException(nextValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the text through LenientJsonParser; the parser constructor performs the array check.
     */
    public JsonArray(String json) throws JSONException {
        this(new LenientJsonParser(json));
    }

    /**
     * Reads any Java array, primitive arrays included, through reflection, wrapping each element;
     * a non-array fails with an exception naming its class.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray(Object array) throws JSONException {
        if (array.getClass().isArray()) {
            int length = Array.getLength(array);
            values = new ArrayList<>(length);
            for (int i = 0; i < length; ++i) {
                addObject(JsonObject.wrap(Array.get(array, i)));
            }
        } else {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
        }
    }

}
