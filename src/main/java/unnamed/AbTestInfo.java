/*
 * Holds an A/B test record that fastjson maps from JSON: a numeric match flag, the test owner and
 * the test name. toString joins the three fields between label strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AbTestInfo {

    @JSONField(name = "isMatch")
    public int isMatch;

    /**
     * 试验负责人
     */
    @JSONField(name = "owner")
    public String owner;

    /**
     * 试验名字
     */
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + isMatch + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + owner + '\'' + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + testName + '\'' + '}';
    }

}
