// Stand-in for AdTemplate of the Kuaishou ad SDK (the SDK is not rebuilt): the ads of one response.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
