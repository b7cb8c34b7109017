/*
 * Verifies that fastjson, serializing through a JsonPropertyFilter made for Episode, writes only
 * the field that carries a JSONField annotation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import org.junit.Test;

public class JsonPropertyFilterTest {
    public static class Episode implements Entity {
        @JSONField(ordinal = 1)
        public int index = 3;
        public int other = 4;
    }

    @Test
    public void aFieldAnnotatedWithoutANameIsWrittenUnderItsOwnName() {
        // The expected text holds only index, so other, which has no annotation, must be dropped.
        assertEquals("{\"index\":3}", JSON.toJSONString(new Episode(), new JsonPropertyFilter(Episode.class)));
    }
}
