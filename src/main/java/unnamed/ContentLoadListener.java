package unnamed;

/**
 * 内容页加载的监听：内容没能加载时得到原因。见 {@link ContentLoader#onError}。
 */
public interface ContentLoadListener {

    void onLoadedError(String message);
}
