package unnamed;

/**
 * 内容页的打开方（视频、小说、资讯等内容页按配置加载），方法见 {@link AdLoadCallback}。
 */
public interface AdLoader4 {
}
