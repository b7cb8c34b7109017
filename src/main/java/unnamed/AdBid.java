/*
 * Immutable holder of a bid's priority, price and time, all set once in the constructor and read
 * through getters. Each getter returns its field from a try block. The finally block then measures
 * elapsed wall-clock milliseconds and prints only when they exceed a fixed long threshold. The
 * return value is captured before the finally runs, so the timing code does not change what the
 * getter returns.
 */
package unnamed;

public  class AdBid {
    private final int priority;
    private final double price;
    private final long time;

    /**
     * No validation is done: any priority, any time, and any price, including negative or NaN, are
     * stored exactly as given.
     */
    public AdBid(int priority, double price, long time) {
        this.priority = priority;
        this.price = price;
        this.time = time;
    }

    public double getPrice() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            return price;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870915L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getTime() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            return time;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870915L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public int getPriority() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            return priority;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870915L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
