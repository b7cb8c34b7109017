/*
 * All fields are public data. The two Class fields are only stored here, so instantiating them and
 * checking their types falls to whoever reads the entry.
 */
package unnamed;

/**
 * 一个广告源（平台）的登记信息：名称、初始化类（即广告源对象的类）、加载器工厂类，
 * 以及广告源模块的版本号与版本名。
 */
public class AdTargetInfo {

    /** 广告源名称，也是登记的键 */
    public String sourceName;
    /** 广告源初始化类，实例化后即该平台的 {@link BaseAdLoader} */
    public Class<?> initializerClass;
    /** 该平台的加载器工厂类 */
    public Class<?> factoryClass;
    /** 广告源模块的版本号 */
    public int sourceId;
    /** 广告源模块的版本名 */
    public String sourceAlias;

    /**
     * Both Class fields are left out of the log text.
     */
    @Override
    public String toString() {
        return "AdTargetInfo{sourceName=" + sourceName + ", sourceId=" + sourceId + ", sourceAlias=" + sourceAlias + "}";
    }
}
