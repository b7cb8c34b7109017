package unnamed;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * A bid item made without a price layout (the preset item a bid falls back to) still describes itself.
 */
public class AdManager2Test {
    @Test
    public void anItemWithoutALayoutDescribesItself() {
        AdManager2.AdItem item = AdManager2.AdItem.create("slot", 120.0, 300.0, "unit");
        assertNotNull(item.describe());
    }
}
