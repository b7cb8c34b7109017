/*
 * Callback surface of the playback page: an activity getter for work that needs one, and one
 * method for each outcome of claiming tickets, unlocking episodes, awards and red packets. Success
 * paths carry the returned balance or award bean, and the ticket error path carries a message, a
 * code and the affected episode.
 */
package unnamed;

import android.app.Activity;

/**
 * 播放页视图：领取观影券、解锁剧集、领奖与红包的结果回到这里展示
 */
public interface AddTicketView {

    Activity getActivity();

    /** 暂停时展示插屏页广告 */
    void showAOnPause(String positionId);

    void addMovieTicketSuccess(MovieTicketBalanceBean bean, int count, DramaItem.Episode episode);

    void addMovieTicketByOverSuccess(MovieTicketBalanceBean bean, int count);

    void addMovieTicketError(String msg, int code, DramaItem.Episode episode);

    void canUserMovieTicket(DramaItem.Episode episode, MovieTicketBalanceBean bag);

    void canNotUserMovieTicket(DramaItem.Episode episode);

    void receiveAward1Success(int redirectToEpisodeIndex, ReceiveAwardBean receiveAwardBean);

    void receiveAwardNewUserSuccess(ReceiveAwardBean receiveAwardBean);

    void applyRadarRedpackBean(RadarRedpackBean radarRedpackBean);

    void applyProgressRedpackBean(ProgressRedPackBean progressRedpackBean);
}
