/*
 * Pins NumberFormatUtils. File sizes are divided by 1024 per unit step and printed with the given
 * decimals, and isNumeric accepts only unsigned digit strings. maxValue handles all-negative
 * arrays, and roundToOneDecimal rounds halves away from zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberFormatUtilsTest {
    @Test
    public void fileSizesStepUpByThousandTwentyFour() {
        // the unit names are hidden strings, so only the numbers show
        assertEquals("512.0", NumberFormatUtils.formatFileSize(512, 2));
        // 1536 / 1024 = 1.5, printed to two places as 1.50.
        assertEquals("1.50", NumberFormatUtils.formatFileSize(1536, 2));
        assertEquals("2.5", NumberFormatUtils.formatFileSize(2.5 * 1024 * 1024, 1));
        assertEquals("3.00", NumberFormatUtils.formatFileSize(3.0 * 1024 * 1024 * 1024, 2));
        assertEquals("1.25", NumberFormatUtils.formatFileSize(1.25 * 1024 * 1024 * 1024 * 1024, 2));
    }

    @Test
    public void onlyPlainDigitsAreNumeric() {
        assertTrue(NumberFormatUtils.isNumeric("20240101"));
        assertFalse(NumberFormatUtils.isNumeric("-1"));
        assertFalse(NumberFormatUtils.isNumeric("1.5"));
        assertFalse(NumberFormatUtils.isNumeric(null));
    }

    @Test
    public void maxAndRounding() {
        // The maximum of all-negative values is -2, so the search cannot start from 0.
        assertEquals(-2, NumberFormatUtils.maxValue(new int[]{-5, -2, -9}));
        assertEquals(9, NumberFormatUtils.maxValue(new int[]{3, 9, 2}));
        assertEquals(2.3, NumberFormatUtils.roundToOneDecimal(2.25), 0);
        // -2.25 becomes -2.3, so halves round away from zero, not upward.
        assertEquals(-2.3, NumberFormatUtils.roundToOneDecimal(-2.25), 0);
    }
}
