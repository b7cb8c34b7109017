/*
 * Joins ApplicationProvider and FunctionInnerBuy and adds one decoded key constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyConfig extends ApplicationProvider, FunctionInnerBuy {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
