/*
 * Fans ad events out to a fixed list of strategy reporters: a FrequencyCapper followed by a
 * DailyCapGate, both created in the constructor. Callers usually reach the list through the shared
 * instance from getInstance. Configuration, failure and event calls go to every listener in list
 * order. resolve asks the listeners in the same order and stops at the first positive answer.
 * Every public method ends with the same elapsed-time check, which prints only past a fixed limit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdEventDispatcher {

    /**
     * Each listener gets only the arguments that match its type: the capper receives max and
     * windowSec, the gate receives pct and positions, and a listener of neither type is skipped.
     */
    public void dispatchLoaded(int max, int windowSec, int pct, List<String> positions) {
        long timeStart = System.currentTimeMillis();

        for (StrategyReporter cb : listeners) {

            if (cb instanceof FrequencyCapper) {
                ((FrequencyCapper) cb).configure(max, windowSec);
            } else if (cb instanceof DailyCapGate) {
                ((DailyCapGate) cb).configure(pct, positions);
            }
        }
        long timeUsed = System.currentTimeMillis() - timeStart;

        if (timeUsed > 1716171870774L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes the same position code, name and order id to recordFailure on every listener, with no
     * early exit.
     */
    public void notifyEvent(String posCode, String posName, String orderId) {
        long timeStart = System.currentTimeMillis();
        for (StrategyReporter cb : listeners) {
            cb.recordFailure(posCode, posName, orderId);
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870774L) {

            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefixes msg with a decoded text and logs it at info level under the given tag.
     */
    public void logMessage(String msg, String tag) {
        long timeStart = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + msg, tag);
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870774L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Because the capper comes first, a positive result from it returns at once without the gate
     * being asked. Results of zero or below are passed over. For example, capper 0 and gate 2
     * gives 2, and capper -1 and gate 0 gives 0.
     */
    public int resolve(String posCode, String posName, String sceneKey, boolean isHit, boolean isNewInst) {
        long timeStart = System.currentTimeMillis();

        for (StrategyReporter cb : listeners) {
            int result = cb.shouldReport(posCode, posName, sceneKey, isHit, isNewInst);

            if (result > 0) {

                long timeUsed = System.currentTimeMillis() - timeStart;

                if (timeUsed > 1716171870774L) {

                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870774L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Zero means no listener returned a positive value, which also covers an empty list.
        return 0;
    }

    public void reportEvent(String code, String unitId, String unitKey, int status, String extra) {
        long timeStart = System.currentTimeMillis();

        for (StrategyReporter cb : listeners) {

            cb.recordEvent(code, unitId, unitKey, status, extra);
        }
        long timeUsed = System.currentTimeMillis() - timeStart;

        if (timeUsed > 1716171870774L) {

            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared volatile so that under double-checked locking, a thread that sees a non-null
     * instance also sees it fully built.
     */
    private static volatile AdEventDispatcher instance;
    /**
     * Filled once in the constructor; the insertion order here decides which listener answers
     * first in resolve.
     */
    private ArrayList<StrategyReporter> listeners = new ArrayList<>();

    /**
     * Checks instance twice, outside and inside the class lock, so only early callers pay for
     * locking and this method creates just one instance.
     */
    public static AdEventDispatcher getInstance() {
        long timeStart = System.currentTimeMillis();

        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870774L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The constructor is public, so instances with their own listener lists can be made besides
     * the shared one.
     */
    public AdEventDispatcher() {
        listeners.add(new FrequencyCapper());
        listeners.add(new DailyCapGate());
    }

}
