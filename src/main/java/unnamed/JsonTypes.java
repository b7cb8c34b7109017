/*
 * Each to-method returns null instead of throwing when a value cannot be read as its type. The
 * create-methods build the matching JSONException but leave throwing it to the caller.
 */
package unnamed;

import org.json.JSONException;

/**
 * The value conversions of {@link JsonArray}: a value read as a boolean, number or string where it can be
 * taken as one (null where it cannot), the finite-number check, and the errors for a value of the wrong type.
 */
public final class JsonTypes {

    private JsonTypes() {
    }

    /**
     * A finite d is returned unchanged, while NaN and both infinities throw because JSON text has
     * no form for them.
     */
    public static double checkFinite(double d) throws JSONException {
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException("Forbidden numeric value: " + d);
        }
        return d;
    }

    public static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Strings count only when they are the words true or false, in any case, so "1" or "yes"
        // gives null.
        if (value instanceof String) {
            String text = (String) value;
            if ("true".equalsIgnoreCase(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text)) {
                return false;
            }
        }
        return null;
    }

    public static Double toDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Strings are parsed with Double.valueOf, so "1e3" gives 1000.0 and text that is not a
        // number gives null.
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public static Integer toInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            // Other numbers are narrowed by intValue, so 3.9 gives 3 and a long outside the int
            // range wraps around.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Strings are read as a double first, so "3.9" gives 3. The cast then clamps, so
                // "1e10" gives Integer.MAX_VALUE.
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public static Long toLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // Going through a double loses precision for large values, so "9007199254740993"
                // comes back as 9007199254740992.
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public static String toStr(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        // Any other non-null value is rendered by String.valueOf, so 5 gives "5", and only null
        // stays null.
        return value != null ? String.valueOf(value) : null;
    }

    /** The error for the value at the index not being of the type. */
    public static JSONException createMismatchException(Object index, Object value, String type) {
        // A null value gets its own message, so getClass is never called on null.
        if (value == null) {
            return new JSONException("Value at " + index + " is null.");
        }
        return new JSONException("Value " + value + " at " + index + " of type " + value.getClass().getName()
                + " cannot be converted to " + type);
    }

    /** The error for a value not being of the type. */
    public static JSONException createTypeException(Object value, String type) {
        if (value == null) {
            return new JSONException("Value is null.");
        }
        return new JSONException("Value " + value + " of type " + value.getClass().getName()
                + " cannot be converted to " + type);
    }
}
