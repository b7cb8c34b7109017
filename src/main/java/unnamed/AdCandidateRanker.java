/*
 * Turns a position's ad configuration into candidates for the waterfall. buildCandidates walks
 * each config item and looks up the platform's AdItem in the shared waterfall's loadedResults
 * through findAdItem. It asks AdManager2.findSlot for the price cell that matches the item's eCPM,
 * and keeps only items that have a cell and are not priced below the AdItem's floor. Each kept
 * AdCandidate carries the AdItem, the config item and the cell together, and bindLoader later
 * hands that AdItem and cell to the loader. The other overrides defer to AdPositionLoader, apart
 * from logCompletion, which also records the candidate count.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AdCandidateRanker extends AdPositionLoader {
    /**
     * The same waterfall object passed to the superclass, kept here so findAdItem can read its
     * loadedResults map; the code here only reads that map.
     */
    public AdWaterfall manager;

    /**
     * The waterfall is stored both in the superclass and in manager, while the view config and
     * flag are only forwarded to AdPositionLoader.
     */
    public AdCandidateRanker(AdWaterfall waterfall, PositionConfigBean bean, ViewConfig viewConfig, boolean flag) {
        super(waterfall, bean, viewConfig, flag);
        this.manager = waterfall;
    }


    @Override
    public void logCompletion(List<AdCandidate> candidates) {
        long startTime = System.currentTimeMillis();
        super.logCompletion(candidates);
        // Records the size of the list after the superclass has handled it; a null list would
        // throw a NullPointerException here.
        AdMonitor.getInstance().record(AdMonitor.CANDIDATE_COUNT, candidates.size());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public List assignPriorityLevels(List candidates) {
        long startTime = System.currentTimeMillis();
        List result = super.assignPriorityLevels(candidates);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns the waterfall's AdItem for a platform name, swapping a name absent from
     * loadedResults for the fallback key before the lookup. The result is null when the fallback
     * key is missing too, and buildCandidates treats that as a platform with no AdItem.
     */
    public AdManager2.AdItem findAdItem(String platform) {
        long startTime = System.currentTimeMillis();
        // unknown platforms fall back to a fixed key
        if (!this.manager.loadedResults.containsKey(platform)) {
            platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AdManager2.AdItem adItem = this.manager.loadedResults.get(platform);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItem;
    }


    @Override
    public List<AdCandidate> buildCandidates() {
        long startTime = System.currentTimeMillis();
        ArrayList candidates = new ArrayList();
        // A null or empty config list skips the loop, so the method still returns an empty,
        // non-null list.
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = this.positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
                double ecpmPrice = configItem.getEcpmPrice();
                // The lookup runs once per config item, so several items with the same platform
                // get the same AdItem from the map.
                AdManager2.AdItem adItem = findAdItem(configItem.getAdPlatform());
                Report.Cell cell = null;
                if (adItem != null) {
                    // Without an AdItem no slot lookup is tried, cell stays null, and the item
                    // falls through to the warnings below.
                    cell = AdManager2.findSlot(ecpmPrice, adItem);
                }
                if (cell != null) {
                    // adItem is non-null here, because cell can only be set after an AdItem was
                    // found.
                    double minValue = adItem.minValue;
                    // configs priced below the item's floor are skipped
                    if (minValue > 0.0 && ecpmPrice < minValue) {
                        // With a floor of 2.0, a config priced 1.5 is logged and skipped; a floor
                        // of 0.0 turns the check off, so the same config would be kept.
                        AppLogger.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + minValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                    // Candidates are appended in config order; this method does no sorting.
                    AdCandidate candidate = new AdCandidate();
                    candidate.adItem = adItem;
                    candidate.item = configItem;
                    candidate.cell = cell;
                    candidates.add(candidate);
                    // The detail message is only built when logging is enabled, so the string work
                    // is skipped otherwise.
                    if (AppLogger.isLoggingEnabled()) {
                        StringBuilder message = new StringBuilder().append(this.logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(configItem.getAdId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLogger.info(this.logTag, message.append(configItem.getAdPlatform()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ecpmPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adItem.offset).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cell.getWidth()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cell.getDepth()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    }
                    continue;
                }
                // Reached only when no cell was found: either the platform has no AdItem or
                // findSlot gave null for this price, and in both cases the item is dropped.
                if (adItem == null) {
                    if (AppLogger.isLoggingEnabled()) {
                        AppLogger.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                // Here an AdItem exists but no cell matches the price, so a warning is the only
                // effect and the item is not added.
                if (AppLogger.isLoggingEnabled()) {
                    AppLogger.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return candidates;
    }


    @Override
    public void setPositionConfig(PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        super.setPositionConfig(bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.bindLoader(candidate, loader);
        loader.applyPriceSlot(candidate.adItem, candidate.cell);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setTags(String tag, String prefix) {
        long startTime = System.currentTimeMillis();
        super.setTags(tag, prefix);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void loadAsync(@MainThread AdCallback<List<AdCandidate>> callback) {
        long startTime = System.currentTimeMillis();
        super.loadAsync(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public List loadAds(List candidates) {
        long startTime = System.currentTimeMillis();
        List result = super.loadAds(candidates);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public List sortCandidates(List candidates, Comparator comparator) {
        long startTime = System.currentTimeMillis();
        List result = super.sortCandidates(candidates, comparator);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
