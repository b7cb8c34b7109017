/*
 * Lists the ad platforms the loader can use, each with a fixed numeric code from 1 to 15;
 * getTargetName gives the constant's own name, so renaming a constant changes the name it reports.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * 接入的广告平台，带平台编号与名称。
 */
public enum AdVersion {
    CSJ(1),
    GDT(2),
    KuaiShou(3),
    MOBVISTA(4),
    BAIDU(5),
    Sigmob(6),
    Vloveplay(7),
    MUSTANG(8),
    CSJMediation(9),
    TopOn(10),
    Bingomobi(11),
    OPPO(12),
    VIVO(13),
    TANX(14),
    ZJ(15);

    /**
     * Set once per constant; no two constants share a code.
     */
    private final int targetCode;

    AdVersion(int targetCode) {
        this.targetCode = targetCode;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return name();
    }
}
