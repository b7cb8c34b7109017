/*
 * One placement step that puts a loaded loader, together with its config record, into a pool.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 加载成功的加载器放入缓存池的任务（按加载方式分主、二级、三级与默认池）。由 {@link AdTaskFactory} 创建。
 */
public interface LoadTask {

    void execute(ConfigRecord record, AdLoader adLoader);
}
