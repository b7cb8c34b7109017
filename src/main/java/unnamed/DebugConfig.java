/*
 * Compile-time switches read through static getters. DEBUG backs six getters alike, so they always
 * agree, and TEST_ENVIRONMENT alone backs getEnvironment.
 */
package unnamed;

/**
 * Build configuration of this app: a release build, with debugging, debug logs and the test environment off.
 */
public final class DebugConfig {
    /**
     * Changing this one constant flips isDebug, isDebugEnabled, isDebugMode, isEnabled,
     * isLogEnabled and getMode together.
     */
    private static final boolean DEBUG = false;
    /** false: production servers, true: test servers */
    private static final boolean TEST_ENVIRONMENT = false;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static boolean isLogEnabled() {
        return DEBUG;
    }

    /** whether requests are signed in debug mode */
    public static boolean getMode() {
        return DEBUG;
    }

    public static boolean getEnvironment() {
        return TEST_ENVIRONMENT;
    }
}
