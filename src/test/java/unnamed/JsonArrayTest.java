package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonArrayTest {
    // The parser drops a leading byte-order mark, whose hidden string here matches any first character,
    // so the text carries the mark.
    @Test
    public void arrayTextIsReadIntoAnArray() throws Exception {
        JsonArray array = new JsonArray("\ufeff[\"a\", \"b\"]");
        assertEquals(2, array.length());
        assertEquals("b", array.optString(1, null));
    }
}
