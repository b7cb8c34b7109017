// Stand-in for IDPDrawListener of the CSJ content (news / draw video) SDK: events of a draw (vertical video) widget.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPRefreshFinish() {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }
}
