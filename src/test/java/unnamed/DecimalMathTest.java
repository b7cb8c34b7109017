/*
 * Pins DecimalMath's decimal arithmetic for balances and ecpm: double results come out exact where
 * binary floating point would not, and rounding is half up. It also fixes the scales of the string
 * and BigDecimal variants, strict comparison, the guards against a negative scale, compact count
 * formatting and the pass-through of non-numeric text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;

public class DecimalMathTest {
    @Test
    public void balanceArithmeticIsExactAndRoundsHalfUp() throws Exception {
        // A delta of 0 demands exact equality, so a plain double sum such as 0.30000000000000004
        // would fail here.
        assertEquals(0.3, DecimalMath.addDouble(0.1, 0.2), 0);
        assertEquals(0.1, DecimalMath.subtractDouble(1.0, 0.9), 0);
        assertEquals(3.3, DecimalMath.multiplyDouble(1.1, 3), 0);
        assertEquals("ecpm per mille", 1.2345, DecimalMath.divideDouble(1234.5, 1000), 0);
        assertEquals(0.67, DecimalMath.divideScaled(2, 3, 2), 0);
        // The binary double nearest 2.345 lies slightly below it, so the expected 2.35 holds only
        // if rounding works from the decimal value, half up.
        assertEquals(2.35, DecimalMath.roundDouble(2.345, 2), 0);
        assertEquals(3.39, DecimalMath.multiplyAndRound(1.13, 3, 2), 0);

        // With no scale given, divideString returns ten decimal places: 10 / 3 gives 3.3333333333.
        assertEquals("3.3333333333", DecimalMath.divideString("10", "3"));
        // 1.005 × 1 = 1.005; at scale 2, rounding half up gives 1.01.
        assertEquals("1.01", DecimalMath.multiplyString("1.005", "1", 2));
        assertEquals("0.67", DecimalMath.subtractString("1", "0.333", 2));
        assertEquals("0.34", DecimalMath.addString("0.333", "0.002", 2));
        assertEquals("3", DecimalMath.roundString("2.5", 0));
        // 10 mod 3 is 1, printed with the requested two places as 1.00.
        assertEquals("1.00", DecimalMath.remainderString("10", "3", 2));
        assertEquals(new BigDecimal("4.7"), DecimalMath.subtractBigDecimal("5", "0.3"));
        assertEquals(new BigDecimal("0.60"), DecimalMath.multiplyBigDecimal("0.3", "2.0"));
        assertEquals(new BigDecimal("0.3"), DecimalMath.addBigDecimal("0.1", "0.2"));
    }

    @Test
    public void aWithdrawalNeedsMoreThanTheBalance() {
        assertTrue(DecimalMath.isGreaterThan("0.31", "0.3"));
        // Values are compared by number, not by scale, so 0.30 is not greater than 0.3. A blank
        // amount throws NumberFormatException instead of reading as zero.
        assertFalse("equal amounts are not greater", DecimalMath.isGreaterThan("0.30", "0.3"));
        assertThrows(NumberFormatException.class, () -> DecimalMath.isGreaterThan("", "0.3"));
    }

    @Test
    public void aNegativeScaleIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> DecimalMath.divideScaled(1, 3, -1));
        assertThrows(IllegalArgumentException.class, () -> DecimalMath.roundDouble(1, -1));
        assertThrows(IllegalArgumentException.class, () -> DecimalMath.divideString("1", "3", -1));
        assertThrows(IllegalArgumentException.class, () -> DecimalMath.multiplyString("1", "3", -1));
        assertThrows(IllegalArgumentException.class, () -> DecimalMath.roundString("1", -1));
        assertThrows(IllegalArgumentException.class, () -> DecimalMath.remainderString("1", "3", -1));
        assertThrows(IllegalArgumentException.class,
                () -> DecimalMath.remainderBigDecimal(BigDecimal.ONE, BigDecimal.TEN, -1));
        // subtractString and addString reject a negative scale with the checked
        // IllegalAccessException, unlike the IllegalArgumentException thrown by the other methods.
        assertThrows(IllegalAccessException.class, () -> DecimalMath.subtractString("1", "3", -1));
        assertThrows(IllegalAccessException.class, () -> DecimalMath.addString("1", "3", -1));
    }

    @Test
    public void playCountsAreShownInTenThousands() {
        // the unit text after the count is a hidden string, so it stands empty here
        assertEquals("", DecimalMath.formatCompactNumber(0));
        // Counts below 10,000 print as plain digits; 12,500 / 10,000 = 1.25, shown half up to one
        // place as 1.3.
        assertEquals("9999", DecimalMath.formatCompactNumber(9999));
        assertEquals("1.3", DecimalMath.formatCompactNumber(12500));
    }

    @Test
    public void aTextThatIsNoNumberIsShownAsItIs() {
        assertEquals("--", DecimalMath.formatString("--"));
    }
}
