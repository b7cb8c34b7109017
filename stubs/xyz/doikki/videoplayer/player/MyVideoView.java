// Stand-in for the player view of the app's modified DKPlayer build (not served on Maven Central):
// the library's BaseVideoView plus a first-frame listener and the original (uncached) url.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    /** Told when the first video frame is rendered. */
    public interface OnInfoListener {
        void onInfoRenderingStart();
    }

    private OnInfoListener mOnInfoListener;
    private String mOriginUrl;

    public MyVideoView(@NonNull Context context) {
        super(context);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /** The url before the preload cache replaced it. */
    public void setOriginUrl(String originUrl) {
        mOriginUrl = originUrl;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == AbstractPlayer.MEDIA_INFO_RENDERING_START && mOnInfoListener != null) {
            mOnInfoListener.onInfoRenderingStart();
        }
    }
}
