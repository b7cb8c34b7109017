/*
 * Static helpers around a video player library: turning state and mode codes into formatted
 * labels, reading non-public fields by reflection, resolving a Uri to a path, and detaching a view
 * from a FrameLayout parent. The reflection helpers catch every exception, print its stack trace
 * and return null rather than throw. getVideoViewFromWrapper reaches its result by chaining into
 * getVideoViewField.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class VideoPlayerUtils {

    /**
     * The private constructor prevents instances.
     */
    private VideoPlayerUtils() {
    }

    /**
     * Only -1, 1, 2, 3, 4, 6 and 7 have their own labels. 0, 5 and every other value take the
     * default label, and the chosen label is then inserted into a fixed format string.
     */
    public static String formatPlayerState(int i) {
        String result;
        switch (i) {
            default:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case -1:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 1:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 2:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 3:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 4:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 6:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 7:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
        }
        return String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), result);
    }

    /**
     * Reads a named field from the wrapper, and only if it holds a MyVideoView, reads a second
     * field from that view. A different value, a null value or any exception gives null.
     */
    public static Object getVideoViewFromWrapper(ControlWrapper controlWrapper) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. If
            // controlWrapper is a subclass that does not redeclare the field, the lookup throws
            // and the method returns null.
            Field controlledPlayerField = controlWrapper.getClass()
                    .getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            controlledPlayerField.setAccessible(true);
            Object controlledPlayer = controlledPlayerField.get(controlWrapper);
            if (controlledPlayer instanceof MyVideoView) {
                return getVideoViewField((MyVideoView) controlledPlayer);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only 11 and 12 have their own labels; every other code takes the default.
     */
    public static String formatPlayerMode(int i) {
        String result;
        switch (i) {
            default:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 11:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 12:
                result = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
        }
        return String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), result);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri whose scheme equals the fixed string is returned as its string form without any
        // query.
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getScheme())) {
            return uri.toString();
        }
        String[] projection = new String[] {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor gives null. Otherwise the named column of the first row is read, and the
        // cursor is closed before the path is returned.
        if (cursor != null) {
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndex(
                    StringDecoder.decode(new byte[] {}, new byte[] {})));
            cursor.close();
            return filePath;
        }
        return null;
    }

    public static Object getVideoViewField(MyVideoView videoView) {
        try {
            Field videoViewField = videoView.getClass()
                    .getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            videoViewField.setAccessible(true);
            return videoViewField.get(videoView);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a named field from the global config returned by VideoViewManager.getConfig, not from
     * a particular player.
     */
    public static Object getConfigField() {
        VideoViewConfig config = VideoViewManager.getConfig();
        try {
            Field configField = config.getClass()
                    .getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            configField.setAccessible(true);
            return configField.get(config);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void removeFromParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        // A null view, a view without a parent, or a view whose parent is not a FrameLayout is
        // left untouched.
        if (parent instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) parent;
            frameLayout.removeView(v);
        }
    }

}
