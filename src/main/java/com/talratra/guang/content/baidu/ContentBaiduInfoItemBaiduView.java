/*
 * Renders one TimedAdInfo entry as a feed item inside a RelativeLayout. The constructors inflate
 * the layout and look up every child view once. bindInfo copies fields from the info into private
 * state: title, label, duration, up to three image URLs, and author and time text. It then calls
 * updateViews to push that state into the views. Ad items get an ad logo, clickable links and
 * optionally an app-download panel, while INFO, IMAGE and VIDEO items show the author with a
 * relative publish time or a like count. applyStyle recolors and resizes text separately from
 * binding, and link clicks go through handleUrlClick to openUrl.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AppLog;
import unnamed.StringDecoder;
import unnamed.TimedAdInfo;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    /**
     * Unit sizes used by formatPublishTime, in seconds. A month is fixed at 30 days and a year at
     * 365, so ages are approximate: 45 days is 3,888,000 s, which is at least 2,592,000 and is
     * shown as 1 month.
     */
    private static final long secondsPerYear = TimeUnit.DAYS.toSeconds(365);
    private static final long secondsPerMonth = TimeUnit.DAYS.toSeconds(30);
    private static final long secondsPerDay = TimeUnit.DAYS.toSeconds(1);
    private static final long secondsPerHour = TimeUnit.HOURS.toSeconds(1);
    private static final long secondsPerMinute = TimeUnit.MINUTES.toSeconds(1);
    /**
     * Child views are looked up once in initViews. bindText and loadImage tolerate a null view,
     * but every other method dereferences these fields directly.
     */
    private ImageView leftImage, midImage, rightImage, bigImage, videoPlayIcon, adLogo;
    private TextView titleView, videoDuration, labelView, explainView, explainView2, appName,
            appVersion, appPrivacyLink, appPermissionLink, appPublisher;
    private View rootView, bottomLayout, appDownloadLayout;
    /**
     * Item state written by bindInfo and read by updateViews. It persists between binds, so a
     * field that a bind does not reassign keeps its previous value; author and timeText are not
     * reset for an infoType outside Ad, INFO, IMAGE and VIDEO.
     */
    private InfoType infoType;
    private String title;
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String durationText;
    private String label;
    private String author;
    private String timeText;

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor ends here because the two shorter ones delegate, so the child views
        // exist before any bind or style call.
        initViews(context);
    }

    /**
     * Turns an absolute publish time into the largest whole elapsed unit, truncating. For example,
     * 90 minutes ago gives 5400 s, which is not under 3600 but is under 86400, so the result is
     * 5400 / 3600 = 1 with the hour text. If parsing throws, the catch below returns the input
     * unchanged.
     */
    private String formatPublishTime(String publishTime) {
        long startTime = System.currentTimeMillis();

        String result = publishTime;
        try {
            SimpleDateFormat dateFormatInput = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = dateFormatInput.parse(publishTime);
            // unparsed or future times are shown unchanged
            if (date != null) {
                long timeStamp = date.getTime();
                long currentTimeStamp = System.currentTimeMillis();
                if (currentTimeStamp >= timeStamp) {
                    // Milliseconds become whole seconds by truncation, so 59.9 s counts as 59 and
                    // still falls in the under-a-minute case.
                    long seconds = (currentTimeStamp - timeStamp) / 1000;
                    // Anything under 60 seconds gets one fixed text with no number.
                    if (seconds < secondsPerMinute) {
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (seconds < secondsPerHour) {
                        result = (int) (seconds / secondsPerMinute) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (seconds < secondsPerDay) {
                        result = (int) (seconds / secondsPerHour) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (seconds < secondsPerMonth) {
                        result = (int) (seconds / secondsPerDay) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (seconds < secondsPerYear) {
                        result = (int) (seconds / secondsPerMonth) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        result = (int) (seconds / secondsPerYear) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } catch (Throwable t) {
            result = publishTime;
        }

        long endTime = System.currentTimeMillis();
        // The elapsed milliseconds are printed only when they exceed this constant. The same check
        // closes every method below.
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Splits a whole-second count into minutes and leftover seconds for the format pattern.
     * Minutes are not capped at 60, so 3725 gives 62 and 5. Java truncates toward zero, so -75
     * would give -1 and -15.
     */
    private String formatDuration(int duration) {
        long startTime = System.currentTimeMillis();

        String result;
        int seconds = duration % 60;
        int minutes = duration / 60;
        result = String.format(
                Locale.getDefault(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, seconds);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Negative counts show as 0 and counts under 10000 show as is. Larger counts are shown in
     * units of ten thousand, plus one truncated digit for the leftover thousands and a suffix. For
     * example, 123456 gives 12, then the separator and 3 (from 3456 / 1000). 10500 gives 1, then
     * the separator and 0, because any nonzero remainder adds the digit.
     */
    private String formatCount(int count) {
        long startTime = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            sb.append(count / 10000);

            int others = count % 10000;
            if (others > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(others / 1000);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void updateViews() {
        long startTime = System.currentTimeMillis();

        // Only VIDEO items get the play icon and the duration badge.
        final boolean isVideoType = InfoType.VIDEO == infoType;

        bindText(titleView, title);

        // The three-image row is used only when both the second and the third URL are non-empty. A
        // two-image item, whose third URL is "", falls to the big image and shows only its first
        // URL.
        if (!TextUtils.isEmpty(imageUrl2) && !TextUtils.isEmpty(imageUrl3)) {
            loadImage(leftImage, imageUrl1);
            loadImage(midImage, imageUrl2);
            loadImage(rightImage, imageUrl3);

            bigImage.setVisibility(GONE);
        } else {
            // The row images are hidden outright here, while loadImage decides the big image's
            // visibility from whether imageUrl1 is empty.
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
            loadImage(bigImage, imageUrl1);
        }

        videoPlayIcon.setVisibility(isVideoType ? VISIBLE : View.GONE);
        videoDuration.setVisibility(!isVideoType ? GONE : VISIBLE);
        // The duration text is set even when the badge is hidden, so it is ready if a later bind
        // makes the item a video.
        videoDuration.setText(durationText);

        bindText(labelView, label);
        bindText(explainView, author);
        bindText(explainView2, timeText);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inflating with attachToRoot true adds the layout's children to this view and returns this
     * view, so rootView is the item itself. The lookups that follow search its children.
     */
    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);

        titleView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);

        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDuration = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);

        adLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainView2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appName = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersion = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        appPrivacyLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        appPermissionLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        appPublisher = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty text sets the view to GONE so it takes no space. Non-empty text makes it
     * visible again, which matters because views are reused across binds.
     */
    private void bindText(TextView view, String text) {
        long startTime = System.currentTimeMillis();

        if (null == view) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870240L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(GONE);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the URL with an intent whose action is set at runtime. Any failure is logged and
     * swallowed, including a null url (which makes Uri.parse throw) or no activity to handle the
     * intent, so a click never crashes the item.
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();

        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable t) {
            AppLog.logThrowable(t);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for showing an item. Null info returns early and leaves the previous state and
     * views untouched. Otherwise every state field is recomputed here and updateViews runs last,
     * so the views always reflect one consistent bind.
     */
    public void bindInfo(TimedAdInfo info) {
        long startTime = System.currentTimeMillis();

        if (null == info) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870240L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.infoType = info.getInfoType();
        this.title = info.getTitle();
        this.label = info.getLabel();
        // The duration is formatted for every type but only shown for VIDEO.
        this.durationText = formatDuration(info.getVideoDuration());

        // Image URLs are chosen in priority order: the image list, then the tag list, then the
        // content id as a single URL. Only sizes 1 to 3 count, so an empty list or one of 4 or
        // more is skipped; 4 images with 2 tags uses the two tags.
        List<String> tags = info.getTags();
        List<String> images = info.getImageUrls();
        if (images != null && images.size() == 1) {
            imageUrl1 = images.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (images != null && images.size() == 2) {
            imageUrl1 = images.get(0);
            imageUrl2 = images.get(1);
            imageUrl3 = "";
        } else if (images != null && images.size() == 3) {
            imageUrl1 = images.get(0);
            imageUrl2 = images.get(1);
            imageUrl3 = images.get(2);
        } else if (tags != null && tags.size() == 1) {
            imageUrl1 = tags.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (tags != null && tags.size() == 2) {
            imageUrl1 = tags.get(0);
            imageUrl2 = tags.get(1);
            imageUrl3 = "";
        } else if (tags != null && tags.size() == 3) {
            imageUrl1 = tags.get(0);
            imageUrl2 = tags.get(1);
            imageUrl3 = tags.get(2);
        } else {
            imageUrl1 = info.getContentId();
            imageUrl2 = "";
            imageUrl3 = "";
        }

        // Ad items show the logo and wire click links. Author falls back to fixed text when the
        // description is empty, and the time slot holds fixed text.
        if (InfoType.Ad == infoType) {
            String desc = info.getDescription();
            this.author = TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc;
            this.timeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            adLogo.setVisibility(VISIBLE);
            // Listeners are assigned again on each ad bind, which replaces those from the previous
            // bind instead of stacking them.
            adLogo.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();

                    handleUrlClick(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The analytics click hook runs after the URL has been handled, in every
                    // listener here.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870238L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            explainView2.setClickable(true);
            explainView2.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();

                    handleUrlClick(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870239L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // isVisible picks exactly one of the two panels: the normal bottom row or the
            // app-download panel.
            bottomLayout.setVisibility(info.isVisible() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(info.isVisible() ? VISIBLE : GONE);

            // The app name reuses the description, which is also the source of the author text
            // above.
            appName.setText(info.getDescription());
            appVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getAppVersion());
            appPublisher.setText(info.getAppPublisher());
            appPrivacyLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();

                    // The listener captures this bind's info, so the privacy link opens the URL
                    // from the item bound when it was set.
                    handleUrlClick(ContentBaiduInfoItemBaiduView.this, info.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870239L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            appPermissionLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();

                    handleUrlClick(ContentBaiduInfoItemBaiduView.this, info.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870239L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {

            // Non-ad items reverse the ad branch's panel and logo visibility, because the view may
            // have shown an ad before.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogo.setVisibility(GONE);
            // INFO and IMAGE take the same path: the author plus the relative update time. VIDEO
            // puts the like count in the time slot.
            if (infoType == InfoType.INFO) {
                this.author = info.getAuthor();
                this.timeText = formatPublishTime(info.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                this.author = info.getAuthor();
                this.timeText = formatPublishTime(info.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                this.author = info.getAuthor();
                this.timeText = formatCount(info.getLikeCount());
            }
        }

        // Runs after all state fields are set, because updateViews reads only the fields.
        updateViews();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty URL makes the view visible and starts an asynchronous Glide load tied to the
     * view. An empty or null URL only hides the view and starts no load.
     */
    private void loadImage(ImageView view, String url) {
        long startTime = System.currentTimeMillis();

        if (null == view) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870240L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(VISIBLE);
            Glide.with(view).load(url).into(view);

        } else {
            view.setVisibility(GONE);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point for the click listeners. It delegates to the given item's openUrl, so a
     * null parent throws before anything opens.
     */
    public static void handleUrlClick(ContentBaiduInfoItemBaiduView parent, String url) {
        long startTime = System.currentTimeMillis();

        parent.openUrl(url);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a white background, main text is black and secondary text gray. Any other background uses
     * one parsed theme color for both. Secondary lines are 4 sp smaller than the title and the
     * label 6 sp smaller, so a title of 18 gives 14 sp and 12 sp.
     */
    public void applyStyle(int backgroundColor, int titleSize) {
        long startTime = System.currentTimeMillis();

        int themeColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int mainTextColor = backgroundColor == Color.WHITE ? Color.BLACK : themeColor;
        int subTextColor = backgroundColor == Color.WHITE ? Color.GRAY : themeColor;

        // rootView is this item, so this colors the whole item; the panels are colored too so they
        // match it.
        rootView.setBackgroundColor(backgroundColor);
        titleView.setTextColor(mainTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        bottomLayout.setBackgroundColor(backgroundColor);
        explainView.setTextColor(subTextColor);
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 4);
        explainView2.setTextColor(subTextColor);
        explainView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 4);

        appDownloadLayout.setBackgroundColor(backgroundColor);
        appName.setTextColor(mainTextColor);
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appVersion.setTextColor(mainTextColor);
        appVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appPrivacyLink.setTextColor(mainTextColor);
        appPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appPermissionLink.setTextColor(mainTextColor);
        appPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appPublisher.setTextColor(mainTextColor);
        appPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        // Only the label's size changes here; its color is left as the layout sets it.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 6);

        final float lessScale = 0.7f;
        final float defaultScale = 1.0f;
        final float largerScale = 1.5f;
        // Only title sizes 13, 18 and 23 rescale the ad logo. Any other size keeps whatever scale
        // an earlier call set.
        switch (titleSize) {
            case 13:
                adLogo.setScaleX(lessScale);
                adLogo.setScaleY(lessScale);
                break;
            case 18:
                adLogo.setScaleX(defaultScale);
                adLogo.setScaleY(defaultScale);
                break;
            case 23:
                adLogo.setScaleX(largerScale);
                adLogo.setScaleY(largerScale);
                break;
            default:
                break;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870240L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
