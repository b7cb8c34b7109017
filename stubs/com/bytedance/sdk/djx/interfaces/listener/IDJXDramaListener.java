// Stand-in for IDJXDramaListener of the CSJ short-drama (djx) content SDK: player events reported to the app.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXRequestStart(Map<String, Object> map) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> episodes) {
    }

    public void onDJXRequestFail(int code, String msg, Map<String, Object> extra) {
    }

    public void onDJXPageChange(int index, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    public void onDJXVideoOver(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    public void onDJXSeekTo(int index, long progress) {
    }

    public void onDurationChange(long progress) {
    }

    public void onDJXClose() {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }

    public void onDramaGalleryShow(Map<String, Object> map) {
    }

    public void onDramaGalleryClick(Map<String, Object> map) {
    }

    public void onRewardDialogShow(Map<String, Object> map) {
    }

    public void onUnlockDialogAction(String action, Map<String, Object> map) {
    }

    public View createCustomView(ViewGroup parent, Map<String, Object> map) {
        return null;
    }
}
