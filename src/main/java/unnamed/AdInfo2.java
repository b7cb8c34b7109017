/*
 * Mutable bean describing one ad. AdController.getAdInfo fills position, source, source type,
 * platform, price and the loaded ad. The other fields change only through their setters. Some
 * getters are views over other fields: getPlatformName returns adPlatform, getSlotName returns
 * slotId, and the price getters derive from ecpm, where a value at or below zero counts as no
 * price.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * What an ad controller tells about the ad it holds: position, source, form, platform, slot and price.
 * Kept as JSON in the ad history, so it has a no-argument constructor and bean accessors.
 */
public class AdInfo2 {
    private String positionId;
    private String sourceId;
    private AInfoAdSourceType sourceType;
    private String adPlatform;
    /**
     * Starts at 0. A value of zero or below makes getEcpmText return an empty string and getPrice
     * return null.
     */
    private double ecpm;
    private String adName;
    private int priority;
    private String slotId;
    private String adType;
    private String name;
    private String loadTag;
    private String tag;
    /**
     * Live loader object. The annotations on its accessors keep it out of JSON in both directions.
     */
    private AdLoader loadedAd;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    /** The platform the ad came from. */
    public String getPlatformName() {
        // Reads the same field as getAdPlatform. Because it is an unannotated getter, fastjson
        // also writes it as an extra platformName key.
        return adPlatform;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** The price as text; empty while the ad has reported none. */
    public String getEcpmText() {
        // For example, 1.5 gives "1.5", while 0 or -1 gives "". A whole number still prints with a
        // decimal, so 10 gives "10.0".
        return ecpm > 0 ? String.valueOf(ecpm) : "";
    }

    /** The price the ad reported, none while it has reported none. */
    @JSONField(serialize = false)
    public Double getPrice() {
        // Boxed, so the absence of a price can be null: 2.0 returns 2.0 and 0 returns null.
        // Callers that unbox must check first.
        return ecpm > 0 ? ecpm : null;
    }

    /** The price as a number (the eCPM). */
    @JSONField(serialize = false)
    public double getPriceValue() {
        // Unlike getPrice, returns the raw value, including 0 and negatives.
        return ecpm;
    }

    /** The ad its controller holds once that has loaded; none before (not kept in the history). */
    @JSONField(serialize = false)
    public AdLoader getLoadedAd() {
        return loadedAd;
    }

    /**
     * With deserialize=false, no JSON key can ever set a loader.
     */
    @JSONField(deserialize = false)
    public void setLoadedAd(AdLoader loadedAd) {
        this.loadedAd = loadedAd;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /** The slot the ad was shown in. */
    public String getSlotName() {
        // Reads slotId. Like getPlatformName, it is serialized as an extra slotName key.
        return slotId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoadTag() {
        return loadTag;
    }

    public void setLoadTag(String loadTag) {
        this.loadTag = loadTag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The reward an ad paid out: its amount as text. */
    public static class AdPriceInfo {
        public String price;
    }

    /**
     * Namespace only. GoodsConfig inherits every MemberGoods field and adds configId.
     */
    public static class Data {
        /** A member product as the purchase page tracks it, with the id of the goods configuration it came from. */
        public static class GoodsConfig extends UserInfo2.MemberInfo.MemberGoods {
            public String configId;
        }
    }
}
