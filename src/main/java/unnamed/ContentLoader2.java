package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 资讯类内容页的加载。实现见 {@link ContentAd}、{@link ContentLoaderFactory}。
 */
public interface ContentLoader2 {

    void loadInfo(Context context, TextConfig contentSubInfo, ContentConfig sdkExtInfo);
}
