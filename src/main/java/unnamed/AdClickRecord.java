/*
 * Holds one ad click: the advertised app's package name and the click time, which Gson maps to the
 * JSON keys given in SerializedName, plus an ad name. The getters and setters only read or assign
 * fields. isExpired measures the stored click time against the current wall clock, and toString
 * joins the package name and click time into one string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickRecord {
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    /**
     * Milliseconds on the same clock as System.currentTimeMillis, because isExpired subtracts it
     * directly from that clock.
     */
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Has no SerializedName, so Gson reads and writes it under its own field name.
     */
    private String adName;

    public void setAdAppPackageName(String adAppPackageName) {
        long t = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long t = System.currentTimeMillis();
        long j = this.clickTime;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Pass an epoch-millisecond value, for example System.currentTimeMillis() at the moment of the
     * click; any other unit breaks isExpired.
     */
    public void setClickTime(long clickTime2) {
        long t = System.currentTimeMillis();
        this.clickTime = clickTime2;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true once the window has fully elapsed: at exactly 259200000 ms since the click it
     * is already expired. An unset clickTime of 0 counts as expired at once. A click time in the
     * future gives a negative difference, so the record reads as not expired.
     */
    public boolean isExpired() {
        long t = System.currentTimeMillis();
        // 259200000 ms = 3 days since the click
        boolean isExpired = System.currentTimeMillis() - this.clickTime >= 259200000L;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    public String getAdName() {
        long t = System.currentTimeMillis();
        String str = this.adName;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getAdAppPackageName() {
        long t = System.currentTimeMillis();
        String str = this.adAppPackageName;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setAdName(String adName2) {
        long t = System.currentTimeMillis();
        this.adName = adName2;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long t = System.currentTimeMillis();
        // The package name is followed by a literal quote and the result ends with a brace. A null
        // package name appears as the text "null", because of string concatenation.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adAppPackageName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + "}";
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171870771L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
