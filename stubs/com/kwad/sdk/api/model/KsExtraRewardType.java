// Stand-in for KsExtraRewardType of the Kuaishou ad SDK (the SDK is not rebuilt): marks an int that names the
// kind of an extra reward.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
