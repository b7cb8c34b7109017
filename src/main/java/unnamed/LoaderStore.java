package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告位存放已加载的广告加载器的池：一次请求自己的池，以及预加载、竞价、缓存、兜底这些全局池。
 * 各池在广告位ID前加上自己的前缀后交给 {@link LoaderPool} 存取。
 */
public interface LoaderStore {

    /** 广告位下存放的加载器 */
    Set<LoaderEntry> getLoaderEntries(String slotId);

    /** 广告位下存放的加载器，filter 为 true 时先剔除不可用的 */
    Set<LoaderEntry> getFilteredEntries(String slotId, boolean filter);

    /** 所有广告位的加载器集合 */
    Collection<? extends SortedSet<LoaderEntry>> getAllLoaders();

    /** 广告位下加载器的说明文字（日志用） */
    String describeSlot(String slotId);

    /** 池中某类广告已取空时调用 */
    void onEmpty(int count);

    /** 把另一个池中该广告位的加载器收进本池 */
    void loadSlot(String slotId, LoaderStore source);

    /** 存入一个加载器 */
    void registerLoader2(String slotId, AdLoader loader);

    /** 按广告位、标识和类型找一个匹配的加载器 */
    AdLoader findLoader(String slotId, String tag, int type);
}
