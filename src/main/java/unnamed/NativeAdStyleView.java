/*
 * Supplies the views of a native ad style layout to NativeAdBannerBase, looking each one up by id
 * in bannerContainer on every call with nothing cached. getLayoutId names the layout those ids
 * must belong to. initIcon passes the image frame from getBannerContainer to a BannerImageRender
 * through setListener. The call-to-action and the click view resolve the same id, so the button
 * that shows the action is also the one that takes clicks. No logo view is offered.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * 原生广告样式5的视图
 */
public class NativeAdStyleView extends NativeAdBannerBase {

    /**
     * Adds no state of its own, and every lookup goes through the bannerContainer held by the base
     * class.
     */
    public NativeAdStyleView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looked up again on each call, so a view that has been removed from the tree comes back
        // as null.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        // This icon view is separate from the image frame that initIcon hands to the renderer.
        ImageView imageView = bannerContainer.findViewById(R.id.iv_ad_icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }
    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        // Registers the renderer over the image frame from getBannerContainer rather than the
        // whole banner, so images are drawn inside fl_ad_img. If the frame is missing, the
        // renderer receives null.
        setListener(new BannerImageRender(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inner fl_ad_img frame found inside bannerContainer, not bannerContainer
        // itself.
        ViewGroup viewGroup =  bannerContainer.findViewById(R.id.fl_ad_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same id as getClickView, so both methods return the same button.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.fl_shake_group);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks are taken by the call-to-action button alone, not by the whole ad view.
        View view = bannerContainer.findViewById(R.id.tv_ad_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // This method has no @Override, so it is an extra accessor on top of the base class
        // contract.
        ImageView imageView = bannerContainer.findViewById(R.id.iv_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ids used by every getter in this class must exist in this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_5;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    public TextView getIconNameView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Like getTagView, this method has no @Override and looks the view up again on each call.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_icon_name);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close view is looked up fresh on each call, like the other views.
        View view = bannerContainer.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871045L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so this style provides no logo view.
        return null;
    }
}
