package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一层瀑布流选出的结果：选中的加载器，以及它之后备用的加载器。
 */
public class LoaderSelection {

    /** 选中的加载器（已加载成功或本层价格最优） */
    public AdLoader bestLoader;

    /** 选中加载器之后的备用加载器 */
    public AdLoader fallbackLoader;
}
