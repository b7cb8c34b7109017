/*
 * All state is static and volatile, so one thread can record a result that another thread reads.
 * Each field starts at false, null or 0 in every process, and only these methods change them.
 */
package unnamed;

/**
 * Keeps how the start-up permission request went in this run: which permissions were asked
 * (storage / phone state), whether each was granted, and whether the permission page is done.
 * Start-up events read {@link #isEnabled()} to tell whether they come after that page.
 */
public final class EventLogger {
    private static volatile boolean storageAsked;
    private static volatile boolean phoneStateAsked;
    /**
     * These are boxed, so null means no answer has been recorded yet, which is different from a
     * denial.
     */
    private static volatile Boolean storageGranted;
    private static volatile Boolean phoneStateGranted;
    private static volatile boolean permissionPageDone;
    private static volatile int mainFlowStarts;

    private EventLogger() {
    }

    /** The phone-state permission was asked. */
    public static void reportStatusA() {
        phoneStateAsked = true;
    }

    /** The storage permission was asked. */
    public static void reportStatusB() {
        storageAsked = true;
    }

    /** Result of the storage permission. */
    public static void reportOutcomeE(boolean granted) {
        storageGranted = granted;
    }

    /** Result of the phone-state permission. */
    public static void reportOutcome(boolean granted) {
        phoneStateGranted = granted;
    }

    /** The permission page has finished. */
    public static void reportFlagState(boolean done) {
        // The flag follows the latest call, so it can be set back to false.
        permissionPageDone = done;
    }

    /** Whether the permission page has finished in this run. */
    public static boolean isEnabled() {
        return permissionPageDone;
    }

    /** The home page has (re)started the main flow. */
    public static void triggerMainFlowAgain() {
        // Counts the starts of the main flow, from 0 in each process.
        mainFlowStarts++;
    }
}
