/*
 * Declares how strategy outcomes are reported: recording failures, recording counted events with
 * an action, and deciding with an int whether to report.
 */
package unnamed;

public interface StrategyReporter {
    public static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void recordFailure(String type, String key, String strategy);

    public void recordEvent(String type, String key, String strategy, int count, String action);

    public int shouldReport(String type, String key, String strategy, boolean isPrimary, boolean forceReport);
}
