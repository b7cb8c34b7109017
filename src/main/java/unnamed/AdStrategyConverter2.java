/*
 * Converts an auto-strategy protobuf response into a Report tree and renders a short text summary
 * of it. fromResponse turns each strategy into a Section, with its id as title, its position type
 * as count and its tables as entries. convertStrategyTables turns each table into a Layout, and
 * convertStrategyDetails turns each detail into a Cell. Strategies from the first list fill the
 * primary sections and those from the V2 list fill the secondary sections. formatConfig reads both
 * section lists back, totals them and lists the titles of one group.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter2 {


    /**
     * 转换策略表格列表
     *
     * @return 列表为空时返回 null
     */
    private static ArrayList<Report.Layout> convertStrategyTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tables) {


        long l = System.currentTimeMillis();


        ArrayList<Report.Layout> layouts = null;
        // A null or empty list yields null rather than an empty list, so a Section built from a
        // strategy with no tables has null entries.
        if (tables != null && tables.size() > 0) {
            layouts = new ArrayList<>();

            for (AdAutoStrategyProto.AdAutoStrategyTable table : tables) {
                // 构建表格
                Report.Layout layout = new Report.Layout();
                // 横坐标
                layout.setIndex(table.getAbscissa());
                // 竞价上限
                layout.setRank((int) table.getBidPriceHigh());
                // 竞价下限
                layout.setSize((int) table.getBidPriceLow());

                // 策略单元格
                layout.setSlots(
                        convertStrategyDetails(table.getAutoStrategyDetailsList())
                );

                // 广告平台列表
                layout.setLabels(table.getAdPlatformsList());


                // The output keeps the input order, one Layout per table.
                layouts.add(layout);
            }

        }


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870617L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return layouts;
    }

    private static ArrayList<Report.Cell> convertStrategyDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> details) {



        long l = System.currentTimeMillis();



        ArrayList<Report.Cell> cells = null;
        // As with tables, no details gives a null cell list rather than an empty one.
        if (details != null && details.size() > 0) {
            cells = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : details) {
                Report.Cell cell = new Report.Cell();
                // The ECPM gap upper bound goes into depth and the lower bound into width, each
                // cast to int.
                cell.setDepth(
                        (int) detail.getEcpmGapHigh()
                );
                cell.setWidth(
                        (int) detail.getEcpmGapLow()
                );
                // 纵坐标
                cell.setHeight(
                        detail.getOrdinate()
                );
                // 概率
                cell.setScale(
                        detail.getProbability()
                );
                cells.add(cell);
            }
        }

        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870617L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return cells;
    }

    public static Report fromResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {


        long l = System.currentTimeMillis();


        Report report = new Report();
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesList = response.getAutoStrategiesList();
        // When the list is non-null, the primary sections are set even if it is empty; otherwise
        // they stay as the new Report left them.
        if (autoStrategiesList != null) {
            ArrayList<Report.Section> configs = new ArrayList<>();
            // The list is attached before it is filled, so the report holds the same list object
            // the loop adds to.
            report.setPrimarySections(
                    configs
            );
            // This loop maps fields exactly as convertAutoStrategy does, so a change to the
            // mapping must be made in both places.
            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoStrategiesList) {
                Report.Section section = new Report.Section();
                section.setTitle(
                        strategy.getAutoStrategyId()
                );
                section.setCount(
                        strategy.getAdPositionType()
                );
                section.setEntries(
                        convertStrategyTables(strategy.getAdAutoStrategyTablesList())
                );


                configs.add(section);
            }
        }


        List<AdAutoStrategyProto.AdAutoStrategy> autoV2StrategiesList = response.getAutoV2StrategiesList();
        // Secondary sections follow the same rule as primary ones: they are set whenever the V2
        // list is non-null, even if it is empty.
        if (autoV2StrategiesList != null) {
            ArrayList<Report.Section> sections = new ArrayList<>();
            report.setSecondarySections(
                    sections
            );
            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoV2StrategiesList) {
                sections.add(
                        convertAutoStrategy(strategy)
                );
            }
        }


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870617L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return report;
    }

    /**
     * Builds one Section from one strategy; fromResponse calls it for each V2 strategy.
     */
    public static Report.Section convertAutoStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {


        long l = System.currentTimeMillis();



        Report.Section section = new Report.Section();
        section.setTitle(
                strategy.getAutoStrategyId()
        );
        section.setCount(
                strategy.getAdPositionType()
        );
        section.setEntries(
                convertStrategyTables(strategy.getAdAutoStrategyTablesList())
        );


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870617L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return section;
    }

    public static String formatConfig(Report report) {

        long l = System.currentTimeMillis();


        ArrayList<Report.Section> configs = report.getPrimarySections();
        ArrayList<Report.Section> sections = report.getSecondarySections();

        StringBuilder builder = new StringBuilder();


        List<Report.Section> printConfigs = new ArrayList<>();
        // A null section list counts as zero.
        int autoCount = configs != null ? configs.size() : 0;
        String autoString = "";
        // The primary header text is chosen only when at least one primary section exists.
        if (autoCount > 0) {
            autoString = StringDecoder.decode(new byte[]{}
                    , new byte[]{});
            printConfigs.addAll(configs);
        }
        int autoV2Count = sections != null ? sections.size() : 0;
        // Exactly one group is listed: the primary titles when the primary header text is
        // non-empty, otherwise the secondary ones.
        if (!TextUtils.isEmpty(autoString)) {
            builder.append(autoString);
        } else {
            builder.append(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            printConfigs.addAll(sections);
        }
        builder.append(StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        // The total always covers both groups, even though only one group's titles are printed.
        // For example, 2 primary and 3 secondary sections print a count of 5 followed by the 2
        // primary titles.
        int autoAllCount = autoCount + autoV2Count;
        builder.append(autoAllCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When both groups are empty, the title block and its surrounding text are left out
        // entirely.
        if (autoAllCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            for (Report.Section strategy : printConfigs) {

                // Each title is followed by a separator, including the last one.
                builder.append(strategy.getTitle());
                builder.append(StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }


        String s = builder.toString();


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870617L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return s;
    }
}
