// Stand-in for AdSlot of the CSJ/Pangle ad SDK (the SDK is not rebuilt): the request of one ad load, built by
// AdSlot.Builder; only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    /**
     * Apart from the code id, nothing here reads these settings back, so sizes, ad count,
     * orientation and bid data do not change what the stub loaders return, while the SDK sends
     * them with the request.
     */
    private String codeId;
    private boolean supportDeepLink;
    private int adCount = 1;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private String userID;
    private String mediaExtra;
    private int orientation;
    private int nativeAdType;
    private boolean supportRenderControl;
    private String bidAdm;
    private String primeRit;
    private int adloadSeq;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressViewAcceptedWidth = widthDp;
            slot.expressViewAcceptedHeight = heightDp;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            slot.nativeAdType = nativeAdType;
            return this;
        }

        public Builder supportRenderControl() {
            slot.supportRenderControl = true;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            slot.adloadSeq = adloadSeq;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
