/*
 * Contract for turning a position's config into loadable candidates. Config and log tags come
 * through setters, and each step can run on its own. loadAsync runs the whole sequence and hands
 * the finished list to an AdCallback.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 广告位候选广告的获取：由配置构建候选、排序、分级并创建加载器，异步交回结果。
 * 实现见 {@link AdPositionLoader}。
 */
public interface AdFetcher {

    List<AdCandidate> assignPriorityLevels(List<AdCandidate> candidates);

    List<AdCandidate> buildCandidates();

    void setPositionConfig(PositionConfigBean positionConfig);

    void setTags(String tag, String prefix);

    void loadAsync(AdCallback<List<AdCandidate>> callback);

    List<AdCandidate> loadAds(List<AdCandidate> candidates);

    List<AdCandidate> sortCandidates(List<AdCandidate> candidates, Comparator<AdCandidate> comparator);
}
