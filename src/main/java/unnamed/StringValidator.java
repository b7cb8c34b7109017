package unnamed;

/**
 * Checks of string values.
 */
public final class StringValidator {
    private StringValidator() {
    }

    /** a value that holds more than blanks */
    public static boolean isValid(String value) {
        // Examples: null gives false, "  " gives false and " a " gives true, because trim strips
        // the leading and trailing characters up to U+0020.
        return value != null && !value.trim().isEmpty();
    }
}
