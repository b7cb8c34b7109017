/*
 * Offers two static helpers: one appends a decoded suffix to a string that contains one decoded
 * fragment but neither of two others, the other loads a Drawable sized to its natural dimensions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * ResourceUtils2 工具类
 * 主要用于处理解码后的字符串规则，以及加载 Drawable 资源。
 */
public class ResourceUtils2 {

    /**
     * 处理特定的字符串。
     * 字符串包含第一个解码后的片段、且不包含另外两个片段时，在末尾追加解码后的后缀，否则直接返回原字符串。
     */
    public static String ensureSuffix(String string) {
        // string must be non-null; it is returned unchanged unless all three contains checks pass.
        return string.contains(StringDecoder.decode(new byte[]{

        }, new byte[]{

        })) && !string.contains(StringDecoder.decode(new byte[]{

        }, new byte[]{

        })) && !string.contains(StringDecoder.decode(new byte[]{

        }, new byte[]{

        })) ? string + StringDecoder.decode(new byte[]{

        }, new byte[]{

        }) : string;
    }

    /**
     * 加载 Drawable 资源：此方法根据给定的资源 ID 加载 Drawable 资源，并设置其边界。
     * 通过获取指定 ID 的 Drawable，并设置其边界。
     */
    public static Drawable loadDrawable(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        // A freshly loaded Drawable has empty bounds, so without this callers drawing it directly
        // would see nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

}
