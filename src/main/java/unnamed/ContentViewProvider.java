/*
 * Implementers expose a CpuAdView and start loading its data through requestData.
 */
package unnamed;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * A page showing a content feed view: gives the view and asks it for data.
 */
public interface ContentViewProvider {
    CpuAdView getContentView();

    void requestData();
}
