/*
 * Caps how often something is reported by counting recent completions plus outstanding entries
 * against a limit. configure must come first: until it sets a positive window and count, every
 * method returns early and shouldReport answers 0. recordFailure adds a scene/slot key to a
 * pending set, and a later recordEvent for the same key moves it into a queue of elapsedRealtime
 * timestamps. shouldReport drops timestamps older than the window, adds the pending count, and
 * returns 6 once the total reaches maxCount, else 0, logging the counts through AdEventDispatcher.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyCapper implements StrategyReporter {
    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare against
     * elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Holds buildKey strings; being a set, repeated recordFailure calls for the same scene and
     * slot count only once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Kept oldest first: offer appends at the tail and elapsedRealtime only increases, which lets
     * evictExpired stop at the first entry still inside the window.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    /**
     * Joins the two parts with a decoded separator so one scene/slot pair always gives the same
     * key in recordFailure and recordEvent.
     */
    private String buildKey(String a, String b) {
        long t1 = System.currentTimeMillis();
        String k = a + StringDecoder.decode(new byte[]{}, new byte[]{}) + b;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870775L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }

    // Drops timestamps that are older than the configured window.
    private void evictExpired() {
        // Example: window 60, now 100000 ms, head 30000: age 70000 ≥ 60000, so it is removed; next
        // head 50000 has age 50000 and stops the loop. An age exactly equal to the window is also
        // removed.
        long t1 = System.currentTimeMillis();
        Long first = this.timestamps.peekFirst();
        while (true) {
            if (first == null) {
                break;
            } else if (SystemClock.elapsedRealtime() - first.longValue() >= ((long) (this.windowSeconds * 1000))) {
                this.timestamps.poll();
                first = this.timestamps.peekFirst();
            } else {
                break;
            }
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870775L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String scene, String slot, String scope, int event, String strategy) {
        long t1 = System.currentTimeMillis();
        if (!this.enabled) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1716171870775L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Only a scope equal to the decoded constant is handled; a null scope makes equals return
        // false, so it is ignored.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scope)) {
            long t22 = System.currentTimeMillis();
            if (t22 - t1 > 1716171870775L) {
                System.out.println((t22 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Set.remove returns true only if the key was pending, so each pending entry adds at most
        // one timestamp, and events with no earlier recordFailure add none.
        if (this.pendingKeys.remove(buildKey(scene, slot))) {
            this.timestamps.offer(SystemClock.elapsedRealtime());
        }
        long t23 = System.currentTimeMillis();
        if (t23 - t1 > 1716171870775L) {
            System.out.println((t23 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void configure(int windowSeconds, int maxCount) {
        long start = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Both limits must be positive: configure(60, 3) enables capping, configure(0, 3) disables
        // it. Existing pending keys and timestamps are kept either way.
        this.enabled = windowSeconds > 0 && maxCount > 0;

        AdEventDispatcher instance = AdEventDispatcher.getInstance();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

        StringBuilder message = new StringBuilder();

        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(windowSeconds);
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(maxCount);
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The logged message ends with one of two decoded words chosen by whether capping is now
        // enabled.
        if (enabled) {
            message.append(StringDecoder.decode(new byte[]{-56, -115, -72, -47, -87, -99}, new byte[]{}));
        } else {
            message.append(StringDecoder.decode(new byte[]{-56, -76, -117, -35, -82, -97}, new byte[]{}));
        }
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        instance.logMessage(tag, message.toString());
        long end = System.currentTimeMillis();
        if (end - start > 1716171870775L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordFailure(String scene, String slot, String scope) {
        long t1 = System.currentTimeMillis();
        if (!this.enabled) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1716171870775L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scope)) {
            long t22 = System.currentTimeMillis();
            if (t22 - t1 > 1716171870775L) {
                System.out.println((t22 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Adds the key as pending; it counts toward the limit from now on and, unlike timestamps,
        // never expires with time.
        pendingKeys.add(buildKey(scene, slot));
        long t6 = System.currentTimeMillis();
        if (t6 - t1 > 1716171870775L) {
            System.out.println((t6 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int shouldReport(String scene, String slot, String scope, boolean skip, boolean debug) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870775L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slot)) {
            long end2 = System.currentTimeMillis();
            if (end2 - start > 1716171870775L) {
                System.out.println((end2 - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (skip) {
            long end3 = System.currentTimeMillis();
            if (end3 - start > 1716171870775L) {
                System.out.println((end3 - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            // Eviction runs first so the total covers only the current window.
            evictExpired();
            // Example: maxCount 3, two timestamps within the window and one pending key give 3,
            // which reaches the limit and returns 6; one of each gives 2 and returns 0.
            int total = this.timestamps.size() + this.pendingKeys.size();

            StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(scene);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.timestamps.size());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.pendingKeys.size());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Limit reached within the window
            if (total >= this.maxCount) {
                // append returns the same buffer, so stringBuffer and sb are one object carrying
                // the extra suffix.
                StringBuffer stringBuffer = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdEventDispatcher ld = AdEventDispatcher.getInstance();
                String ls = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld.logMessage(ls, stringBuffer.toString());
                long end4 = System.currentTimeMillis();
                if (end4 - start > 1716171870775L) {
                    System.out.println((end4 - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 6;
            }
            // Under the limit, the counts are logged without that suffix and 0 is returned.
            AdEventDispatcher ld2 = AdEventDispatcher.getInstance();
            String ls2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            ld2.logMessage(ls2, sb.toString());
            long end5 = System.currentTimeMillis();
            if (end5 - start > 1716171870775L) {
                System.out.println((end5 - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }
}
