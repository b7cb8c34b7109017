/*
 * Styles a native ad view whose call-to-action button gets a two-stop GradientDrawable and an
 * optional text color, with all views found by id inside the inherited bannerContainer. The colors
 * sit in plain fields that only getCtaView reads, so setGradientColors and setTextColor must run
 * before getCtaView to show, and affect only later calls. initIcon feeds the ad_view_container
 * group and the fixed style from getImageStyle into a BannerImageRender registered as the
 * listener. Clicks land on a separate click_view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class GradientAdViewStyle extends NativeAdBannerBase
{
    /**
     * Default stops as opaque ARGB ints (alpha 0xFF), drawn from the first color to the second
     * unless setGradientColors replaces them.
     */
    private int[] gradientColors = new int[]{
            0xFFF5454D, 0xFFC835F4
    };
    /**
     * 按钮文字颜色
     */
    private int textColor = Color.parseColor(StringDecoder.
            decode(new byte[]
                { }, new byte[]
                { }));

    public GradientAdViewStyle(Context context, ViewGroup adViewContainer)
    {
        super(context, adViewContainer);
    }

    @Override
    public TextView getDescriptionView()
    {
        // As in every method here, the clock readings only feed a print of elapsed milliseconds
        // above a fixed threshold and do not affect the result.
        long startTime = System.currentTimeMillis();
        TextView ad_des = bannerContainer.findViewById(R.id.ad_des);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return ad_des;
    }

    @Override
    public ImageView getIconView()
    {
        long startTime = System.currentTimeMillis();
        ImageView ad_icon = bannerContainer.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return ad_icon;
    }

    /**
     * 设置按钮文字颜色
     */
    public void setTextColor(int textColor)
    {
        long startTime = System.currentTimeMillis();
        // Only stored; it applies the next time getCtaView runs, and 0 there means no color, so
        // fully transparent text cannot be set this way.
        this.textColor = textColor;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
    }

    @Override
    public void initIcon()
    {
        long startTime = System.currentTimeMillis();
        // The renderer gets the ad_view_container group, then the style from getImageStyle(), so
        // the style is set before setListener registers it.
        final BannerImageRender bannerImageRender = new BannerImageRender(getBannerContainer());
        bannerImageRender.setImageStyle(getImageStyle());
        setListener(bannerImageRender);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
    }

    @Override
    public ViewGroup getBannerContainer()
    {
        long startTime = System.currentTimeMillis();
        // Callers see the ad_view_container child as the container, while the bannerContainer
        // field stays the root searched by every lookup here.
        ViewGroup ad_view_container = bannerContainer.findViewById(R.id.ad_view_container);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return ad_view_container;
    }

    @Override
    public TextView getCtaView()
    {
        long startTime = System.currentTimeMillis();
        TextView ad_btn = bannerContainer.findViewById(R.id.ad_btn);
        // setGradientColors never stores fewer than two colors, so this guard passes for the
        // defaults and for any value it accepts.
        if (gradientColors != null && gradientColors.length > 1)
        {
            // BL_TR runs the first color from the bottom-left corner to the last at the top-right;
            // a new drawable is built on each call.
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.BL_TR, gradientColors);
            // The value 22 is passed through DensityUtils2.spToPx to round all four corners of the
            // rectangle.
            gradientDrawable.setCornerRadius(DensityUtils2.spToPx(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            ad_btn.setBackground(gradientDrawable);
        }
        // Zero counts as unset and leaves the layout's text color in place.
        if (textColor != 0)
        {
            ad_btn.setTextColor(textColor);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return ad_btn;
    }

    public void setGradientColors(int[] gradientColors)
    {
        long startTime = System.currentTimeMillis();
        if (gradientColors != null && gradientColors.length > 1)
        {
            // Arrays of two or more colors are kept by reference, so later changes to the caller's
            // array alter the next gradient drawn.
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1)
        {
            // One color becomes two equal stops, e.g. {0xFF00FF00} turns into {0xFF00FF00,
            // 0xFF00FF00}, a solid fill through the same path; null or empty input matches neither
            // branch and keeps the previous colors.
            this.gradientColors = new int[]{
                    gradientColors[0], gradientColors[0]
            };
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
    }

    @NonNull
    public View getClickView()
    {
        long startTime = System.currentTimeMillis();
        // The click target is its own click_view, apart from ad_btn; @NonNull holds only while the
        // layout contains click_view.
        View click_view = bannerContainer.findViewById(R.id.click_view);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return click_view;
    }

    public ImageView getTagView()
    {
        long startTime = System.currentTimeMillis();
        ImageView ad_tag = bannerContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return ad_tag;
    }

    @Override
    public int getLayoutId()
    {
        long startTime = System.currentTimeMillis();
        // This layout must supply every id looked up here; a missing one gives null from that
        // getter.
        int yg_sdk_video_draw_style_layout = R.layout.yg_sdk_video_draw_style_layout;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return yg_sdk_video_draw_style_layout;
    }

    @ImageStyle
    public int getImageStyle()
    {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        // Fixed @ImageStyle value that initIcon hands to the renderer.
        return 2;
    }

    @Override
    public TextView getTitleView()
    {
        long startTime = System.currentTimeMillis();
        final TextView ad_title = bannerContainer.findViewById(R.id.ad_title);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return ad_title;
    }

    public View getExtraView()
    {
        long startTime = System.currentTimeMillis();
        // No extra view in this style; callers get null.
        View extraView = null;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return extraView;
    }

    @Override
    public ImageView getLogoView()
    {
        long startTime = System.currentTimeMillis();
        // No logo view in this style; callers get null.
        final ImageView viewById = null;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871048L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]
                    { }, new byte[]
                    { }));
        }
        return viewById;
    }
}
