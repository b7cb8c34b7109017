/*
 * Mutable state record for one ad slot in the load manager. It is mostly plain getters and
 * setters, but several accessors are aliases: getActive and isActive read one field, getFlags
 * reads mode, and three getters return the one ConfigRecord, which setPolicy replaces. The Options
 * object is made along with the record and never replaced.
 */
package unnamed;

/**
 * 一个广告位在加载管理器中的状态：是否展示、是否已被取用、加载时间、层级与深度、
 * 状态说明、开关，以及该广告位的上报记录。
 */
public class CacheSettings {

    /** 该广告位是否允许展示 */
    private boolean shouldShow;
    /** 是否已被取用 */
    private boolean active;
    /** 记下的时间（加载开始或缓存时长，毫秒） */
    private long capacity;
    /** 状态说明 */
    private String label;
    /** 加载方式 */
    private int mode;
    /** 加载深度（已加载的次数） */
    private int depth;
    /** 序号 */
    private int sequence;
    /** 层级 */
    private int level;
    /** 开关 */
    private final Options options = new Options();
    /** 该广告位的上报记录 */
    private ConfigRecord configRecord = new ConfigRecord();
    /** 加载链结果尚未上报（上报一次后清除） */
    private boolean readOnly;

    /**
     * 广告位的开关项。
     */
    public static class Options {
        /**
         * Defaults to true, so a new slot is switched on until setEnabled(false) is called.
         */
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public boolean isShouldShow() {
        return shouldShow;
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    /**
     * getActive and isActive read the same field, and only markUsed changes it.
     */
    public boolean getActive() {
        return active;
    }

    public boolean isActive() {
        return active;
    }

    /** 标记为已取用（或取消） */
    public void markUsed(boolean used) {
        this.active = used;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** 状态标记位，即加载方式的标记 */
    public int getFlags() {
        // Same field as getMode, so setMode changes the flags as well.
        return mode;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The Options field is final and set at construction, so this never returns null and callers
     * change its switches in place.
     */
    public Options getOptions() {
        return options;
    }

    public boolean isEnabled() {
        return options.isEnabled();
    }

    public ConfigRecord getConfigRecord() {
        // getConfigRecord, getPolicy and getConfigItem return the same object, so a change made
        // through one is visible through the others.
        return configRecord;
    }

    public ConfigRecord getPolicy() {
        return configRecord;
    }

    public ConfigRecord getConfigItem() {
        return configRecord;
    }

    /** 换成新的上报记录 */
    public void setPolicy(ConfigRecord record) {
        // Replaces the record for all three getters. A caller still holding the old record keeps
        // writing to a detached object, and a null record is stored as given, after which all
        // three getters return null.
        this.configRecord = record;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
