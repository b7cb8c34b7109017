/*
 * Holds one bid record as public fields. The full constructor stamps requestTime with the current
 * wall-clock time in milliseconds. isShowed starts false and is set directly.
 */
package com.talratra.guang.pack.bean;

/**
 * The best bid won for a bidding position in a request session, kept (as JSON) for a day to report the
 * winning price: the session and ad unit ids, the bidding source, the price, and whether the ad was shown.
 */
public class BidRecordBean {
    public String sessionId;
    public String unitId;
    public String bidUnitId;
    public String sourceType;
    public int bidPosId;
    public double ecpm;
    public String sourceSessionId;
    public boolean needLoadAd;
    public long cacheTime;
    public long requestTime;
    public boolean isShowed;

    /**
     * This empty constructor lets a JSON parser create the record and fill the fields itself;
     * requestTime then comes from the JSON.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String unitId, String bidUnitId, String sourceType, int bidPosId,
                         double ecpm, String sourceSessionId, boolean needLoadAd, long cacheTime) {
        this.sessionId = sessionId;
        this.unitId = unitId;
        this.bidUnitId = bidUnitId;
        this.sourceType = sourceType;
        this.bidPosId = bidPosId;
        this.ecpm = ecpm;
        this.sourceSessionId = sourceSessionId;
        this.needLoadAd = needLoadAd;
        this.cacheTime = cacheTime;
        this.requestTime = System.currentTimeMillis();
    }
}
