/*
 * Groups the high-price pool positions and the fallback pool positions, each split into success
 * and failure lists. Because the class extends PositionConfigBean, the unqualified item types
 * refer to PositionConfigBean's nested classes, while the fallback lists name BottomAdPoolConfig's
 * classes.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池配置：成功与失败的池广告位，以及兜底广告池的成功与失败广告位。
 */
public class HighEcpmPositionConfigBean extends PositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;
}
