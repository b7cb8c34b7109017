/*
 * Converts a strategy-file response into a Report and can summarize that Report as text. Each
 * config becomes a secondary Section whose entries are Layouts built from its groups, and each
 * group's details become Cells. Each address becomes a primary Section that holds its URL as
 * subtitle and has no entries. serialize reads the two section lists of a finished Report and
 * writes the total count, each list's size and the section titles. The methods are static and keep
 * no shared state, so the only required order is parseFile before serialize on the same report.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告策略数据转换器
 */
public class AdStrategyConverter {

    /**
     * 将策略组预转换为平台策略组
     *
     * @param groups 策略组
     * @return 预转换后的平台策略组，为空时返回 null
     */
    private static ArrayList<Report.Layout> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groups) {
        long t = System.currentTimeMillis();
        // results stays null, not an empty list, when the input is null or empty, so such a group
        // or config ends up with null slots or entries.
        ArrayList<Report.Layout> results = null;
        if (groups != null && groups.size() > 0) {
            results = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : groups) {
                Report.Layout newGroup = new Report.Layout();
                // Fields are mapped across names: abscissa to index, high bid to rank, low bid to
                // size. The bids go through an int cast, so any fraction is dropped and a value
                // outside int range does not survive intact.
                newGroup.setIndex(group.getAbscissa());
                newGroup.setRank((int) group.getBidPriceHigh());
                newGroup.setSize((int) group.getBidPriceLow());
                // Each group's detail list is converted separately, so a group with no details
                // gets null slots while its siblings still get theirs.
                newGroup.setSlots(convertItems(group.getAutoStrategyDetailsList()));
                newGroup.setLabels(group.getAdPlatformsList());
                results.add(newGroup);
            }
        }
        // The elapsed milliseconds are printed only when they exceed the fixed threshold;
        // otherwise timing has no visible effect.
        t = System.currentTimeMillis() - t;
        if (t > 1716171870616L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return results;
    }

    /**
     * 转换策略项
     * @param items 策略项
     * @return 转换后的平台策略项，为空时返回 null
     */
    private static ArrayList<Report.Cell> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> items) {
        long t = System.currentTimeMillis();
        ArrayList<Report.Cell> results = null;
        if (items != null && items.size() > 0) {
            results = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : items) {
                Report.Cell newItem = new Report.Cell();
                // The ECPM gap bounds become depth and width with the same int narrowing as the
                // bids. Ordinate and probability pass through unchanged as height and scale.
                newItem.setDepth((int) item.getEcpmGapHigh());
                newItem.setWidth((int) item.getEcpmGapLow());
                newItem.setHeight(item.getOrdinate());
                newItem.setScale(item.getProbability());
                results.add(newItem);
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870616L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return results;
    }


    /**
     * 转换服务器下发的广告策略文件
     * @param response 服务器下发的广告策略文件
     * @return 转换后的平台广告策略文件
     */
    public static Report parseFile(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long t = System.currentTimeMillis();
        Report report = new Report();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> configs = response.getFlashList();
        if (configs != null) {
            // The list is attached to the report before it is filled, so an empty config list
            // still yields an empty, non-null secondary list. Only a null list leaves it unset.
            ArrayList<Report.Section> sections = new ArrayList<>();
            report.setSecondarySections(sections);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : configs) {
                Report.Section newSection = new Report.Section();
                newSection.setTitle(config.getAutoStrategyId());
                newSection.setCount(config.getAdPositionType());
                // The strategy id becomes the title and the position type becomes the count; both
                // are read back by serialize only through getTitle.
                newSection.setEntries(convertGroups(config.getAdAutoStrategyTablesList()));
                sections.add(newSection);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addresses = response.getAddrList();
        if (addresses != null) {
            // Addresses follow the same pattern as configs, filling the primary list in response
            // order.
            ArrayList<Report.Section> sections = new ArrayList<>();
            report.setPrimarySections(sections);
            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addresses) {
                sections.add(convertAddress(address));
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1716171870616L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return report;
    }

    /**
     * 转换策略地址
     * @param address 策略地址
     * @return 转换后的平台策略地址
     */
    private static Report.Section convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {
        long t = System.currentTimeMillis();
        Report.Section newSection = new Report.Section();
        newSection.setTitle(address.getAutoStrategyId());
        newSection.setCount(address.getAdPositionType());
        // Address sections carry no entries, so only title, count and subtitle are meaningful on
        // primary sections.
        newSection.setEntries(null);
        newSection.setSubtitle(address.getUrl());
        t = System.currentTimeMillis() - t;
        if (t > 1716171870616L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newSection;
    }

    /**
     * 根据转换后的平台广告策略文件生成描述字符串
     * @param report 转换后的平台广告策略文件
     * @return 包含各列表数量与其中各项标识的字符串
     */
    public static String serialize(Report report) {
        long t = System.currentTimeMillis();
        // The names cross over here: secondary sections are read into sections, and primary
        // sections are read into configs.
        ArrayList<Report.Section> sections = report.getSecondarySections();
        ArrayList<Report.Section> configs = report.getPrimarySections();
        StringBuilder builder = new StringBuilder();
        // A null list counts as zero, so a report with only one list parsed does not throw. For
        // example, 3 secondary sections and a null primary list give a count of 3.
        int secondaryCount = 0;
        if (sections != null) {
            secondaryCount = sections.size();
        }
        int primaryCount = 0;
        if (configs != null) {
            primaryCount = configs.size();
        }
        int count = secondaryCount + primaryCount;
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(count);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(secondaryCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Titles are written only for a non-empty list. Each title is followed by a separator
        // piece, and the block ends with a closing piece.
        if (secondaryCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Report.Section section : sections) {
                builder.append(section.getTitle());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The primary block mirrors the secondary one: a label, its size, then its titles if there
        // are any.
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(primaryCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (primaryCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Report.Section config : configs) {
                builder.append(config.getTitle());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = builder.toString();

        t = System.currentTimeMillis() - t;
        if (t > 1716171870616L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
