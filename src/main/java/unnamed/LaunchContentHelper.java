package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class LaunchContentHelper extends AbstractLoaderChain {

    @Override
    public boolean canLoad(Context mContext, String adString) {
        long startTime = System.currentTimeMillis();
        ContentParams contentParams;
        try {
            JSONObject json = new JSONObject(adString);
            if (!TextUtils.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{})
                    , json.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}))
            )) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870248L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            contentParams = JSON.parseObject(json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{})), ContentParams.class);
        } catch (Exception e) {
            AppLog.logThrowable(e);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870248L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (contentParams == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870248L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        // A failed launch is logged but still reported as handled
        try {
            Intent intent = new Intent(mContext, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), contentParams.contentId);
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), contentParams.contentUrl);
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), contentParams.contentType);
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), contentParams.extras);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }
}
