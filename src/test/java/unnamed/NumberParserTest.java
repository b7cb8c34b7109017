/*
 * Checks NumberParser.parseSegment, which reads the part of a discount value at the given index.
 * It falls back to 1.0 when the text is null, empty or not a number, or when the index is outside
 * the parts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberParserTest {
    @Test
    public void aDiscountThatCannotBeReadCountsAsOne() {
        assertEquals(0.8, NumberParser.INSTANCE.parseSegment("0.8", 0), 0);
        assertEquals(1.0, NumberParser.INSTANCE.parseSegment(null, 0), 0);
        assertEquals(1.0, NumberParser.INSTANCE.parseSegment("", 0), 0);
        assertEquals(1.0, NumberParser.INSTANCE.parseSegment("abc", 0), 0);
        assertEquals("the value is one part, there is no second", 1.0, NumberParser.INSTANCE.parseSegment("0.8", 1), 0);
        assertEquals(1.0, NumberParser.INSTANCE.parseSegment("0.8", -1), 0);
    }
}
