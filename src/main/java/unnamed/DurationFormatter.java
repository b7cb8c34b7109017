/*
 * Renders an elapsed time as whole days, hours, minutes and seconds with separators; formatBetween
 * subtracts the two timestamps and passes the difference to formatMillis.
 */
package unnamed;

import java.util.Date;

public class DurationFormatter {
    private DurationFormatter() {
    }

    public static String formatBetween(Date start, Date end) {
        long duration = end.getTime() - start.getTime();
        return formatMillis(duration);
    }

    public static String formatMillis(long millis) {
        // Each unit is the remainder below the next larger unit, so 90,061,000 ms gives 1, 1, 1
        // and 1; leftover milliseconds are dropped.
        long days = millis / (1000 * 60 * 60 * 24);
        long hours = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;
        return days +
               StringDecoder.decode(new byte[]{}, new byte[]{}) +
               hours +
               StringDecoder.decode(new byte[]{}, new byte[]{}) +
               minutes +
               StringDecoder.decode(new byte[]{}, new byte[]{}) +
               seconds +
               StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
