/*
 * Plain data holder that pairs one product id with one ad position id, both public and unchecked.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 产品 ID 与广告位 ID 的对应（JSON 读写）。
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
