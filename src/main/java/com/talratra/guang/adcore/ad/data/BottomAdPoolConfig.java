/*
 * Holds the positions of the fallback ad pool, split into positions whose request succeeded and
 * positions whose request failed. Every entry extends PositionConfigBean, so it carries a full
 * position config with its source lists as well as its outcome.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 兜底广告池配置：请求成功与失败的池广告位。
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        // Stores the given lists as they are; both may be null.
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /**
     * 兜底广告池中的一个广告位。
     */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        /**
         * Failure text for the pool position, public and read directly.
         */
        public String errorMsg;
        /**
         * Defaults to false, so every ErrorPositionConfigItem reads as failed unless someone calls
         * setSuccess.
         */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        /**
         * Smallest number of cached ads wanted for this successful pool position.
         */
        public int minCacheAdCount;

        public SuccessPositionConfigItem() {
            // Every item built through this constructor reads as successful without a separate
            // setSuccess call.
            setSuccess(true);
        }
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
