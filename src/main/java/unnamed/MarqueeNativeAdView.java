/*
 * Supplies the view bindings for one native ad banner style. Each getter looks up a child view
 * inside the bannerContainer inherited from NativeAdBannerBase. The constructor lets the
 * superclass set up first, then finds the marquee view and hides it until setActive(true) shows
 * it. Icon, description and the extra icon slot have no view in this style and return null. The
 * image area is handed to a BannerImageRender in initIcon, and the CTA and click views resolve to
 * the same button.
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

public class MarqueeNativeAdView extends NativeAdBannerBase {

    //跑马灯
    private final View adMarqueeView ;


    public MarqueeNativeAdView(Context context, ViewGroup parent){
        super(context,parent);
        // bannerContainer is read right after super returns, so the base constructor must already
        // have provided it; the lookup itself may yield null if the layout has no such ID, which
        // the guard below allows for.
        adMarqueeView = bannerContainer.findViewById(R.id.adMarqueeView);
        if (adMarqueeView!=null){
            ViewUtils.hide(adMarqueeView);
        }
    }

    @Override
    public TextView getTitleView(){
        long startTime = System.currentTimeMillis();
        // Lookups run on every call rather than being cached, so each call reflects the current
        // contents of bannerContainer.
        TextView v = (TextView)bannerContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return v;
    }
    @Override
    public ImageView getIconView(){
        // This style has no separate icon view, so callers always receive null here.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }
    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        // The renderer is given the result of getBannerContainer(), which is the inner fl_ad_img
        // group rather than the whole banner, so it works only on the image area.
        this.setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    @Override
    public ViewGroup getBannerContainer(){
        long startTime = System.currentTimeMillis();
        // Overrides the base accessor to return the image frame instead of the outer container, so
        // any caller of getBannerContainer() receives this inner group.
        ViewGroup v = (ViewGroup) bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return v;
    }
    @Override
    public TextView getCtaView(){
        long startTime = System.currentTimeMillis();
        TextView v = (TextView) bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return v;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup v = (ViewGroup) bannerContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return v;
    }

    @Override
    public void setActive(boolean visible) {
        long startTime = System.currentTimeMillis();
        // The base class applies its own activation first; the marquee view then mirrors the flag,
        // shown for true and hidden for false.
        super.setActive(visible);
        if (visible) {
            ViewUtils.show(adMarqueeView);
        } else {
            ViewUtils.hide(adMarqueeView);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Uses the same ID as getCtaView(), so the click target and the call-to-action text are
        // one view.
        View v = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return v;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // The tag image fills the logo role for this style.
        ImageView v = (ImageView)bannerContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return v;
    }
    //native样式8样式
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_8;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return i;
    }

    @Override
    public TextView getDescriptionView() {
        // This style carries no description text, so callers always get null.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    //关闭按钮
    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The close button is returned as a plain View, since callers only need it as a touch
        // target.
        View v = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return v;

    }

    //副标题
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle role is filled by the discount tag view, so any subtitle text set through
        // this getter appears in that view.
        TextView v = (TextView)bannerContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return v;
    }

    public ImageView getIconView7() {
        // This extra icon slot always returns null in this style.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871045L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }
}
