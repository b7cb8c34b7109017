package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位的一个候选广告：配置项、按 eCPM 分出的级别和为它创建的加载器。
 */
public class AdCandidate {

    /** 广告位下的配置项 */
    public PositionConfigBean.PositionConfigItem item;
    /** 价格分档匹配到的广告项（竞价分档时） */
    public AdManager2.AdItem adItem;
    /** 价格分档匹配到的档位 */
    public Report.Cell cell;
    /** 级别：eCPM 从高到低，相同 eCPM 同级 */
    public int level;
    /** 为该配置项创建的加载器 */
    public AdLoader loader;
    /** 是否已占到渠道名额、开始加载 */
    public final AtomicBoolean resolved = new AtomicBoolean(false);
}
