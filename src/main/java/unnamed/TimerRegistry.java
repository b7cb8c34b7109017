/*
 * Keeps a static table of CheckpointTimer objects keyed by string, so code in separate places can
 * mark checkpoints on one timer by passing the same key. register must come first: it creates the
 * timer, reads a bias from the key and stores the timer, replacing any timer already under that
 * key. Every other mutator looks the key up and forwards to exactly one mark method, and does
 * nothing for a key that was never registered. get returns the timer itself, or null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Keys are matched with equals, so callers must pass exactly the string given to register,
     * bias token included. Nothing here removes an entry; only a later register with the same key
     * replaces it.
     */
    private static Map<String, CheckpointTimer> entries = new HashMap();
    /**
     * Calls markPrepare on the timer for str.
     */
    public static void cancel(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markPrepare();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        // Prints this call's elapsed milliseconds only when they exceed n; every method in this
        // class ends the same way.
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markPause on the timer for str; an unknown key is a no-op.
     */
    public static void pause(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markPause();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markStart, not markResume, on the timer for str.
     */
    public static void resume(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markStart();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markResume on the timer for str; the timer is not replaced or cleared.
     */
    public static void reset(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markResume();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markCreate on the timer for str; the timer itself is created only by register.
     */
    public static void start(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markCreate();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markPoll on the timer for str.
     */
    public static void poll(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markPoll();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Returns the stored timer object itself, so marks made through this class show up on it
     * later; null for a key that was never registered.
     */
    public static CheckpointTimer get(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
        return checkpointTimer;
    }

    /**
     * Calls markCommit on the timer for str; the entry stays in the table.
     */
    public static void finish(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markCommit();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markRead on the timer for str; the entry is not removed.
     */
    public static void release(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markRead();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markFallback on the timer for str.
     */
    public static void refresh(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markFallback();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markLoad on the timer for str.
     */
    public static void suspend(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markLoad();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markCache on the timer for str; the entry stays registered.
     */
    public static void close(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markCache();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markStop on the timer for str.
     */
    public static void flush(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markStop();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markPrimary on the timer for str.
     */
    public static void wake(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markPrimary();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markFinish on the timer for str; it does not register a new timer.
     */
    public static void restart(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markFinish();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * str must not be null, since StringTokenizer reads its length. The same string becomes the
     * map key, so later calls must pass it unchanged.
     */
    public static void register(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = new CheckpointTimer();
        // false means delimiters are not returned as tokens, so only the text between them is
        // scanned.
        StringTokenizer stringTokenizer = new StringTokenizer(str,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
        long j = 0;
        // 取第一个带前缀的片段中的数值作为偏移量, 解析失败则为 0
        while (stringTokenizer.hasMoreTokens()) {
            String nextToken = stringTokenizer.nextToken();
            if (nextToken != null && nextToken.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace strips every occurrence of the prefix, not just the leading one. If
                    // the rest is 250 the bias is 250, and if it is -5 the bias is -5. If the rest
                    // is empty or not a number, the exception is swallowed and the bias stays 0.
                    j = Long.parseLong(nextToken.replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), ""));
                } catch (Exception unused) {
                }
                // The loop stops at the first prefixed token even when parsing failed, so a later
                // prefixed token is never tried.
                break;
            }

        }
        // With no prefixed token at all, the bias is 0.
        checkpointTimer.setBias(j);
        // put replaces any earlier timer under the same key; that timer can then be reached only
        // through references already taken from get.
        entries.put(str, checkpointTimer);
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markBegin on the timer for str.
     */
    public static void tick(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markBegin();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markDraw on the timer for str; no timeout is checked here.
     */
    public static void notifyTimeout(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markDraw();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

    /**
     * Calls markSave on the timer for str; an unknown key is a no-op.
     */
    public static void unpause(String str) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        CheckpointTimer checkpointTimer = entries.get(str);
        if (checkpointTimer != null) {
            checkpointTimer.markSave();
        }
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871329L;
        if (currentTimeMillis > n) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str2);
        }
    }

}
