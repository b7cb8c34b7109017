// Stand-in for DJXOthers of the CSJ short-drama (djx) content SDK: extra data given with a service answer.
package com.bytedance.sdk.djx.model;

import java.util.HashMap;
import java.util.Map;

public class DJXOthers {
    public final Map<String, Object> extra = new HashMap<>();
}
