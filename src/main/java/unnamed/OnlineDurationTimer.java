/*
 * Keeps a single running total of foreground time in seconds and sends it to the server in chunks.
 * resume() and pause() cancel any pending tick and then call updateSession, which adds the seconds
 * elapsed since sessionStartMillis to totalSeconds. While the timer runs, a Handler tick re-enters
 * updateSession every 60 s. After each addition, reportOnline may send the total through
 * ReportApi.reportState. A successful reply subtracts exactly the amount that was reported.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

/**
 * 在线时长计时器
 * 负责管理在线时长统计和上报功能
 */
public class OnlineDurationTimer {

    /**
     * 上报间隔，60秒
     */
    private static final int REPORT_INTERVAL_SECONDS = 60;
    /**
     * 日志标签
     */
    private static final String tag = IIi1Ill.li1llI1ll(new byte[]{
            
    }, new byte[]{
            
    });

    /**
     * 会话开始时间（毫秒）
     */
    private long sessionStartMillis = 0;

    /**
     * 总在线时长
     */
    private long totalSeconds = 0;

    /**
     * 定时任务执行器
     */
    private final Runnable tickTask = () -> onTick();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * first getInstance call must come from a thread with a Looper. Ticks then run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * 单例模式私有构造方法
     */
    private OnlineDurationTimer() {
    }

    /**
     * 获取OnlineDurationTimer实例
     *
     * @return OnlineDurationTimer实例
     */
    public static OnlineDurationTimer getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * A zero in sessionStartMillis means no session is open, so that call only records the start
     * time and arms a tick, adding nothing.
     */
    private void updateSession(boolean isPause) {

        // 如果会话尚未开始，初始化会话
        if (sessionStartMillis == 0) {
            IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{
                    
            });
            sessionStartMillis = SystemClock.elapsedRealtime();
            scheduleTick();
            return;
        }

        // 计算本次会话增加的时长
        int diffSec = (int) (SystemClock.elapsedRealtime() - sessionStartMillis) / 1000;
        // Gaps outside 0 to 300 s are dropped rather than counted. For example, a 600 s gap
        // restarts timing from now with nothing added, and only a running session re-arms the
        // tick.
        if (diffSec < 0 || diffSec > 300) { // 间隔不在0~300秒内时不累计，重新开始计时
            sessionStartMillis = SystemClock.elapsedRealtime();
            if (!isPause) {
                scheduleTick();
            }
            IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{
                    
            });
            return;
        }

        // 更新总在线时长
        totalSeconds += diffSec;
        String i = IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }) + totalSeconds;

        // 如果是会话结束，则清零开始时间，否则重新开始计数
        long date = isPause ? 0L : SystemClock.elapsedRealtime();
        // Pausing resets the start to 0, so the next resume opens a fresh session instead of
        // counting the paused time.
        if (isPause) {
            sessionStartMillis = date;
        } else {
            sessionStartMillis = date;
            scheduleTick();
        }

        // 功能未开启时不上报
        if (!SettingsManager.getInstance().isFeatureEnabled()) {
            // With the feature off, seconds still pile up in totalSeconds and go out with the
            // first report after it is enabled.
            return;
        }

        // 检查是否需要上报
        reportOnline(isPause);
    }


    private void onTick() {
        updateSession(false);
    }

    private void reportOnline(boolean isPause) {
        // Each tick adds about 60 s, so a running session reports on every tick, while a pause
        // reports whatever has gathered. Exceptions from the call are swallowed.
        if (isPause || totalSeconds >= 59) {
            try {
                // The snapshot lets onReportSuccess subtract only what was sent. If 60 s is sent
                // and a pause adds 10 s before the reply arrives, 10 s remain.
                int timeLong = (int) totalSeconds;
                ReportApi.getInstance().reportState(isReportedToday(), timeLong, response -> onReportSuccess(timeLong, response),
                        error -> onReportError(timeLong, error));
            } catch (Exception e) {
            }
        }
    }

    private void scheduleTick() {
        // Clearing every pending message first keeps at most one tick queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickTask, 60_000);
    }

    /**
     * totalSeconds is left unchanged, so the unsent seconds are included in the next report.
     */
    private void onReportError(int timeLong, VolleyError error) {
        String i = IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }) + timeLong + IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }) + totalSeconds;
    }

    /**
     * Returns true when the user's lastTime, in milliseconds, falls on the current day, and false
     * when there is no user.
     */
    private boolean isReportedToday() {
        UserInfo3 user = ComponentManager.Companion.id().getUserService().getUserInfo();
        if (user != null) {
            long lastTime = user.lastTime;
            return DateUtils.isToday(lastTime);
        } else {
            return false;
        }
    }

    private void onReportSuccess(int timeLong, JSONObject response) {
        totalSeconds -= timeLong;
        String i = IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }) + timeLong + IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }) + totalSeconds;
    }

    /**
     * 恢复计时器计时
     */
    public void resume() {
        handler.removeCallbacksAndMessages(null);
        updateSession(false);
    }

    /**
     * 暂停计时器计时
     */
    public void pause() {
        handler.removeCallbacksAndMessages(null);
        updateSession(true);
    }

    /**
     * 单例持有类
     */
    public static class SingletonHolder {
        /**
         * The holder class is initialised on first access, which the JVM does only once, so the
         * instance is built lazily and only once.
         */
        private static final OnlineDurationTimer INSTANCE = new OnlineDurationTimer();

        private SingletonHolder() {
        }

        public static OnlineDurationTimer getInstance() {
            return INSTANCE;
        }
    }
}
