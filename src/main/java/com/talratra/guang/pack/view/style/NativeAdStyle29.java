/*
 * Maps each part of the ad that the base view asks for to a view looked up by id in rootView,
 * whose layout is yg_sdk_native_ad_style_29, and adds setters for the app's version, developer,
 * privacy and permissions links. Each getter calls findViewById afresh, so a view whose id is
 * missing from the layout comes back null. The two links open their URL through ACTION_VIEW.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import unnamed.BaseNativeAdView;
import unnamed.ViewUtils;

/**
 * Native ad style 29: icon, title and description over the ad image, with the line of the advertised app's
 * facts (version, developer, privacy agreement and permissions links) that download ads must show.
 */
public class NativeAdStyle29 extends BaseNativeAdView {

    public NativeAdStyle29(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    public void setVersionName(String versionName) {
        // The layout must contain this id, or setText is called on null.
        TextView view = rootView.findViewById(R.id.tv_app_version);
        view.setText(versionName);
    }

    public void setAuthorName(String authorName) {
        TextView view = rootView.findViewById(R.id.tv_app_author);
        view.setText(authorName);
    }

    public void setPrivacyAgreement(String privacyAgreementUrl) {
        bindLink(rootView.findViewById(R.id.tv_app_privacy), privacyAgreementUrl);
    }

    public void setPermissionsUrl(String permissionsUrl) {
        bindLink(rootView.findViewById(R.id.tv_app_permission), permissionsUrl);
    }

    /** Shows the link only when there is a page to open; a tap opens it in the browser. */
    private void bindLink(View linkView, String url) {
        // Null or empty URL: the link is hidden and its old listener dropped, so a reused view
        // does not open an earlier ad's page.
        if (TextUtils.isEmpty(url)) {
            ViewUtils.hide(linkView);
            linkView.setOnClickListener(null);
            return;
        }
        ViewUtils.show(linkView);
        // The lambda holds the URL given at bind time; binding again replaces the listener.
        linkView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed for startActivity when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure to start, such as no app for the URL, is caught, so the tap does nothing
            // instead of crashing.
            try {
                v.getContext().startActivity(intent);
            } catch (Exception ignored) {
                // no browser to open the page
            }
        });
    }

    @Override
    public TextView getDescription() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public void initIcon() {
        // The icon is shown as the source gives it.
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The frame that the ad's image or media goes into.
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getActionButton() {
        // The action text and the clickable button are the same view.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getButtonView() {
        // The NonNull promise holds only while the layout contains tv_ad_btn.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public TextView getTitle() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getBannerImage() {
        // This style has no separate banner ImageView, so callers get null here.
        return null;
    }
}
