/*
 * The contract the answer video list page offers its host, which forwards touches, lifecycle
 * changes, user labels, and answer or page-switch commands.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 答题视频列表页对宿主（页面、网页）的接口：生命周期、触摸转发、答题与翻页指令
 */
public interface PageLifecycleListener {
    void myDispatchTouchEvent(MotionEvent ev);

    void onPause();

    void onResume();

    void resetVideoAnswer();

    void setUserLabel(String age, String gender);

    void setVideoShow(boolean isVideoShow);

    void videoCanAnswer(boolean canAnswer);

    void videoGuideAnswer(boolean isShowFinger);

    void pageSelect(boolean isNext, boolean isLast, int contentId);
}
