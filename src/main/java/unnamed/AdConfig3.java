/*
 * Holds one ad source's settings as a mutable bean: identifiers (app, ad unit, placement, source
 * name, tag), a source type, a priority, a threshold and two flags. Each getter and setter reads
 * the clock before and after its single field access. It prints the elapsed milliseconds joined
 * with a decoded text only when that difference exceeds a fixed limit. Apart from that check,
 * every accessor just stores or returns its field, with no validation or conversion. No shared or
 * static state is touched, so the accessors may be called in any order.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdConfig3 {

    /**
     * Set and read only through setTag and getTag, and null until setTag is called.
     */
    private String tag;

    /**
     * Stores the reference as given; passing null clears the source type, and getSourceType then
     * returns null.
     */
    public void setSourceType(AdSourceType sourceType) {
        long timeStart = System.currentTimeMillis();
        this.sourceType = sourceType;
        long timeUsed = System.currentTimeMillis() - timeStart;
        // The same elapsed-time check closes every accessor in this class; it only prints, and it
        // never throws or changes the field.
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the boxed value, which stays null until setEnabled is given one; a caller that
     * unboxes it to boolean while it is null gets a NullPointerException.
     */
    public Boolean getEnabled() {
        long timeStart = System.currentTimeMillis();
        Boolean resultVar = enabled;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    /**
     * Overwrites the default of true that the field starts with.
     */
    public void setActive(boolean active) {
        long timeStart = System.currentTimeMillis();

        this.active = active;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void setAdUnitId(String unitId) {
        long timeStart = System.currentTimeMillis();
        this.adUnitId = unitId;
        long timeUsed = System.currentTimeMillis() - timeStart;

        if (timeUsed > 1716171870613L) {

            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Returns 0.0 until setThreshold is called, because an unset double field defaults to zero.
     */
    public double getThreshold() {
        long timeStart = System.currentTimeMillis();
        double resultVar = threshold;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    /**
     * Any double is stored as given, including negative values and NaN, with no range check.
     */
    public void setThreshold(double threshold) {
        long timeStart = System.currentTimeMillis();

        this.threshold = threshold;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {

            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Integer status codes in which the sign separates outcomes: OK is positive (1), error is
     * negative (-1) and none is zero.
     */
    public interface Status {
        int STATUS_OK = 1;

        int STATUS_ERROR = -1;

        int STATUS_NONE = 0;

    }

    /**
     * active is the only field here that starts with a non-default value; enabled is boxed, so
     * unlike active it can also be unset; priority and threshold start at zero, and loadCount is
     * set to zero explicitly.
     */
    private boolean active = true;
    private AdSourceType sourceType;
    private Boolean enabled;
    private int priority;
    private String appId;
    private String adUnitId;
    private double threshold;
    private int loadCount = 0;

    private String placementId;

    /**
     * Returns null until setPlacementId is called.
     */
    public String getPlacementId() {
        long timeStart = System.currentTimeMillis();
        String resultVar = placementId;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    private String sourceName;

    public String getSourceName() {
        long timeStart = System.currentTimeMillis();
        String resultVar = sourceName;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    /**
     * Any int is stored as given; no ordering or comparison by priority happens in this class.
     */
    public void setPriority(int priority){
        long timeStart = System.currentTimeMillis();
        this.priority = priority;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdSourceType getSourceType() {
        long timeStart = System.currentTimeMillis();
        AdSourceType resultVar = sourceType;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    public void setPlacementId(String placementId) {
        long timeStart = System.currentTimeMillis();
        this.placementId = placementId;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppId(String appId) {
        long timeStart = System.currentTimeMillis();
        this.appId = appId;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True unless setActive(false) has been called, because the field starts as true.
     */
    public boolean isActive() {
        long timeStart = System.currentTimeMillis();
        boolean resultVar = active;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    public void setEnabled(Boolean enabled) {
        long timeStart = System.currentTimeMillis();
        this.enabled = enabled;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns zero until setPriority is called.
     */
    public int getPriority() {
        long timeStart = System.currentTimeMillis();
        int resultVar = priority;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    public String getAppId() {
        long timeStart = System.currentTimeMillis();
        String resultVar = appId;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    public String getAdUnitId() {
        long timeStart = System.currentTimeMillis();
        String resultVar = adUnitId;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }

    public void setSourceName(String sourceName) {
        long timeStart = System.currentTimeMillis();
        this.sourceName = sourceName;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public String getTag(){
        long timeStart = System.currentTimeMillis();
        String resultVar = tag;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultVar;
    }
    public void setTag(String tag) {
        long timeStart = System.currentTimeMillis();
        this.tag = tag;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1716171870613L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
